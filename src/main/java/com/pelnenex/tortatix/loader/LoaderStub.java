/*
 * Declares an empty final class with no members.
 */
package com.pelnenex.tortatix.loader;

public final class LoaderStub {
}
