package com.pelnenex.tortatix.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.PageVelvaLiaCenterBinding;
import com.velvalia.activity.CreateVelvaLiaActivity;
import com.velvalia.fragment.VelvaLiaMainCalendarFragment;
import com.velvalia.fragment.VelvaLiaMainListFragment;

/**
 * The to-do page: hosts the to-do list (in progress, created, joined, finished) and the month/week
 * calendar; the head's switch shows one or the other, and the + card opens a new to-do.
 */
public class VelvaLiaMainFragment extends Fragment {

    private static final String TAG_LIST = "list";
    private static final String TAG_CALENDAR = "calendar";

    private PageVelvaLiaCenterBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = PageVelvaLiaCenterBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restart the child fragments are restored by the child fragment manager.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.todo_flow_center_content, new VelvaLiaMainListFragment(), TAG_LIST)
                    .commitAllowingStateLoss();
        }
        mBinding.ivBack.setOnClickListener(v -> requireActivity().finish());
        mBinding.tvTodoFragmentSwitch.setOnClickListener(v -> switchListCalendar());
        mBinding.layoutAddVelvaLia.setOnClickListener(v -> CreateVelvaLiaActivity.NAVIGATOR.start(requireContext()));
        updateSwitchIcon();
    }

    private boolean isCalendarShown() {
        Fragment calendar = getChildFragmentManager().findFragmentByTag(TAG_CALENDAR);
        return calendar != null && !calendar.isHidden();
    }

    private void switchListCalendar() {
        Fragment list = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        Fragment calendar = getChildFragmentManager().findFragmentByTag(TAG_CALENDAR);
        if (isCalendarShown()) {
            getChildFragmentManager().beginTransaction().hide(calendar).show(list).commitNow();
        } else if (calendar == null) {
            getChildFragmentManager().beginTransaction().hide(list)
                    .add(R.id.todo_flow_center_content, new VelvaLiaMainCalendarFragment(), TAG_CALENDAR)
                    .commitNow();
        } else {
            getChildFragmentManager().beginTransaction().hide(list).show(calendar).commitNow();
        }
        updateSwitchIcon();
    }

    /** The switch shows the view it leads to: the calendar from the list, the list from the calendar. */
    private void updateSwitchIcon() {
        int icon = isCalendarShown() ? R.drawable.icon_switch_todo_list : R.drawable.icon_switch_todo_calendar;
        mBinding.tvTodoFragmentSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
