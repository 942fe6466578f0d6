/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix.view.smallvideo;

public final class SmallVideoPlaceholder {
}
