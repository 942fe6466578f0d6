/*
 * Lets the user rotate a picture in quarter turns and save it. onCreate decodes the picture from
 * the content Uri in the intent and builds the screen in code: the image fills a black frame, with
 * cancel, rotate and OK buttons along the bottom. Each rotation replaces mBitmap, so save writes
 * whatever orientation is showing. Callers read the saved file's path from the result with
 * getEditedImagePath.
 */
package com.galrotor.piceditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image editor: shows the image given by EXTRA_IMAGE_URI, lets the user turn it, and on "done"
 * writes it as JPEG to EXTRA_IMAGE_SAVE_PATH and returns RESULT_OK with that path. Cancel returns
 * RESULT_CANCELED.
 */
public class IMGEditActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private Bitmap mBitmap;
    private ImageView mImageView;

    /** Path of the saved image in the editor's result, or null. */
    public static String getEditedImagePath(Intent data) {
        // This is null when the result intent is null or carries no path, for example after
        // cancel.
        return data == null ? null : data.getStringExtra(EXTRA_IMAGE_SAVE_PATH);
    }

    /** Same as getEditedImagePath. */
    public static String getEditResultPath(Intent data) {
        return getEditedImagePath(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        mBitmap = uri == null ? null : decode(uri);
        // Without a readable picture, the editor ends as cancelled before any view is built.
        if (mBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setImageBitmap(mBitmap);
        root.addView(mImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button(getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }));
        bar.addView(button("\u21bb", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate();
            }
        }));
        bar.addView(button(getString(android.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        // Zero width with weight 1 gives the three buttons equal shares of the bar.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private Bitmap decode(Uri uri) {
        // Read errors and denied access give null. decodeStream also returns null for data it
        // cannot decode, and either case ends onCreate as cancelled.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        // A 90 degree clockwise turn swaps the sides: a 400x300 bitmap becomes 300x400, and four
        // presses restore the first orientation.
        matrix.postRotate(90);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mImageView.setImageBitmap(mBitmap);
    }

    private void save() {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        if (path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders of the target path are created. If that fails, opening the stream below
        // throws and the result is cancelled.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The image is written as JPEG at quality 95 whatever the source format, so any
            // transparency is lost.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The result holds the absolute path, so a relative save path comes back resolved.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, file.getAbsolutePath()));
        finish();
    }
}
