/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.pelnenex.tortatix.presenter;

public final class PresenterHelper{
}
