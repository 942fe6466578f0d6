/*
 * Declares an empty, final class with no members.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom.bulletin;

public final class BulletinPlaceholder {
}
