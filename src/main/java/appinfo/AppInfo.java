package appinfo;

/**
 * Keyboard and navigation bar state of the current window, kept up to date by
 * uiutils.KeyboardUtils (heights in px).
 */
public class AppInfo {
    public static boolean IS_SOFT_KEYBOARD_VISIBLE = false;
    public static boolean IS_NAVIGATION_BAR_VISIBLE = false;
    /** Height of the area the soft keyboard covers, including a navigation bar below it. */
    public static int SOFT_INPUT_HEIGHT = 0;
    public static int NAVIGATION_BAR_HEIGHT = 0;
}
