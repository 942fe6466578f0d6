package app.picker.time;

/**
 * Told by TimePickerView when its all-day switch is toggled.
 */
public interface TimePickerCallback {
	void onFullDayChanged(boolean fullDay);
}
