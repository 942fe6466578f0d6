package com.velrofen.activity;

import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.fragment.main.VelvaLiaMainFragment;

/**
 * 作用：流程待办页面
 */
public final class VelvaLiaActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_flow);
        setTitleBarVisible(View.GONE);
        if (savedInstanceState == null) {
            VelvaLiaMainFragment fragment = new VelvaLiaMainFragment();
            // A new fragment is created on first creation (the system restores it otherwise) and
            // placed in R.id.container, tagged with its simple class name so it can be found by tag.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, VelvaLiaMainFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
}
