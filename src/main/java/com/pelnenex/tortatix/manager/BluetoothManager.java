/*
 * Tracks a Bluetooth headset and moves call audio onto its SCO link. initBluetooth registers this
 * object as a broadcast receiver and asks the adapter for the headset profile proxy. When the
 * proxy connects, the listener stores it and sets isBluetoothConnected; if setBluetoothAutoConnect
 * was called, it also starts a delayed routing attempt and a retry loop that runs every 3 seconds.
 * onReceive keeps isScoConnected in step with audio-state broadcasts, posts
 * EBChangeToBluetoothPlay events, and stops or re-inits on adapter connection changes. destroy
 * stops retries, SCO and the proxy, then unregisters the receiver.
 */
package com.pelnenex.tortatix.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.core.compatibility.Compatibility;
import com.pelnenex.tortatix.eventbus.EBChangeToBluetoothPlay;
import com.pelnenex.tortatix.utils.AudioModeUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.WakeLock;

import java.lang.reflect.Method;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * getInstance creates the shared object lazily, but the constructor is public and stores every new
 * object in instance. A receiver built elsewhere therefore becomes the shared manager.
 */
public class BluetoothManager extends BroadcastReceiver {
    /** log tag. */
    private static final String      TAG              = "BluetoothManager";

    /**
     * Holds the most recently constructed manager, which each constructor call overwrites.
     */
    private static BluetoothManager  instance;

    /**
     * Whether the bluetooth headset profile proxy is connected.
     * */
    public boolean                   isBluetoothConnected = false;

    private BluetoothAdapter         mBluetoothAdapter;
    private BluetoothHeadset         mBluetoothHeadset;

    /**
     * Built once and reused by every startBluetooth call while non-null. stopBluetooth sets it to
     * null only when a headset proxy was held.
     */
    private BluetoothProfile.ServiceListener mProfileListener;
    /**
     * The headset picked by isBluetoothHeadsetAvailable, used as the argument to isAudioConnected.
     * stopBluetooth clears it, so the next routing attempt picks a device again.
     */
    private BluetoothDevice                  mBluetoothDevice;

    /** Whether bluetooth SCO audio is connected. */
    private boolean                  isScoConnected;

    private AudioManager             mAudioManager;

    private Context                  mContext;

    /**
     * Milliseconds between retry checks in retryToConnect.
     */
    private static final long        RETRY_TIME       = 3 * 1000;

    /**
     * Milliseconds that routeAudioToBluetoothFilterFrequency waits before each routing attempt.
     */
    private static final long        delayTime        = 1 * 1000;

    /**
     * Only retry runnables go on this main-looper handler. retryToConnect and stopRetry clear
     * everything queued on it, so anything else posted here would be dropped too.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Route audio automatically after head set connects.
     */
    private boolean              autoRouteToBlueTooth = false;

    /**
     * When routing, don't use again, just set this flag.
     */
    private boolean              needContinue         = false;

    /**
     * Is current routing.
     */
    private boolean              routing              = false;

    /**
     * constructor.
     */
    public BluetoothManager() {
        // init receiver whatever bluetooth connected or not.
        isBluetoothConnected = false;
        // Fills the adapter, context and audio manager lazily, taking the context from the
        // application. This works even when the system constructs the receiver.
        ensureInit();
        instance = this;
    }

