/*
 * Throwable carrying a web error message; catch (Exception) blocks miss it.
 */
package com.common.bridge.util;

public final class WebErrorException extends Throwable {
    public WebErrorException(String message) {
        super(message);
    }
}
