/*
 * Base for fragments that inflate a shared layout holding a ScrollView and put the subclass's view
 * inside it. onCreateView inflates the layout without a parent and calls
 * createContentViewInScrollView once per call.
 */
package com.pelnenex.tortatix.fragment.autostart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;

public abstract class BaseAutoStartFragment extends Fragment {

    private ScrollView mScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_auto_start, null);

        mScrollView = (ScrollView) inflate.findViewById(R.id.scrollview);
        mScrollView.addView(createContentViewInScrollView());

        return inflate;
    }

    /**
     * Must return a view that has no parent, since it is added directly as the ScrollView's only
     * child.
     */
    protected abstract View createContentViewInScrollView();
}
