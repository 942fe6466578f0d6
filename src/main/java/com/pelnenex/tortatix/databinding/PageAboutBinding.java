/*
 * Binds the page_about layout, whose ScrollView root contains nine required children, to typed
 * final fields. The children are two ImageViews for the version arrow and logo, five
 * RelativeLayouts for the version, rate, tell-friend, agreement and privacy rows, and two
 * TextViews. inflate builds the tree and calls bind. bind checks the children one by one in
 * declaration order and throws on the first one absent, naming it by resource name. When all nine
 * are found, bind passes them with the root to the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageAboutBinding implements ViewBinding {
  /**
   * The root is typed as ScrollView, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView idIvVerArrow;

  /**
   * The five RelativeLayout fields refer to container rows, not text views; listeners or
   * visibility set on them affect the whole row.
   */
  @NonNull
  public final RelativeLayout idRlMyVersion;

  @NonNull
  public final RelativeLayout idRlRate;

  @NonNull
  public final RelativeLayout idRlTellFriend;

  @NonNull
  public final RelativeLayout idRlUserAgreement;

  @NonNull
  public final RelativeLayout idRlUserPrivacy;

  @NonNull
  public final TextView idTvRateApp;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Despite its prefix, this field is a TextView, and bind casts it as one.
   */
  @NonNull
  public final TextView ivTvVersion;

  @NonNull
  public static PageAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent shape the layout params; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.page_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAboutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      // Nine checks run in sequence, and any one failing skips the rest. For example, if
      // id_rl_rate and iv_logo are both missing, the third check breaks out first and the message
      // ends in ":id/id_rl_rate".
      id = R.id.id_iv_ver_arrow;
      ImageView idIvVerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvVerArrow == null) {
        break missingId;
      }

      id = R.id.id_rl_my_version;
      RelativeLayout idRlMyVersion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlMyVersion == null) {
        break missingId;
      }

      id = R.id.id_rl_rate;
      RelativeLayout idRlRate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlRate == null) {
        break missingId;
      }

      id = R.id.id_rl_tell_friend;
      RelativeLayout idRlTellFriend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlTellFriend == null) {
        break missingId;
      }

      id = R.id.id_rl_user_agreement;
      RelativeLayout idRlUserAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlUserAgreement == null) {
        break missingId;
      }

      id = R.id.id_rl_user_privacy;
      RelativeLayout idRlUserPrivacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlUserPrivacy == null) {
        break missingId;
      }

      id = R.id.id_tv_rate_app;
      TextView idTvRateApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvRateApp == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The last lookup is reached only when the eight before it succeeded.
      id = R.id.iv_tv_version;
      TextView ivTvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTvVersion == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException.
      return new PageAboutBinding((ScrollView) rootView, idIvVerArrow, idRlMyVersion, idRlRate,
          idRlTellFriend, idRlUserAgreement, idRlUserPrivacy, idTvRateApp, ivLogo, ivTvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageAboutBinding(@NonNull ScrollView rootView, @NonNull ImageView idIvVerArrow,
      @NonNull RelativeLayout idRlMyVersion, @NonNull RelativeLayout idRlRate,
      @NonNull RelativeLayout idRlTellFriend, @NonNull RelativeLayout idRlUserAgreement,
      @NonNull RelativeLayout idRlUserPrivacy, @NonNull TextView idTvRateApp,
      @NonNull ImageView ivLogo, @NonNull TextView ivTvVersion) {
    this.rootView = rootView;
    this.idIvVerArrow = idIvVerArrow;
    this.idRlMyVersion = idRlMyVersion;
    this.idRlRate = idRlRate;
    this.idRlTellFriend = idRlTellFriend;
    this.idRlUserAgreement = idRlUserAgreement;
    this.idRlUserPrivacy = idRlUserPrivacy;
    this.idTvRateApp = idTvRateApp;
    this.ivLogo = ivLogo;
    this.ivTvVersion = ivTvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
