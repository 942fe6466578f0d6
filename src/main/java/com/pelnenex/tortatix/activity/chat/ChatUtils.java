/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix.activity.chat;

public final class ChatUtils {
}
