package com.pelnenex.tortatix.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.velvalia.fragment.VelvaLiaMainListFragment;

/**
 * The to-do page: hosts the to-do list (in progress, created, joined, finished).
 */
public class VelvaLiaMainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.framelayout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restart the child fragment is restored by the child fragment manager.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.framelayout, new VelvaLiaMainListFragment())
                    .commitAllowingStateLoss();
        }
    }
}
