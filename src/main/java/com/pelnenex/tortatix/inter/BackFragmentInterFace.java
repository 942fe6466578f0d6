/*
 * A single back-press callback that answers with a boolean.
 */
package com.pelnenex.tortatix.inter;

public interface BackFragmentInterFace {
    boolean onBackPressed();
}
