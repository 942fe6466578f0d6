/*
 * Collects picker settings into one PickerOptions object and turns them into a TimePickerView,
 * whose constructor reads those options right away.
 */
package app.picker.time;

import android.content.Context;

import com.pelnenex.tortatix.R;

import com.bigkoo.pickerview.listener.OnCancelClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Gathers every option into one PickerOptions and hands it to TimePickerView; each setter returns
 * this so calls can be chained.
 */
public class TimePickerBuilder {
	/**
	 * This same reference is handed to the built view. Setters called after build still change
	 * fields the view reads at event time, such as the listeners, but not what its constructor has
	 * already applied.
	 */
	private PickerOptions options;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		options = new PickerOptions();
		// The layout resource is fixed here, and no setter changes it.
		options.layoutRes = R.layout.pickerview_ltime;
		options.context = context;
		options.timeSelectListener = listener;
	}

	public TimePickerView build() {
		return new TimePickerView(options);
	}

	public TimePickerBuilder setCancelText(String cancel) {
		options.cancelText = cancel;
		return this;
	}

	public TimePickerBuilder setSubmitText(String text) {
		options.submitText = text;
		return this;
	}

	public TimePickerBuilder setTextColorCenter(int textColorCenter) {
		options.textColorCenter = textColorCenter;
		return this;
	}

	/**
	 * Stored as options.type, which TimePickerView gives to the LWheelTime constructor as the
	 * first per-wheel visibility.
	 */
	public TimePickerBuilder setWheelFlags(boolean[] wheelFlags) {
		options.type = wheelFlags;
		return this;
	}

	public TimePickerBuilder setCancelListener(OnCancelClickListener cancelListener) {
		options.cancelListener = cancelListener;
		return this;
	}

	/**
	 * Fills timeSelectChangeListener, the callback for each wheel change; the submit-time listener
	 * comes only from the constructor.
	 */
	public TimePickerBuilder setTimeSelectListener(OnTimeSelectChangeListener timeSelectListener) {
		options.timeSelectChangeListener = timeSelectListener;
		return this;
	}

	public TimePickerBuilder setDialog(boolean isDialog) {
		options.isDialog = isDialog;
		return this;
	}

	/**
	 * Read by updateFullDayBar each time the view's setDate runs.
	 */
	public TimePickerBuilder setFullDayBarVisible(boolean show) {
		options.showFullDayBar = show;
		return this;
	}
}
