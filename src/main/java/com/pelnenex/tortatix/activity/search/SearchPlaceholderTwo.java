/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix.activity.search;

public final class SearchPlaceholderTwo {
}
