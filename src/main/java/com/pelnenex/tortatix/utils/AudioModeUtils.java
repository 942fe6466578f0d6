/*
 * Switches call audio between loudspeaker, earpiece, wired headset and Bluetooth through one
 * AudioManager taken from the application context. Each switch sets speakerphone on or off and, in
 * most methods, the audio mode, then records in mIstoSpeaker whether the speaker was turned on.
 * setAudioMode changes only the mode and leaves that flag alone.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.media.AudioManager;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.manager.BluetoothManager;

/**
 * 切换语音设备
 */
public class AudioModeUtils {
    private static final String TAG = "AudioModeUtils";
    
    /**
     * Set when the class loads, so MyAppApplication's context must already exist before any method
     * here is first called.
     */
    private static AudioManager mAudioManager = (AudioManager) MyAppApplication.getContext().
            getSystemService(Context.AUDIO_SERVICE);

    /**
     * True after a switch to the speaker, false after a switch to earpiece, headset or normal
     * mode; read through getIstoSpeaker.
     */
    private static boolean mIstoSpeaker = false;
    /**
     * 开启蓝牙是切到蓝牙，否则手机外放
     */

    public static void changeBlueToothToSperker() {
        PalLog.d(TAG, "changeBlueToothToSperker");
        try{
            BluetoothManager bluetoothManager = BluetoothManager.getInstance();
            boolean isBluetoothConnected = bluetoothManager.isBluetoothConnected;
            // Speakerphone is turned on in both cases; only the mode differs, communication mode
            // with a connected Bluetooth device and normal mode without.
            int audioMode = isBluetoothConnected ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
            mAudioManager.setMode(audioMode);
            mAudioManager.setSpeakerphoneOn(true);
            mIstoSpeaker = true;
        }catch (Exception e){
            // Failures are printed and swallowed, so if a manager call throws, mIstoSpeaker keeps
            // its earlier value.
            e.printStackTrace();
        }
    }

    public static void changeToAudioModeNormal(){
        PalLog.d(TAG, "changeToAudioModeNormal");
        if(mAudioManager == null) return;
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mIstoSpeaker = false;
        // 这里只是通道的切换

    }


    /**
     * 切换到听筒
     */
    public static void changeToReceiver() {
        PalLog.d(TAG, "changeToReceiver");
        mAudioManager.setSpeakerphoneOn(false);
        // Earpiece output comes from communication mode with speakerphone off.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mIstoSpeaker = false;
        // 这里只是通道的切换

    }

    /**
     * 切换到扬声器
     */
    public static void changeToSpeaker() {
        PalLog.d(TAG, "changeToSpeaker");
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setSpeakerphoneOn(true);
        mIstoSpeaker = true;
    }

    /**
     * 正在使用蓝牙时不处理，插入耳机时切到耳机，否则外放
     */
    public static void changeToSpeakerCheckHeadset() {
        // Bluetooth wins: while it carries audio nothing changes; otherwise a plugged wired
        // headset is chosen over the loudspeaker.
        boolean usingBluetooth = BluetoothManager.getInstance().isUsingBluetoothAudioRoute();
        if(!usingBluetooth){
            if(!isWiredHeadsetOn()){
                changeToSpeaker();
            }else{

                PalLog.d(TAG, "changeToSpeakerCheckHeadset 插入了耳机");
                changeToHeadset();
            }
        }else{
            PalLog.d(TAG, "changeToSpeakerCheckHeadset 正在使用蓝牙播放");
            //当前蓝牙正在作为播放设备，不做处理
        }
    }

    public static void changeToHeadset() {
        PalLog.d(TAG, "changeToHeadset");
        // Only speakerphone is turned off; the audio mode stays whatever an earlier call set.
        mAudioManager.setSpeakerphoneOn(false);
        mIstoSpeaker = false;
    }

    public static void setAudioMode(int mode){
        PalLog.d(TAG, "setAudioMode mode ="+mode);
        mAudioManager.setMode(mode);
    }

    public static int getAudioMode(){
        return mAudioManager.getMode();
    }

    public static boolean getIstoSpeaker(){
        return mIstoSpeaker;
    }

    /**
     * 检查耳机是否已经插入
     * @return 已经插入返回true，否则返回false
     */
    public static boolean isWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }
}
