/*
 * Declares an empty final class in the archive package with no members.
 */
package com.pelnenex.tortatix.presenter.archive;

public final class ArchivePresenterHelper {
}
