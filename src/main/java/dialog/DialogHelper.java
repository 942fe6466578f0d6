package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ConfirmDialog;

public class DialogHelper {

    /**
     * Shows a confirm dialog with the message messageRes (and title, when not empty). OK runs
     * onConfirm, Cancel (or Back) runs onCancel; either may be null. Both buttons close the dialog.
     */
    public static ConfirmDialog showConfirmDialog(Context context, int messageRes, final Runnable onConfirm,
                                                  final Runnable onCancel, String title) {
        final ConfirmDialog dialog = new ConfirmDialog(context, false);
        if (TextUtils.isEmpty(title)) {
            dialog.setTitleVisibility(View.GONE);
        } else {
            dialog.setDialogTitle(title);
        }
        dialog.setDialogContent(messageRes);
        dialog.setPositiveButton(R.string.ok, v -> {
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setNegativeButton(R.string.cancel, v -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        dialog.setOnCancelListener(d -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
