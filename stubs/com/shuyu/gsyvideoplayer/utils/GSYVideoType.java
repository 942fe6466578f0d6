// Stand-in for GSYVideoPlayer's display settings (com.shuyu.gsyvideoplayer.utils.GSYVideoType): how players fit the
// video into their view.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The video keeps its aspect ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The video fills the whole view. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
