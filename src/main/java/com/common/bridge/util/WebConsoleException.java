/*
 * Throwable carrying a web console message; catch (Exception) blocks miss it.
 */
package com.common.bridge.util;

public final class WebConsoleException extends Throwable {
    public WebConsoleException(String message) {
        super(message);
    }
}