    /**
     * Switch the audio mode to communication when a headset device is connected.
     */
    private void checkMode() {

        if (isBluetoothConnected && mBluetoothDevice != null) {
            if (AudioModeUtils.getAudioMode() != AudioManager.MODE_IN_COMMUNICATION) {
                PalLog.e(TAG, "checkMode:setAudioMode(AudioManager.MODE_IN_COMMUNICATION)");
                AudioModeUtils.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    /**
     * Drops the proxy reference and the connected flag without closing the proxy through the
     * adapter.
     */
    private void cleanHeadSetData() {
        mBluetoothHeadset     = null;
        isBluetoothConnected  = false;
    }

    /**
     * ensure that bluetooth manager is initialized.
     */
    private boolean ensureInit() {
        PalLog.e(TAG, "ensureInit:entry!");

        // Each field is filled only while null, so repeated calls keep the existing objects.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mContext == null) {
            mContext = MyAppApplication.getContext();
        }

        // The audio manager depends on the context. If the application context is still null,
        // mAudioManager stays null and the routing and availability checks return false.
        if (mContext != null && mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }

        return true;
    }

    /**
     * Get instance.
     * 
     * @return manager instance.
     */
    public static BluetoothManager getInstance() {
        // The constructor already stores itself in instance; this assignment stores the same
        // object again.
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    /**
     * retry when connect audio to bluetooth headset fail.
     */
    private void retryToConnect() {
        PalLog.d(TAG, "retryToConnect:entry!");

        // No retry loop starts while the headset proxy is not connected.
        if (!isBluetoothConnected) {
            PalLog.e(TAG, "retryToConnect:isBluetoothConnected is false!");
            return;
        }
        /** remove retry runnable first. */
        handler.removeCallbacksAndMessages(null);

        // Each run rechecks that the proxy is still connected and SCO is still down. If so, it
        // queues one filtered routing attempt and posts itself again. For example, if SCO comes up
        // 7 s after the start, attempts are queued at 3 s and 6 s, and the check at 9 s ends the
        // loop. A proxy drop or stopRetry also ends it.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!isBluetoothConnected) {
                    PalLog.e(TAG, "retryToConnect:isBluetoothConnected is false inner!");
                    return;
                } else {
                    if (isScoConnected) {
                        PalLog.w(TAG, "retryToConnect:soc connected already no need to retry!");
                        return;
                    } else {
                        routeAudioToBluetoothFilterFrequency();
                        /** recursive add retry runnable. */
                        retryToConnect();
                    }
                }
            }
        };
        handler.postDelayed(r, RETRY_TIME);
    }

    /**
     * route audio to bluetooth with filter.
     */
    private void routeAudioToBluetoothFilterFrequency() {
        PalLog.e(TAG, "routeAudioToBluetoothFilterFrequency:entry!");
        // While an attempt is waiting, further calls return at once, so bursts of requests
        // collapse into one attempt.
        if (routing) {
            PalLog.e(TAG, "routeAudioToBluetoothFilterFrequency:routing is true!");
            return;
        }
        // The flag is set before posting so that the 1 s wait counts as in progress.
        routing = true;

        Runnable run_for_delay = new Runnable() {
            @Override
            public void run() {
                // If the proxy dropped during the delay, both flags reset so a later call can
                // start a new attempt.
                if (!isBluetoothConnected) {
                    routing = false;
                    needContinue = false;
                    return;
                }
                routeAudioToBluetooth();
                // Cleared after the attempt whatever routeAudioToBluetooth returned. When
                // needContinue is set, one more attempt runs, but only if audio is already on the
                // Bluetooth route.
                routing = false;
                if (needContinue) { // if need continue.
                    needContinue = false;
                    if (isUsingBluetoothAudioRoute()) { // True continue.
                        routeAudioToBluetoothFilterFrequency();
                    }
                }
            }
        };
        // This goes on HandlerManager's handler, not the retry handler, so stopRetry does not
        // cancel a waiting attempt. The isBluetoothConnected check above covers a disconnect in
        // between. Example: from onServiceConnected at t=0, an attempt runs at 1 s; the retry at 3
        // s queues another for 4 s.
        HandlerManager.getHandler().postDelayed(run_for_delay, delayTime);
    }

    /**
     * start and wait for bluetooth connection.
     */
    private void startBluetooth() {
        PalLog.e(TAG, "startBluetooth:entry!");

        // This only logs, and the proxy is requested again below.
        if (isBluetoothConnected) {
            PalLog.e(TAG, "Bluetooth already started");
        }

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // With no adapter, or with Bluetooth off, no proxy is requested and isBluetoothConnected
        // stays unchanged.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            if (mProfileListener == null) {
                mProfileListener = new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        PalLog.d(TAG, "startBluetooth->onServiceConnected profile=" + profile);

                        if (profile == BluetoothProfile.HEADSET) {
                            PalLog.d(TAG, "startBluetooth:Bluetooth headset connected");
                            // A different proxy replacing the held one closes the old one first,
                            // so at most one headset proxy is held.
                            if (mBluetoothHeadset != null && mBluetoothHeadset != proxy && mBluetoothAdapter != null) {
                                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                            }
                            mBluetoothHeadset = (BluetoothHeadset) proxy;
                            isBluetoothConnected = true;

                            // Routing starts here only after setBluetoothAutoConnect; destroy
                            // turns the flag off.
                            if (autoRouteToBlueTooth) {
                                routeAudioToBluetoothFilterFrequency(); // route audio to bluetooth
                                retryToConnect();
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        PalLog.d(TAG, "startBluetooth->onServiceDisconnected connected! profile=" + profile);
    
                        // Losing the headset proxy clears the proxy state and tells EventBus
                        // subscribers with EBChangeToBluetoothPlay(false, false).
                        if (profile == BluetoothProfile.HEADSET) {
                            mBluetoothHeadset = null;
                            isBluetoothConnected    = false;
                            PalLog.d(TAG, "startBluetooth:Bluetooth headset disconnected");

                            EventBus.getDefault().post(new EBChangeToBluetoothPlay(false, false));
                        }
                    }
                };
            }

