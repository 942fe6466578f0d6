/*
 * Shows a wheel-based time picker with submit and cancel buttons and an optional all-day switch,
 * all configured from a PickerOptions object. The constructor inflates the layout and builds an
 * LWheelTime over it. setDate then loads a date and an all-day flag, syncing the switch bar, the
 * wheel positions and which wheels are visible. Submit sends the wheels' current time to
 * timeSelectListener, while cancel dismisses the picker and notifies cancelListener. Toggling the
 * switch updates the shared fullDay flag, notifies the TimePickerCallback and hides or shows the
 * wheels at indexes 2 and 3.
 */
package app.picker.time;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;
import com.pelnenex.tortatix.view.pickerview.start.LWheelTime;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.configure.PickerOptions;

public class TimePickerView extends BasePickerView implements View.OnClickListener, SwitchView.OnStateChangedListener {
	/**
	 * 各滚轮的显示与隐藏
	 */
	public boolean[] wheelFlags = new boolean[] { true, false, true, true };

	private LWheelTime wheelTime;

	private SwitchView allDaySwitch;

	private View fullDayBar;

	/**
	 * Receives all-day switch changes. It stays null until setOnAllDayChangeListener is called,
	 * and both toggle handlers check for that.
	 */
	private TimePickerCallback listener;

	/**
	 * Written by setDate and the switch handlers, and read by updateFullDayBar and
	 * updateWheelVisibility.
	 */
	private boolean fullDay = false;

	public TimePickerView(PickerOptions options) {
		super(options.context);
		// Must be assigned before initView, which reads mPickerOptions throughout.
		mPickerOptions = options;
		initView(options.context);
	}

	private void cancel() {
		// Dismisses first, then notifies cancelListener only if one was set.
		dismiss();
		if (mPickerOptions.cancelListener != null) {
			mPickerOptions.cancelListener.onCalcelClick();
		}
	}

	/**
	 * Only a visible bar is synced to fullDay; when the bar is hidden, the switch state is left as
	 * it was.
	 */
	private void updateFullDayBar() {
		if (mPickerOptions.showFullDayBar) {
			fullDayBar.setVisibility(View.VISIBLE);
			allDaySwitch.setOpened(fullDay);
		} else {
			fullDayBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Edits the wheelFlags field in place, not options.type. From the default
	 * {true,false,true,true}, all-day gives {true,false,false,false}, and leaving all-day gives
	 * back the default. Indexes 0 and 1 are never touched.
	 */
	private void updateWheelVisibility() {
		if (fullDay) {
			wheelFlags[2] = false;
			wheelFlags[3] = false;
		} else {
			wheelFlags[2] = true;
			wheelFlags[3] = true;
		}

		wheelTime.setWheelViewVisible(wheelFlags);
	}

	private void initView(Context context) {
		setDialogOutSideCancelable();
		initViews();
		initAnim();
		initDialog();

		// Base-class setup runs first, then the layout is inflated into the inherited
		// contentContainer, so every findViewById below depends on this inflate.
		LayoutInflater.from(context).inflate(R.layout.pickerview_todo_ltime, contentContainer);

		// -----title 的子View
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		RelativeLayout rv_top_bar = (RelativeLayout) findViewById(R.id.rv_topbar);
		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);

		// These tags route clicks in onClick, where both buttons share this one listener.
		btnSubmit.setTag("submit");
		btnCancel.setTag("cancel");
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// TextUtils.isEmpty treats null and empty alike, so unset text falls back to the string
		// resource.
		btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.submitText);
		btnCancel.setText(TextUtils.isEmpty(mPickerOptions.cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.cancelText);
		tvTitle.setText(TextUtils.isEmpty(mPickerOptions.titleText) ? "" : mPickerOptions.titleText);
		// 确定和取消文字颜色
		btnSubmit.setTextColor(mPickerOptions.submitTextColor);
		btnCancel.setTextColor(mPickerOptions.cancelTextColor);
		// 标题
		tvTitle.setTextColor(mPickerOptions.titleTextColor);
		// 标题背景颜色
		rv_top_bar.setBackgroundColor(mPickerOptions.titleBackgroundColor);
		// 确定或取消 按钮大小
		btnSubmit.setTextSize(mPickerOptions.buttonTextSize);
		btnCancel.setTextSize(mPickerOptions.buttonTextSize);
		// 标题文字大小
		tvTitle.setTextSize(mPickerOptions.titleTextSize);

		// The toggle callbacks check the view id before acting, so only this switch changes
		// fullDay.
		allDaySwitch = (SwitchView) findViewById(R.id.switch_todo_flow_select_all_day);
		allDaySwitch.setOnStateChangedListener(this);
		fullDayBar = findViewById(R.id.id_pickview_full_day_bar);

		LinearLayout timepickerView = (LinearLayout) findViewById(R.id.ltimepicker);
		// 滚轮背景颜色
		timepickerView.setBackgroundColor(mPickerOptions.wheelBackgroundColor);
		// 时间转轮
		initWheelTime(timepickerView);
	}

	private void initWheelTime(LinearLayout timepickerView) {
		// Built from options.type, so the builder's setWheelFlags decides which wheels show first;
		// later changes go through updateWheelVisibility.
		wheelTime = new LWheelTime(timepickerView, mPickerOptions.type, mPickerOptions.textGravity, mPickerOptions.contentTextSize);
		// The wrapper is installed only when a listener exists, and it reads wheelTime.getTime()
		// at the moment of each change.
		if (mPickerOptions.timeSelectChangeListener != null) {
			wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
				@Override
				public void onTimeSelectChanged() {
					mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(wheelTime.getTime());
				}
			});
		}
		// 设置分钟显示模式
		wheelTime.setMinuteMode(mPickerOptions.minuteMode);
		wheelTime.setCheck24Mode(false);
		// 设置点击外部是否可取消
		setOutSideCancelable(mPickerOptions.outSideCancelable);

