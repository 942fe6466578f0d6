/*
 * Fragment whose onDetach override only calls the superclass implementation.
 */
package com.pelnenex.tortatix.fragment;

import androidx.fragment.app.Fragment;

public class FixOnDetachBugFragment extends Fragment {

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
