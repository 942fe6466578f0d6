/*
 * Builds a two-button dialog that can't be canceled and whose message can hold clickable, colored
 * keyword links. Construct it with a Context, call builder() to inflate the layout and create the
 * Dialog, then set the buttons, title and text, and finally call show(). The button setters,
 * setContentGravity and setSuperLinkText use views created in builder(), so builder() must run
 * first. dismiss, isDialogShowing and setCancelListener check the Dialog for null instead. The
 * setters that return this can be chained.
 */
package com.pelnenex.tortatix.activity.login.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.highlight.UrlClickSpan;

import java.util.Iterator;
import java.util.Map;

/**
 * 两颗按钮的提示框
 */

public class ShowUserAgreementTowButtonDialog {
	private static final String TAG ="ShowUserAgreementTowButtonDialog";
	private Dialog mDialog;

	/**
	 * Default display, read once in the constructor and used by builder() to size the dialog
	 * width.
	 */
	private Display mDisplay;
	private TextView mTvContent;

	private Button btn_neg;

	private Button btn_pos;

	private TextView txt_title;
	private Context mContext;

	/**
	 * Short form that dismisses the dialog after the listener runs.
	 */
	public ShowUserAgreementTowButtonDialog setNegativeButton(final String text,
			final View.OnClickListener listener) {
		return setNegativeButton(text, listener, true);
	}

	public ShowUserAgreementTowButtonDialog setPositiveButton(final String text,
			int color,final View.OnClickListener listener) {
		return setPositiveButton(text, color,listener, true);
	}

	/**
	 *
	 * @param text 显示文案
	 * @param listener 监听
	 * @param isClickDismiss 是否点击后隐藏
     */
	public ShowUserAgreementTowButtonDialog setNegativeButton(final String text,
			final View.OnClickListener listener,final boolean isClickDismiss) {
		// An empty string falls back to the localized cancel label; null is not equal to "" and
		// goes to setText as given.
		if ("".equals(text)) {
			btn_neg.setText(mContext.getString(R.string.cancel));
		} else {
			btn_neg.setText(text);
		}
		// The listener runs before dismissal, so it still sees the dialog open. A null listener is
		// skipped and the dialog still dismisses when isClickDismiss is set. Dismiss errors are
		// caught and printed so a click does not throw.
		btn_neg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				if (isClickDismiss) {
					try {
						mDialog.dismiss();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});
		return this;
	}

	public ShowUserAgreementTowButtonDialog setPositiveButton(final String text,int Color,
			final View.OnClickListener listener , final boolean isClickDismiss) {
		// The color is applied only to custom text; an empty string shows the default ok label
		// with whatever color the layout gives. Color is a color resource id, resolved through the
		// context's resources.
		if ("".equals(text)) {
			btn_pos.setText(mContext.getString(R.string.ok));
		} else {
			btn_pos.setText(text);
            btn_pos.setTextColor(mContext.getResources().getColor(Color));
		}
		btn_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				if (isClickDismiss) {
					try {
						mDialog.dismiss();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});
		return this;
	}

	public ShowUserAgreementTowButtonDialog setPositiveButton(final String text,
			final View.OnClickListener listener) {
		// Defaults to the actionsheet_blue color and dismiss-on-click.
		setPositiveButton(text, R.color.actionsheet_blue,listener);
		return this;
	}

	public ShowUserAgreementTowButtonDialog setPositiveButton(final String text,
			final View.OnClickListener listener ,final boolean isClickDismiss) {
		setPositiveButton(text,R.color.actionsheet_blue,listener,isClickDismiss);

		return this;
	}

	public ShowUserAgreementTowButtonDialog(Context context) {
		mContext = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mDisplay = windowManager.getDefaultDisplay();
	}

	public ShowUserAgreementTowButtonDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_show_user_privacy_two_button, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		mTvContent = (TextView) view.findViewById(R.id.txt_msg);

		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);

		// 定义Dialog布局和参数
		mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
		mDialog.setContentView(view);
		// Back and outside touches can't close the dialog, so a button or dismiss() has to close
		// it.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		// 调整dialog背景大小
		view.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public void dismiss() {
		// Does nothing before builder() has run or when the dialog is already hidden.
		if (this.mDialog != null&&mDialog.isShowing()) {
			this.mDialog.dismiss();
		}
	}

	public boolean isDialogShowing() {
		return mDialog == null ? false : mDialog.isShowing();
	}

	public void setCancelListener(DialogInterface.OnCancelListener listener) {
		if (null != mDialog) {
			mDialog.setOnCancelListener(listener);
		}
	}

	public void setContentGravity(int type) {
		mTvContent.setGravity(type);
	}

	/**
	 * superLink maps a keyword in text to the value handed to its UrlClickSpan. Each keyword found
	 * gets a click span plus a color span in bg_btn_login_pressed.
	 */
	public void setSuperLinkText(final String text,
			final Map<String, String> superLink,
			UrlClickSpan.ClickSuperLinkInterface clickSuperLinkInterface) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(text);
		if (superLink != null) {
			Iterator<String> it = superLink.keySet().iterator();
			int index;
			int end;
			String keyword;
			UrlClickSpan urlClickSpan;
			while (it.hasNext()) {
				keyword = it.next();
				// Only the first occurrence of each keyword is linked, and keywords absent from
				// text are skipped. For example, text "Read the Terms" with key "Terms" gives
				// index 9 and end 14.
				index = text.indexOf(keyword);
				if (index < 0) {
					continue;
				}
				end = index + keyword.length();
				//超级链接点击事件
				urlClickSpan = new UrlClickSpan(superLink.get(keyword), false, clickSuperLinkInterface);
				spannableStringBuilder.setSpan(urlClickSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan goregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bg_btn_login_pressed));
				spannableStringBuilder.setSpan(goregroundColorSpan,index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// LinkMovementMethod makes the TextView pass taps to the clickable spans.
		mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
		mTvContent.setText(spannableStringBuilder);

	}

	public void setTitle(String title) {
		if (txt_title != null) {
			txt_title.setText(title);
		}

	}

	public void setTitleVisible(int visible) {
		if (txt_title != null) {
			txt_title.setVisibility(visible);
		}

	}

	public void show() {


		// Shows only when the dialog is not already showing and the context is an Activity that is
		// not finishing; otherwise nothing is shown and a log line is written.
		if (mDialog!=null&&!mDialog.isShowing()){
 			if (mContext!=null&&mContext instanceof Activity){
				if (!((Activity) mContext).isFinishing() ){
					mDialog.show();
				}else {
					PalLog.w(TAG,"show activity isFinishing>warn!");
				}
			}else {
				PalLog.d(TAG,"show mContext is null or mContext not instanceof Activity");
			}
		}


	}
}
