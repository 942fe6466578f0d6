/*
 * Carries no data; its type alone is the signal.
 */
package com.pelnenex.tortatix.eventbus;

public class EBForceUpdateMsg {
}
