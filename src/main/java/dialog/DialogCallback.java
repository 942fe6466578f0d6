package dialog;

/**
 * Called once a LoadingDialog that showed its result has gone.
 */
public interface DialogCallback {

    void onDismiss();
}
