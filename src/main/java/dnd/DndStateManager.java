package dnd;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.eventbus.EBChangeOneKeyDnd;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.PalLog;
import com.qualetia.DndAppWidgetProvider;

import de.greenrobot.event.EventBus;

/**
 * Keeps the do-not-disturb home screen widget showing the current one-key DND state while a
 * widget is placed.
 */
public class DndStateManager {
    private static final String TAG = "DndStateManager";
    private static volatile DndStateManager sInstance;

    public static DndStateManager getInstance() {
        if (sInstance == null) {
            synchronized (DndStateManager.class) {
                if (sInstance == null) {
                    sInstance = new DndStateManager();
                }
            }
        }
        return sInstance;
    }

    private DndStateManager() {
    }

    /** A widget was (re)built: show the current state and follow later changes. */
    public void onWidgetUpdated() {
        PalLog.d(TAG, "onWidgetUpdated");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DndAppWidgetProvider.refreshWidget(MyAppApplication.getContext(),
                NotDisturbManager.isOneKeyDndCheckLoginState());
    }

    /** The last widget was removed: stop following the state. */
    public void onWidgetDisabled() {
        PalLog.d(TAG, "onWidgetDisabled");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EBChangeOneKeyDnd event) {
        DndAppWidgetProvider.refreshWidget(MyAppApplication.getContext(), event.isOneKeyDnd());
    }
}
