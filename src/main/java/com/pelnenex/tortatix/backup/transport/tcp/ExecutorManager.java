/*
 * Declares an empty class that has no fields or methods.
 */
package com.pelnenex.tortatix.backup.transport.tcp;

public class ExecutorManager {
}
