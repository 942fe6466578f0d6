package app.bridge;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * What a page in a CommonWebView reports to its host: page load events, title and progress,
 * full-screen video, scanned images, activity results and the URL routing decisions.
 */
public interface WebStrategy {

    void doFullVideo();

    void exitFullVideo();

    String getUserAgent();

    void onPageFinished(String url);

    void onPageStarted(String url, Bitmap favicon);

    void setReceivedTitle(String title);

    void onProgressChanged(int newProgress);

    void onWebForResult(int requestCode, int resultCode, Intent data);

    void onPageCommitVisible(String url);

    void onScanImage(String url, boolean isLongClick);

    void onReceivedError();

    /**
     * @return true when the url was handled here (another app or an in-view load)
     */
    boolean shouldNavToThirdApp(String url);

    /**
     * @return true when the url was routed to a native page and must not load in the view
     */
    boolean shouldOverrideUrlLoading(String url);
}
