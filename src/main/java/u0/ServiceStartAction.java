package u0;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.eventbus.EBChangeOneKeyDnd;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * Carries out the action passed to MainProcessHelpService with its start.
 */
public class ServiceStartAction {

    private static final String TAG = "ServiceStartAction";
    /**
     * 桌面免打扰小部件被点击：切换一键免打扰
     */
    public static final int ACTION_CHANGE_ONE_KEY_DND = 2;

    public static void handle(Context context, int action) {
        PalLog.d(TAG, "handle action=" + action);
        if (action == ACTION_CHANGE_ONE_KEY_DND && MyAppSetting.getHasLogined(context)) {
            // Memory first, then the upload; a successful upload persists the bean.
            NotDisturbManager.changeOneKeyDndCheckLoginStatus(false);
            NotDisturbManager.synNotDisturbAttribute();
            EventBus.getDefault().post(new EBChangeOneKeyDnd(NotDisturbManager.isOneKeyDnd()));
        }
    }
}
