/*
 * Triggers device vibration through the Vibrator service, either as a single pulse or as a timed
 * pattern, and prints any failure instead of throwing.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * @Description: 设备震动工具类
 */

public class VibratorUtils {


    /**
     * 开启震动
     *
     * @param milliseconds 震动时长
     * @param amplitude    震感大小
     */
    public static void vibrate(Context context,long milliseconds, int amplitude) {

        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            int dValue;
            // An amplitude of zero or less uses the system default. Apart from that default,
            // VibrationEffect.createOneShot accepts only 1 to 255, so larger values throw and are
            // caught below.
            if (amplitude <= 0) {
                dValue = VibrationEffect.DEFAULT_AMPLITUDE;
            } else {
                dValue = amplitude;
            }
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, dValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按照pattern重复特征进行振动
     *
     * @param pattern 振动数组模式pattern，pattern[i%pattern.length]值作为重复周期时长，从0开始，奇数为等待时长，偶数为震动时长
     * @param repeat  repeat是pattern的起始索引，如果为-1则不重复，如果为1则从震动数组索引1处重复播放
     */
    public static void vibrate(Context context,long[] pattern, boolean repeat) {
        int dRepeat;
        // true repeats the pattern from index 1 until cancelled; false plays it once.
        if (repeat) {
            dRepeat = 1;
        } else {
            dRepeat = -1;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, dRepeat));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private VibratorUtils() {
    }


}
