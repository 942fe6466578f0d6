/*
 * Shared base for emotion panel fragments: it reads the emotion package id from the arguments in
 * onCreate, stores a click listener that subclasses call, and unregisters this instance from the
 * default EventBus in onDestroy if it is registered. Subclasses must read mEmotionPackageId only
 * after onCreate has run.
 */
package com.pelnenex.tortatix.fragment.chatroom;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.fragment.FixOnDetachBugFragment;

import de.greenrobot.event.EventBus;

public class BaseEmotionFragment extends FixOnDetachBugFragment {
    public static final String EMOTION_PACKAGE_ID = "emotion_package_id";
    protected String mEmotionPackageId;
    protected OnItemClickListener mOnItemClickListener;

    protected Bundle args;

    /**
     * Creates the fragment reflectively, so the class needs an accessible no-argument constructor;
     * the result is cast unchecked to the caller's type T.
     */
    public static <T extends Fragment> T newInstance(Class fragmentClass, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        fragment.setArguments(bundle);

        return (T) fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            mEmotionPackageId = args.getString(EMOTION_PACKAGE_ID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets subclasses that never register share this teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Emotion emotion);
    }
}
