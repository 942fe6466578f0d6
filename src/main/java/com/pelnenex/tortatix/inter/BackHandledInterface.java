/*
 * A callback that reports which BaseFragment is now the selected one.
 */
package com.pelnenex.tortatix.inter;

import com.pelnenex.tortatix.fragment.BaseFragment;

public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment selectedFragment);
}
