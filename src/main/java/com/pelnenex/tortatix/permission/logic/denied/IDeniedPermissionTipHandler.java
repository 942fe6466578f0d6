package com.pelnenex.tortatix.permission.logic.denied;

import android.app.Activity;

/**
 * Tells the user that permissions were denied and offers the settings screen.
 */
public interface IDeniedPermissionTipHandler {

    void showTip(Activity activity, PermissionTipInfo permissionTipInfo, Callback callback);

    void hideTip();

    interface Callback {
        /** The user chose to open the settings. */
        void onSetting();

        void onCancel();
    }

    /** Title and text of the tip. */
    class PermissionTipInfo {
        private final String title;
        private final String content;

        public PermissionTipInfo(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "PermissionTipInfo{title='" + title + "', content='" + content + "'}";
        }
    }
}
