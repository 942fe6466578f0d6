/*
 * Base screen for a group bulletin list. On create it registers with the event bus if it is not
 * yet registered, sets the title bar and layout, and sets up an EmptyRecyclerView with a vertical
 * linear layout, a divider and an empty view supplied by the subclass. Subclasses decide which
 * long-press actions appear and what copy, edit, delete and adapter binding do.
 * showPopupWindowList builds the menu from those choices and routes the picked key back to the
 * matching abstract handler. initView runs before initData, so overrides of initData can rely on
 * mRecyclerView already being set.
 */
package com.pelnenex.tortatix.fragment.group.bulletin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PopupList;
import com.pelnenex.tortatix.view.EmptyRecyclerView;
import com.pelnenex.tortatix.view.RecyclerViewDivider;

import java.util.LinkedHashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class BaseBulletinListFragment extends BaseFragment {

    /**
     * Popup entry keys; the click handler compares against these same constants, so every key put
     * in the menu map needs a matching branch.
     */
    public final static String DELETE_KEY = "delete";

    public final static String COPY_KEY = "copy";

    public final static String EDIT_KEY = "edit";


    // view
    protected EmptyRecyclerView mRecyclerView;

    protected FrameLayout mEmptyViewLayout;

    protected boolean canNewGroupBulletin;

    @Override
    public void onCreate(View parentView, Bundle savedInstanceState) {
        // register with the event bus once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected void initData() {
    }



    private void initRecycleView() {
        mRecyclerView = (EmptyRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.divider_recycler));

        View emptyView = getRecyclerViewEmptyView();
        // The empty view is placed inside the frame layout and also handed to the list to show
        // when there are no items. mEmptyViewLayout must already be looked up, which is why
        // initView finds it before calling this.
        mEmptyViewLayout.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }

    protected abstract View getRecyclerViewEmptyView();

    protected void initView() {
        setTitleBar();
        setContentView(R.layout.fragment_bulletin_notification_list);
        mEmptyViewLayout = (FrameLayout) findViewById(R.id.layout_empty_view);
        initRecycleView();
    }

    protected abstract boolean showPopWindowEdit();

    protected abstract boolean showPopWindowDelete();

    protected abstract boolean showPopWindowCopy();

    protected abstract void setTitleBar();

    @Override
    protected void clickLeftLayout() {
        super.clickLeftLayout();
        getActivity().finish();
    }

    protected abstract void copyToClipboard(GroupBulletinContent chatMsg);

    protected abstract void deleteChatMsg(GroupBulletinContent bulletinContent);

    protected abstract void editBulletin(GroupBulletinContent chatMsg);

    /**
     * The default of false lets copy and edit follow their own show flags; a subclass returning
     * true hides both and leaves at most delete.
     */
    protected boolean isMessageOnlyInInternal() {
        return false;
    }

    protected void showPopupWindowList(View view, float x, float y, GroupBulletinContent chatMsg) {
        // LinkedHashMap keeps insertion order, so the menu lists copy, edit, delete in that order;
        // if every check fails, the map handed to the popup is empty.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (!isMessageOnlyInInternal()) {
            if (showPopWindowCopy()) {
                map.put(COPY_KEY, getString(R.string.bulletin_copy));
            }
        }
        if (!isMessageOnlyInInternal()) {
            if (showPopWindowEdit()) {
                map.put(EDIT_KEY, getString(R.string.bulletin_edit));
            }
        }
        if (showPopWindowDelete()) {
            map.put(DELETE_KEY, getString(R.string.bulletin_delete));
        }
        PopupList popupList = new PopupList(view.getContext());
        popupList.showPopupListWindow(view, 0, x, y, map, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {

                // Returning true lets the popup open on every request.
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, String key) {
                PalLog.d(TAG, "onItemClick key=" + key);
                if (COPY_KEY.equals(key)) {
                    copyToClipboard(chatMsg);
                } else if (DELETE_KEY.equals(key)) {
                    deleteChatMsg(chatMsg);
                } else if (EDIT_KEY.equals(key)) {
                    editBulletin(chatMsg);
                } else {
                    // A key with no matching branch is only logged; no action runs.
                    PalLog.d(TAG, "onItemClick position=" + key + " not support>error!");
                }
            }
        });
    }

    protected abstract void setAdapter(List<GroupBulletinContent> bulletinContentList, boolean isOnResume);

}
