package ui.imageedit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrotor.piceditor.IMGEditActivity;

import java.io.File;

/**
 * Builds the intent that opens the image editor on an image; the edited image is saved to the
 * given file (see IMGEditActivity.getEditedImagePath for the result).
 */
public final class ImageEditorLauncher {

    private ImageEditorLauncher() {
    }

    public static Intent createEditIntent(Context context, Uri source, File saveFile) {
        Intent intent = new Intent(context, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, source);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, saveFile.getAbsolutePath());
        return intent;
    }
}
