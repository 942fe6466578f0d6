/*
 * Clears focus and hides the soft keyboard when a touch begins outside the focused view and
 * outside every view a subclass returns from getShouldNotHideViewList. dispatchTouchEvent tests
 * each ACTION_DOWN with isShouldHideInput, which rebuilds its exemption list on every call with
 * the focused view first. Normal dispatch then runs in all cases.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 如果页面有EditText  则继承这个 Activity
 * dispatchTouchEvent 在这里实现 使点击空白区域(非EditText区域	)，	输入法自动隐藏即失去焦点。
 * 
 */
public class KeyBoardControlActi extends BaseActivity {
	/**
	 * Subclasses set this to false to skip the keyboard check and dispatch every touch unchanged.
	 */
	protected boolean isNeeddispatchTouchEvent =true;
	private List<View> mShouldNotHideViewList=new ArrayList<View>();

	public static Boolean hideInputMethod(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}

	/**
	 * 子类可重写，表示不隐藏软键盘的窗口
	 * @return
	 */
	protected List<View> getShouldNotHideViewList(){
		return null;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//不处理软键盘隐藏，直接按默认方式分发
		if(!isNeeddispatchTouchEvent ) {
			return super.dispatchTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isShouldHideInput(view, ev) && null != view) {
				view.clearFocus();
				hideInputMethod(KeyBoardControlActi.this, view);
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	public boolean isShouldHideInput(View v, MotionEvent ev) {
		mShouldNotHideViewList.clear();
		List<View> list=getShouldNotHideViewList();
		if(ListUtil.isListAvailable(list)) {
			mShouldNotHideViewList.addAll(list);
		}
		// The focused view goes first, so a touch inside it is found before any exempt view is
		// checked. A null entry, such as no current focus, is skipped in the loop.
		mShouldNotHideViewList.add(0,v);
		for (View vv : mShouldNotHideViewList) {
			if (vv == null) {
				continue;
			}
			int[] mHideleft = {0, 0};
			vv.getLocationInWindow(mHideleft);
			int hideLeft = mHideleft[0];
			int hideTop = mHideleft[1];
			int bottom = hideTop + vv.getHeight();
			int right = hideLeft + vv.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside and
			// hides the keyboard.
			if (((ev.getX() > hideLeft) && (ev.getX() < right)
					&& (ev.getY() > hideTop) && (ev.getY() < bottom))) {
				return false;
			}
		}
		return true;
	}
}
