/*
 * Declares an empty final class with no members or behavior.
 */
package com.pelnenex.tortatix.activity.adapter;

public final class AdapterStub {
}
