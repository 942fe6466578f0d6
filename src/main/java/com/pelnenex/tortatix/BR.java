/*
 * Declares one data-binding id constant, `_all`, set to zero.
 */
package com.pelnenex.tortatix;

public class BR {
  public static final int _all = 0;
}
