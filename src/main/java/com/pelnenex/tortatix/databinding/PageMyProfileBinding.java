/*
 * Builds a typed holder for the page_my_profile layout, whose root is a ScrollView. It exposes
 * forty child views as final public fields: rows (RelativeLayout), labels and values (TextView),
 * arrows and icons (ImageView), one LinearLayout container and an AvatarImageView. inflate creates
 * the tree and delegates to bind. bind resolves every child by id before constructing the binding,
 * so callers either get all forty references or an exception naming the first absent id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageMyProfileBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type; getRoot returns it
   * unchanged.
   */
  private final ScrollView rootView;

  public final ImageView idIvAvaterArrow;

  public final RelativeLayout idRlCreateMemberName;

  public final RelativeLayout idRlMyProfileAccount;

  public final RelativeLayout idRlSetLogo;

  /**
   * Comes from the external avatarimageview library, so bind needs the view under id_rv_user_head
   * to be that class or a subclass.
   */
  public final AvatarImageView idRvUserHead;

  public final TextView idTvCreateMemberEmail;

  public final TextView idTvCreateMemberPhone;

  public final TextView idTvMyProfileAccount;

  public final TextView idTvMyProfileAccountName;

  public final TextView idTvPersonDetailName;

  /**
   * Declared as TextView despite the iv prefix, matching the TextView cast bind applies to the
   * iv_email lookup.
   */
  public final TextView ivEmail;

  public final TextView ivJobNumber;

  public final TextView ivJobNumberName;

  public final TextView ivMyContactCard;

  public final ImageView ivMyContactCardArrow;

  public final TextView ivName;

  public final TextView ivNickname;

  public final ImageView ivNicknameArrow;

  public final TextView ivOfficeInfo;

  public final TextView ivOutShowTeam;

  public final ImageView ivOutShowTeamArrow;

  public final TextView ivPhone;

  /**
   * One of the ImageView fields whose lookup in bind casts to ImageView; a view of another type
   * under iv_qrcode throws ClassCastException.
   */
  public final ImageView ivQrcode;

  public final ImageView ivQrcodeRight;

  /**
   * The only LinearLayout child field, resolved from ll_my_profile_team_list like any other
   * required view.
   */
  public final LinearLayout llMyProfileTeamList;

  public final RelativeLayout rlCreateMemberEmail;

  public final RelativeLayout rlCreateMemberPhone;

  public final RelativeLayout rlCreateNickname;

  public final RelativeLayout rlJobName;

  public final RelativeLayout rlJobNumber;

  public final RelativeLayout rlMyContactCard;

  public final RelativeLayout rlOutShowTeam;

  public final RelativeLayout rlQrcode;

  public final RelativeLayout rlSex;

  public final TextView tvJobName;

  public final TextView tvOutShowTeamContent;

  public final TextView tvPersonNickname;

  public final TextView tvQrcode;

  public final TextView tvSex;

  public final TextView tvSexTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate overloads that
   * end in bind. Parameter order matches the order of the lookups in bind, and each argument is
   * stored as given in the same-named field.
   */
  private PageMyProfileBinding(ScrollView rootView, ImageView idIvAvaterArrow,
      RelativeLayout idRlCreateMemberName, RelativeLayout idRlMyProfileAccount,
      RelativeLayout idRlSetLogo, AvatarImageView idRvUserHead, TextView idTvCreateMemberEmail,
      TextView idTvCreateMemberPhone, TextView idTvMyProfileAccount,
      TextView idTvMyProfileAccountName, TextView idTvPersonDetailName, TextView ivEmail,
      TextView ivJobNumber, TextView ivJobNumberName, TextView ivMyContactCard,
      ImageView ivMyContactCardArrow, TextView ivName, TextView ivNickname,
      ImageView ivNicknameArrow, TextView ivOfficeInfo, TextView ivOutShowTeam,
      ImageView ivOutShowTeamArrow, TextView ivPhone, ImageView ivQrcode, ImageView ivQrcodeRight,
      LinearLayout llMyProfileTeamList, RelativeLayout rlCreateMemberEmail,
      RelativeLayout rlCreateMemberPhone, RelativeLayout rlCreateNickname, RelativeLayout rlJobName,
      RelativeLayout rlJobNumber, RelativeLayout rlMyContactCard, RelativeLayout rlOutShowTeam,
      RelativeLayout rlQrcode, RelativeLayout rlSex, TextView tvJobName,
      TextView tvOutShowTeamContent, TextView tvPersonNickname, TextView tvQrcode, TextView tvSex,
      TextView tvSexTitle) {
    this.rootView = rootView;
    this.idIvAvaterArrow = idIvAvaterArrow;
    this.idRlCreateMemberName = idRlCreateMemberName;
    this.idRlMyProfileAccount = idRlMyProfileAccount;
    this.idRlSetLogo = idRlSetLogo;
    this.idRvUserHead = idRvUserHead;
    this.idTvCreateMemberEmail = idTvCreateMemberEmail;
    this.idTvCreateMemberPhone = idTvCreateMemberPhone;
    this.idTvMyProfileAccount = idTvMyProfileAccount;
    this.idTvMyProfileAccountName = idTvMyProfileAccountName;
    this.idTvPersonDetailName = idTvPersonDetailName;
    this.ivEmail = ivEmail;
    this.ivJobNumber = ivJobNumber;
    this.ivJobNumberName = ivJobNumberName;
    this.ivMyContactCard = ivMyContactCard;
    this.ivMyContactCardArrow = ivMyContactCardArrow;
    this.ivName = ivName;
    this.ivNickname = ivNickname;
    this.ivNicknameArrow = ivNicknameArrow;
    this.ivOfficeInfo = ivOfficeInfo;
    this.ivOutShowTeam = ivOutShowTeam;
    this.ivOutShowTeamArrow = ivOutShowTeamArrow;
    this.ivPhone = ivPhone;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeRight = ivQrcodeRight;
    this.llMyProfileTeamList = llMyProfileTeamList;
    this.rlCreateMemberEmail = rlCreateMemberEmail;
    this.rlCreateMemberPhone = rlCreateMemberPhone;
    this.rlCreateNickname = rlCreateNickname;
    this.rlJobName = rlJobName;
    this.rlJobNumber = rlJobNumber;
    this.rlMyContactCard = rlMyContactCard;
    this.rlOutShowTeam = rlOutShowTeam;
    this.rlQrcode = rlQrcode;
    this.rlSex = rlSex;
    this.tvJobName = tvJobName;
    this.tvOutShowTeamContent = tvOutShowTeamContent;
    this.tvPersonNickname = tvPersonNickname;
    this.tvQrcode = tvQrcode;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PageMyProfileBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static PageMyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. With a non-null parent it only supplies layout params,
    // and addView below does the attaching. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.page_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root. If page_my_profile lacks any of the forty ids, this
    // inflate call throws instead of returning.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as its root is a ScrollView and
   * it contains every id looked up below.
   */
  public static PageMyProfileBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break in this block jumps past the return to the throw, and id keeps the value of the
    // lookup that failed. Example: if the first five views resolve but id_tv_create_member_email
    // is missing, id equals R.id.id_tv_create_member_email. The error names it, and the remaining
    // thirty-four lookups are skipped.
    missingId: {
      // Lookups run in alphabetical order of id name, from id_iv_avater_arrow to tv_sex_title, so
      // with several ids missing, the one reported is the alphabetically first.
      id = R.id.id_iv_avater_arrow;
      ImageView idIvAvaterArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvAvaterArrow == null) {
        break missingId;
      }

      id = R.id.id_rl_create_member_name;
      RelativeLayout idRlCreateMemberName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlCreateMemberName == null) {
        break missingId;
      }

      id = R.id.id_rl_my_profile_account;
      RelativeLayout idRlMyProfileAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlMyProfileAccount == null) {
        break missingId;
      }

      id = R.id.id_rl_set_logo;
      RelativeLayout idRlSetLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlSetLogo == null) {
        break missingId;
      }

      id = R.id.id_rv_user_head;
      // If this id is present but holds a plain ImageView instead of an AvatarImageView, the cast
      // throws ClassCastException before the null check runs.
      AvatarImageView idRvUserHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (idRvUserHead == null) {
        break missingId;
      }

      id = R.id.id_tv_create_member_email;
      TextView idTvCreateMemberEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCreateMemberEmail == null) {
        break missingId;
      }

      id = R.id.id_tv_create_member_phone;
      TextView idTvCreateMemberPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCreateMemberPhone == null) {
        break missingId;
      }

      id = R.id.id_tv_my_profile_account;
      TextView idTvMyProfileAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvMyProfileAccount == null) {
        break missingId;
      }

      id = R.id.id_tv_my_profile_account_name;
      TextView idTvMyProfileAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvMyProfileAccountName == null) {
        break missingId;
      }

      id = R.id.id_tv_person_detail_name;
      TextView idTvPersonDetailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvPersonDetailName == null) {
        break missingId;
      }

      // The cast is TextView even though the id starts with iv, so the layout entry for iv_email
      // must be a TextView or a subclass.
      id = R.id.iv_email;
      TextView ivEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_job_number;
      TextView ivJobNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivJobNumber == null) {
        break missingId;
      }

      id = R.id.iv_job_number_name;
      TextView ivJobNumberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivJobNumberName == null) {
        break missingId;
      }

      id = R.id.iv_my_contact_card;
      TextView ivMyContactCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyContactCard == null) {
        break missingId;
      }

      id = R.id.iv_my_contact_card_arrow;
      ImageView ivMyContactCardArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyContactCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_name;
      TextView ivName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      TextView ivNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.iv_nickname_arrow;
      ImageView ivNicknameArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameArrow == null) {
        break missingId;
      }

      // Also cast to TextView despite the iv prefix, like the other iv-named text lookups in this
      // block.
      id = R.id.iv_office_info;
      TextView ivOfficeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivOfficeInfo == null) {
        break missingId;
      }

      id = R.id.iv_out_show_team;
      TextView ivOutShowTeam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivOutShowTeam == null) {
        break missingId;
      }

      id = R.id.iv_out_show_team_arrow;
      ImageView ivOutShowTeamArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOutShowTeamArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      TextView ivPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_right;
      ImageView ivQrcodeRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeRight == null) {
        break missingId;
      }

      id = R.id.ll_my_profile_team_list;
      // A LinearLayout subclass under this id passes the cast; a different ViewGroup type throws
      // ClassCastException.
      LinearLayout llMyProfileTeamList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyProfileTeamList == null) {
        break missingId;
      }

      id = R.id.rl_create_member_email;
      RelativeLayout rlCreateMemberEmail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCreateMemberEmail == null) {
        break missingId;
      }

      id = R.id.rl_create_member_phone;
      RelativeLayout rlCreateMemberPhone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCreateMemberPhone == null) {
        break missingId;
      }

      id = R.id.rl_create_nickname;
      RelativeLayout rlCreateNickname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCreateNickname == null) {
        break missingId;
      }

      id = R.id.rl_job_name;
      RelativeLayout rlJobName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlJobName == null) {
        break missingId;
      }

      id = R.id.rl_job_number;
      RelativeLayout rlJobNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlJobNumber == null) {
        break missingId;
      }

      id = R.id.rl_my_contact_card;
      RelativeLayout rlMyContactCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMyContactCard == null) {
        break missingId;
      }

      id = R.id.rl_out_show_team;
      RelativeLayout rlOutShowTeam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOutShowTeam == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tv_out_show_team_content;
      TextView tvOutShowTeamContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutShowTeamContent == null) {
        break missingId;
      }

      id = R.id.tv_person_nickname;
      TextView tvPersonNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNickname == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_title;
      // Last of the forty checks. Reaching the return below means none of the breaks fired.
      TextView tvSexTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since many of them share the
      // TextView type, swapping two would still type-check but bind views to the wrong fields. The
      // ScrollView cast fails with ClassCastException if bind was given a different root type.
      return new PageMyProfileBinding((ScrollView) rootView, idIvAvaterArrow, idRlCreateMemberName,
          idRlMyProfileAccount, idRlSetLogo, idRvUserHead, idTvCreateMemberEmail,
          idTvCreateMemberPhone, idTvMyProfileAccount, idTvMyProfileAccountName,
          idTvPersonDetailName, ivEmail, ivJobNumber, ivJobNumberName, ivMyContactCard,
          ivMyContactCardArrow, ivName, ivNickname, ivNicknameArrow, ivOfficeInfo, ivOutShowTeam,
          ivOutShowTeamArrow, ivPhone, ivQrcode, ivQrcodeRight, llMyProfileTeamList,
          rlCreateMemberEmail, rlCreateMemberPhone, rlCreateNickname, rlJobName, rlJobNumber,
          rlMyContactCard, rlOutShowTeam, rlQrcode, rlSex, tvJobName, tvOutShowTeamContent,
          tvPersonNickname, tvQrcode, tvSex, tvSexTitle);
    }
    // Only runs after a break, so id is always one of the ids tried above. The resulting name has
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers of bind and inflate see for a layout missing a required
    // id. The message ends with the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
