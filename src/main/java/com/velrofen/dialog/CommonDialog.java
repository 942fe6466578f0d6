/*
 * Declares CommonDialog, a final class with no declared fields or methods.
 */
package com.velrofen.dialog;

public final class CommonDialog {
}
