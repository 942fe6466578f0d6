/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix.core;

public final class EmptyCoreHolder {
}
