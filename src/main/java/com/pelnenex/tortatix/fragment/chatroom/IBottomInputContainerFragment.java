/*
 * Lets a container show or hide a reference bar with given text.
 */
package com.pelnenex.tortatix.fragment.chatroom;

public interface IBottomInputContainerFragment {
    void showReferenceBar(boolean flag, String referenceText);
}
