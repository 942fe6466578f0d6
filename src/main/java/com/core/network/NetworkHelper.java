/*
 * Declares an empty final class with no members.
 */
package com.core.network;

public final class NetworkHelper {
}
