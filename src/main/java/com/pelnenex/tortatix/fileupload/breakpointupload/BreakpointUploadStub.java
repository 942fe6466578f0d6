/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

public final class BreakpointUploadStub{
}
