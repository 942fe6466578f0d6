/*
 * Declares an empty final utility class with no members or behavior.
 */
package com.pelnenex.tortatix.screenshot;

public final class ScreenShotUtil {
}