		wheelTime.setCyclic(mPickerOptions.cyclic);

		// 设置分割线的颜色
		wheelTime.setDividerColor(mPickerOptions.dividerColor);

		// 设置分割线的类型
		wheelTime.setDividerType(mPickerOptions.dividerType);

		// 设置行间距倍数
		wheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);

		// 设置分割线外文字的颜色
		wheelTime.setTextColorOut(mPickerOptions.textColorOut);

		// 设置分割线之间的文字的颜色
		wheelTime.setTextColorCenter(mPickerOptions.textColorCenter);

		// 设置是否只显示中间选中项的label文字的值
		wheelTime.isCenterLabel(mPickerOptions.centerLabel);
	}

	/**
	 * 设置默认时间
	 */
	private void setLTime() {

		int year, month, day, hour, minute;
		int dayOfweek, dayOfYear;
		Calendar calendar = Calendar.getInstance();

		// A null date falls back to the current time, which is also stored back into the options.
		// Calendar.MONTH is zero-based, so a date in March passes month 2.
		if (mPickerOptions.date == null) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			dayOfweek = calendar.get(Calendar.DAY_OF_WEEK);
			dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
			mPickerOptions.date = calendar;
		} else {
			year = mPickerOptions.date.get(Calendar.YEAR);
			month = mPickerOptions.date.get(Calendar.MONTH);
			day = mPickerOptions.date.get(Calendar.DAY_OF_MONTH);
			hour = mPickerOptions.date.get(Calendar.HOUR_OF_DAY);
			minute = mPickerOptions.date.get(Calendar.MINUTE);
			dayOfweek = mPickerOptions.date.get(Calendar.DAY_OF_WEEK);
			dayOfYear = mPickerOptions.date.get(Calendar.DAY_OF_YEAR);
		}

		wheelTime.setPicker(year, month, day, hour, minute, dayOfweek, dayOfYear, mPickerOptions.date);
	}

	/**
	 * Order matters: the date is stored before setLTime reads it, and fullDay is set before the
	 * bar and wheel updates read it. For example, setDate(d, true) opens the switch if the bar is
	 * shown, moves the wheels to d and hides wheels 2 and 3.
	 */
	public void setDate(Date date, boolean isFullDay) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		mPickerOptions.date = calendar;
		fullDay = isFullDay;
		updateFullDayBar();
		setLTime();
		updateWheelVisibility();
	}

	public void setOnAllDayChangeListener(TimePickerCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean isDialog() {
		// Reports the builder's setDialog value to the base class.
		return mPickerOptions.isDialog;
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons tagged in initView use this listener; a tag other than submit or
		// cancel does nothing.
		String tag = (String) v.getTag();
		if (tag.equals("submit")) {
			returnData();
		} else if (tag.equals("cancel")) {
			cancel();
		}
	}

	/**
	 * 返回数据
	 */
	public void returnData() {
		if (mPickerOptions.timeSelectListener != null) {
			// Passes the wheels' current time and the inherited clickView; the picker is not
			// dismissed here.
			mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getTime(), clickView);
		}
	}

	@Override
	public void toggleToOff(View view) {
		int id = view.getId();
		if (id == R.id.switch_todo_flow_select_all_day) {
			SwitchView sv = (SwitchView) view;
			// The switch is set closed explicitly, and the listener is told before fullDay and the
			// wheels are updated.
			sv.setOpened(false);

			if (listener != null) {
				listener.onFullDayChanged(false);
			}

			fullDay = false;
			updateWheelVisibility();
		}
	}

	@Override
	public void toggleToOn(View view) {
		int id = view.getId();
		if (id == R.id.switch_todo_flow_select_all_day) {
			SwitchView sv = (SwitchView) view;
			// Opens the switch, reports true to the listener, then hides wheels 2 and 3 through
			// updateWheelVisibility.
			sv.setOpened(true);

			if (listener != null) {
				listener.onFullDayChanged(true);
			}

			fullDay = true;
			updateWheelVisibility();
		}
	}
}