            try {
                // getProfileProxy returns false when the request cannot be made; otherwise the
                // proxy arrives later through mProfileListener.
                if (!mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET)) {
                    PalLog.e(TAG, "startBluetooth:Bluetooth getProfileProxy failed !");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PalLog.w(TAG, "startBluetooth:Bluetooth interface disabled on device");
        }
    }

    /**
     * stop Bluetooth.
     * 
     * @param force if force stop.
     */
    private void stopBluetooth(boolean force) {
        PalLog.w(TAG, "stopBluetooth:Stopping bluetooth...");
        // Cleared first so retry and routing runnables that fire later return early.
        isBluetoothConnected    = false;

        /** first stop retry. */
        stopRetry();
        // Turns SCO off before the profile proxy is released.
        disableBluetoothSCO();

        /** stop and release headset. */
        if (mBluetoothAdapter != null && mProfileListener != null && mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mProfileListener = null;
        }
        mBluetoothDevice = null;
        PalLog.w(TAG, "stopBluetooth:Bluetooth stopped!");

    }

    /**
     * stop retry.
     */
    private void stopRetry() {
        PalLog.d(TAG, "stopRetry:entry!");
        /** remove retry runnable. */
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * destroy bluetooth manager.
     * 
     * @param force does force stop Bluetooth.
     */
    public void destroy(boolean force) {
        try {
            // Turning auto routing off first means a proxy connection that arrives later does not
            // start routing.
            autoRouteToBlueTooth = false;
            stopBluetooth(force);
        } catch (Exception e) {
            e.printStackTrace();
            // If stopping throws, the method returns and the receiver stays registered.
            return;
        }

        /** unregister receiver. */
        try {
            // unregisterReceiver throws when the receiver was never registered. Swallowing that
            // lets destroy run even when initBluetooth never did.
            mContext.unregisterReceiver(this);
            PalLog.d(TAG, "Bluetooth receiver stopped");
        } catch (Exception e) {
            // Nothing to do
        }
    }

    /**
     * disable bluetooth sco.
     */
    public void disableBluetoothSCO() {
        PalLog.w(TAG, "disableBluetoothSCO: TestBlueTooth! sco disable");

        // Acts only while the audio manager reports SCO on; otherwise isScoConnected is left as it
        // is.
        if (mAudioManager != null && mAudioManager.isBluetoothScoOn()) {
            try {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.stopBluetoothSco();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Makes up to two more stop attempts, 200 ms apart, while isScoConnected is still
            // true. This blocks the calling thread for about 400 ms at most.
            int tries = 0;

            while (isScoConnected && tries < 2) {
                tries++;

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // Nothing to do
                }

                try {
                    mAudioManager.setBluetoothScoOn(false);

                    mAudioManager.stopBluetoothSco();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set false whatever the outcome of the stop attempts.
            isScoConnected = false;
            PalLog.w(TAG, "Bluetooth sco disconnected!");
        }
    }

    /**
     * init bluetooth manager.
     */
    public void initBluetooth() {

        PalLog.e(TAG, "initBluetooth:entry!");

        if (!ensureInit()) {
            PalLog.w(TAG, "BluetoothManager initBluetooth not ready yet...");
            return;
        }

        /** config intent filter. */
        IntentFilter bluetoothIntentFilter = new IntentFilter();
        // The literal actions are the platform values of the adapter connection-state, headset
        // audio-state and SCO-update broadcasts. The receiver is registered exported so system
        // broadcasts reach it.
        bluetoothIntentFilter
                .addCategory("android.bluetooth.headset.intent.category.companyid.85");
        bluetoothIntentFilter.addAction(Compatibility
                .getAudioManagerEventForBluetoothConnectionStateChangedEvent());
        bluetoothIntentFilter
                .addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        bluetoothIntentFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
        bluetoothIntentFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
        bluetoothIntentFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        mContext.registerReceiver (this, bluetoothIntentFilter, Context.RECEIVER_EXPORTED);
        PalLog.d(TAG, "initBluetooth:Bluetooth receiver started");

        // Requests the headset proxy only after the receiver is registered.
        startBluetooth();
    }

    /**
     * check if bluetooth head set is available.
     * 
     * @return true if bluetooth headset is available.
     */
    @SuppressLint("MissingPermission")
    public boolean isBluetoothHeadsetAvailable() {
        /** ensure init first. */
        ensureInit();

        try {
            // Three gates each return false: adapter missing or off, SCO unavailable off call, or
            // no bonded devices.
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                PalLog.w(TAG, "isBluetoothHeadsetAvailable:adapter not available!");
                return (false);
            }

            if (mAudioManager == null || !mAudioManager.isBluetoothScoAvailableOffCall()) {
                PalLog.w(TAG, "isBluetoothHeadsetAvailable:adapter not available!");
                return (false);
            }

            Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();

            if (devices == null || devices.size() == 0) {
                PalLog.w(TAG, "isBluetoothHeadsetAvailable:no BondedDevices!");
                return (false);
            }

            // isConnected is looked up by reflection for each device. An exception only skips that
            // device.
            for (BluetoothDevice device : devices) {
                try {
                    Class<?> c = device.getClass();
                    Method m = c.getMethod("isConnected");

                    // A device must be connected and in the AUDIO_VIDEO major class. The first
                    // match in the set's iteration order is stored and returned.
                    if ((Boolean) m.invoke(device)
                            && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                        /* first connected audio device wins */
                        mBluetoothDevice = device;
                        PalLog.d(TAG, "isBluetoothHeadsetAvailable:find device!");
                        return (true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no match, mBluetoothDevice keeps its earlier value.
            PalLog.w(TAG, "isBluetoothHeadsetAvailable:no voice device to use!");
            return (false);
        } catch (Exception e) {
            PalLog.e(TAG, "isBluetoothHeadsetAvailable:error! " + StackTrace2StringUtil.getStackMsg(e));
        }
        PalLog.w(TAG, "isBluetoothHeadsetAvailable:adapter not available!");
        return (false);
    }

    public boolean isBluetoothOpen() {
        // Fills the adapter lazily, then reports whether Bluetooth is enabled.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * if Bluetooth device is pair.
     *
     * @return if Bluetooth device is pair.
     */
    @SuppressLint("MissingPermission")
    public boolean isBluetoothPairDevice() {
        if (mBluetoothHeadset == null) {
            return (false);
        }

        try {
            // Answers from the proxy's SCO audio state for mBluetoothDevice, not from bond state.
            // Any exception gives false.
            return isBluetoothConnected && mBluetoothHeadset.isAudioConnected(mBluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * check if bluetooth audio route.
     * 
     * @return true if audio is route to Bluetooth.
     */
    @SuppressLint("MissingPermission")
    public boolean isUsingBluetoothAudioRoute() {
        if (mBluetoothHeadset == null) {
            return (false);
        }

        // An exception from the proxy leaves this false.
        boolean  audioIsConnected = false;
        try {
            audioIsConnected = mBluetoothHeadset.isAudioConnected(mBluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PalLog.d(TAG, "isUsingBluetoothAudioRoute:isBluetoothConnected="
                + isBluetoothConnected + " mBluetoothHeadset.isAudioConnected(mBluetoothDevice)=" + (audioIsConnected) + " isScoConnected="
                + isScoConnected + " mAudioManager.isBluetoothScoOn()=" + mAudioManager.isBluetoothScoOn());

        // All three must hold. For example, the proxy can already report audio connected, but the
        // result stays false until a STATE_AUDIO_CONNECTED broadcast or routeAudioToBluetooth sets
        // isScoConnected.
        return (isBluetoothConnected && audioIsConnected && isScoConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int isConnect;
        String action = intent.getAction();
        PalLog.d(TAG, "onReceive:Bluetooth sco state =" + action);

        // Of the SCO states, only DISCONNECTED changes state here. CONNECTED is only logged, and
        // isScoConnected is set by the headset audio-state branch below.
        if (Compatibility.getAudioManagerEventForBluetoothConnectionStateChangedEvent().equals(
                action)) {

            // A missing extra gives -1, which falls to the final log branch.
            isConnect = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

            if (isConnect == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                PalLog.d(TAG, "onReceive->AudioManager.SCO_AUDIO_STATE_CONNECTED" +
                        " Bluetooth sco state => connected");
            } else if (isConnect == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                PalLog.d(TAG, "onReceive->AudioManager.SCO_AUDIO_STATE_DISCONNECTED Bluetooth sco state => disconnected");

                isScoConnected = false;
            } else if (isConnect == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                PalLog.d(TAG, "onReceive->AudioManager.SCO_AUDIO_STATE_CONNECTING Bluetooth sco state => connecting");
            } else {
                PalLog.d(TAG, "onReceive->AudioManager else Bluetooth sco state => " + isConnect);
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // The default 100 matches no state and only gets logged.
            isConnect = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 100);
            PalLog.d(TAG, "onReceive->AudioManager ACTION_CONNECTION_STATE_CHANGED state => " + isConnect);

            // When the adapter connection drops, everything stops: retries, SCO, the proxy and the
            // chosen device.
            if (isConnect == BluetoothAdapter.STATE_DISCONNECTED) {
                PalLog.d(TAG, "onReceive->AudioManager else Bluetooth sco state => " + "STATE_DISCONNECTED");
                stopBluetooth(false);
                EventBus.getDefault().post(new EBChangeToBluetoothPlay(false, false));
            } else if (isConnect == BluetoothAdapter.STATE_CONNECTED) {
                PalLog.d(TAG, "onReceive->AudioManager else Bluetooth sco state => " + "STATE_CONNECTED");
                // On a new connection, the receiver is registered again and the proxy requested.
                initBluetooth();
            } else {
                PalLog.d(TAG, "onReceive:Bluetooth state => " + isConnect + " "
                        + "BluetoothAdapter.STATE_DISCONNECTED=" + BluetoothAdapter.STATE_DISCONNECTED);
            }

        } else if ("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED".equals(action)) {
            // The extra name is BluetoothProfile.EXTRA_STATE. The default -1 matches neither
            // branch, so nothing changes.
            isConnect = intent.getIntExtra(
                    "android.bluetooth.profile.extra.STATE", -1);
            PalLog.d(TAG, "onReceive:ACTION_AUDIO_STATE_CHANGED state=" + isConnect);

            if (isConnect == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                isScoConnected = false;
                EventBus.getDefault().post(new EBChangeToBluetoothPlay(false, false));
            } else if (isConnect == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                // Marks SCO up, posts EBChangeToBluetoothPlay(true, false) and calls
                // WakeLock.stopSensor.
                isScoConnected = true;
                EventBus.getDefault().post(new EBChangeToBluetoothPlay(true, false));
                WakeLock.stopSensor();
            }

        }
    }

    /**
     * route audio to bluetooth headset.
     */
    public boolean routeAudioToBluetooth() {
        PalLog.d(TAG, "routeAudioToBluetooth:entry!");

        ensureInit();

        // Each unmet precondition returns false before any audio state is touched.
        if (mBluetoothAdapter == null || mAudioManager == null) {
            PalLog.e(TAG, "routeAudioToBluetooth:mBluetoothAdapter or mAudioManager is null>error!");
            return false;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            PalLog.e(TAG, "routeAudioToBluetooth:mBluetoothAdapter is not enabled>error!");
            return false;
        }

        if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
            PalLog.e(TAG, "routeAudioToBluetooth:mAudioManager.isBluetoothScoAvailableOffCall false>error!");
            return false;
        }

        checkMode();

        // Also stores the chosen headset in mBluetoothDevice for the proxy checks.
        boolean isBlue = isBluetoothHeadsetAvailable();

        if (!isBlue) {
            PalLog.e(TAG, "routeAudioToBluetooth:isBluetoothHeadsetAvailable= false");
            return false;
        }

        // Set on every call, whatever checkMode did.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // When SCO is off, this starts it and leaves isScoConnected to the broadcast. When SCO is
        // already on, the same calls run and the flag is set directly.
        if (!mAudioManager.isBluetoothScoOn()) {
            PalLog.e(TAG, "routeAudioToBluetooth:Bluetooth sco off, let's start it");
            mAudioManager.startBluetoothSco();

            try {
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.setBluetoothScoOn(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            WakeLock.stopSensor();
        } else {
            mAudioManager.startBluetoothSco();
            try {
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.setBluetoothScoOn(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WakeLock.stopSensor();
            isScoConnected = true;
            PalLog.d(TAG, "routeAudioToBluetooth:mAudioManager.isBluetoothScoOn()= true");
        }

        // Reflects the state right now. After starting SCO, this is usually false until the
        // broadcast arrives, unless isScoConnected was already true, and the retry loop keeps
        // trying.
        return isUsingBluetoothAudioRoute();
    }

    /**
     * Takes effect only for proxy connections after this call; only destroy turns it off again.
     */
    public void setBluetoothAutoConnect() {
        this.autoRouteToBlueTooth = true;
    }

    /**
     * start and route audio to bluetooth.
     * 
     * @return true if audio route to bluetooth success.
     */
    public boolean startAndRouteAudioToBluetooth() {
        // The proxy arrives asynchronously. If none is held yet, the routing below returns false
        // through isUsingBluetoothAudioRoute.
        startBluetooth();
        return routeAudioToBluetooth();
    }
}
