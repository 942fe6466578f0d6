package insets;

/**
 * Told when the soft keyboard (IME) or the system bars change.
 */
public interface OnWindowInsetsListener {

    /**
     * @param imeVisible          whether the soft keyboard is shown
     * @param imeHeight           keyboard height in px (bottom IME inset)
     * @param statusBarHeight     status bar height in px, 0 when hidden
     * @param navigationBarHeight navigation bar height in px, 0 when hidden
     */
    void onWindowInsetsChanged(boolean imeVisible, int imeHeight, int statusBarHeight, int navigationBarHeight);
}
