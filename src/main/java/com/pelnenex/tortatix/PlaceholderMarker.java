/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix;

public final class PlaceholderMarker {
}
