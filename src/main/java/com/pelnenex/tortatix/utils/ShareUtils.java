/*
 * Starts Android share flows through a chooser: plain text with an optional subject, one URI with
 * accompanying text, or one image URI with read and write URI grants. Each method builds a send
 * Intent, wraps it with Intent.createChooser and starts it from the given Context.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class ShareUtils {

  public static void shareText(Context context, String dialogTitle, String shareText) {
    shareText(context, dialogTitle, shareText, "");
  }

  public static void shareText(Context context, String dialogTitle, String shareText, String shareTitle) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");

    // An empty or null subject is left off the Intent instead of being sent blank.
    if (!StringUtils.isEmpty(shareTitle)) {
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
    }

    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a Context that is not an Activity, such
    // as the application context.
    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(Intent.createChooser(sendIntent, dialogTitle));
  }

  private ShareUtils() {
  }

  public static void shareFile(Context con, String shaeTitle, String text, Uri uri) {

    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

    if (uri != null) {
      ArrayList<Uri> pics = new ArrayList<>();
      pics.add(uri);
      shareIntent.setType("image/*");
      shareIntent.putExtra("sms_body", text);
      shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pics);

    } else {
      shareIntent.setType("text/plain");
    }
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, text);
    shareIntent.putExtra(Intent.EXTRA_TITLE, shaeTitle);
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    con.startActivity(Intent.createChooser(shareIntent, shaeTitle));

  }

  public static void shareImage(Context context, Uri uri, String title) {
    ArrayList<Uri> uris = new ArrayList<>();
    uris.add(uri);
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    intent.setType("image/*");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    Intent share = Intent.createChooser(intent, title);
    if (share == null) {
      return;
    }
    // The chooser starts only when some activity can handle it, so nothing happens instead of
    // ActivityNotFoundException.
    if (share.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(share);
    }

  }

}
