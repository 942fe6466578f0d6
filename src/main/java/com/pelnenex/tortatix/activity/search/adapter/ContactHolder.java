/*
 * Binds one contact search result row. The name is highlighted where the search matched, the
 * department or a "user does not exist" note is shown under it, and a robot or service label is
 * added when the contact has one. The match offset in the expand range is relative to the matched
 * field, so it is shifted by the lengths of the name parts shown before that field before
 * coloring. Deleted users get a delete button in place of the info button. Info, row and delete
 * clicks go to the adapter's listener only when one is set.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.robot.LabelViewUtil;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.repository.user.UserNotExistRepository;
import com.pelnenex.tortatix.utils.CommonUtil;

public class ContactHolder extends DescHolder {
    public static final String TAG = "ContactHolder";

    /**
     * Shows the department name, or the "user does not exist" text for deleted users.
     */
    TextView mTeamName;
    ImageView mPersonInfo;
    ImageView mDeleteUser;
    /**
     * Hidden on every bind before showLabel runs, because showLabel only ever sets a label and
     * never hides one.
     */
    TextView mTvLabel;

    public ContactHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        super.initView();
        mTeamName = itemView.findViewById(R.id.tv_team_name);
        mPersonInfo = itemView.findViewById(R.id.iv_person_info);
        mDeleteUser = itemView.findViewById(R.id.iv_person_delete_not_exist);
        mTvLabel = itemView.findViewById(R.id.tv_label);
    }

    @Override
    public void onBindItemViewHolder(DescHolder searchGroupChildViewHolder, int  sectionPosition, final int position, BaseSearchEntity baseSearchEntity) {
        super.onBindItemViewHolder(searchGroupChildViewHolder, sectionPosition, position, baseSearchEntity);
        // The entity is cast without a check, so this holder must only receive contact entities.
        final SearchEntityContact searchEntityContact = (SearchEntityContact) baseSearchEntity;

        final ContactHolder holder = (ContactHolder) searchGroupChildViewHolder;

        // Without a range the plain title is shown; with one the highlight is applied to
        // getShowName, not to the title.
        Range range = searchEntityContact.getExpandRange();
        if (range != null) {
            int matchIndex = range.getOffset();
            int matchLength = range.getCount();

            String matchString = searchEntityContact.getShowName();
            int matchField = searchEntityContact.getExpandRange().getMatchFieldKey();
            boolean isHasMemo = searchEntityContact.hasMemoname();
            // Shift the match offset by the name parts shown before the matched field
            if (searchEntityContact.hasNickname()) {
                // Each preceding part adds its length plus 1 for the separator. Example: memo
                // "Bo", username "Anna", field 3 at offset 1 gives 1 + 2 + 4 + 2 = 9. Field 1 at
                // offset 1 gives 1 + 2 + 1 = 4.
                if (isHasMemo) {
                    if (1 == matchField) {
                        matchIndex = matchIndex + searchEntityContact.getMemoname().length() + 1;
                    } else if (3 == matchField) {
                        matchIndex = matchIndex + searchEntityContact.getMemoname().length() + searchEntityContact.getUsername().length() + 2;
                    }
                } else {
                    // With a nickname but no memo, only field 3 moves, by the username length plus
                    // 1.
                    if (3 == matchField) {
                        matchIndex = matchIndex + searchEntityContact.getUsername().length() + 1;
                    }
                }
            } else {
                // Without a nickname, only field 1 is shifted and only when a memo exists. Field 3
                // keeps its raw offset here.
                if (isHasMemo && 1 == matchField) {
                    matchIndex = matchIndex + searchEntityContact.getMemoname().length() + 1;
                }
            }
            CharSequence ss = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, matchString, matchIndex, matchLength);
            holder.mTitleNameTextView.setText(ss);
        } else {
            holder.mTitleNameTextView.setText(searchEntityContact.getTitle());
        }

        // Hidden first so that a recycled row loses its old text. For deleted users the department
        // branch is skipped and showDeleteButton makes the view visible again with its own text.
        holder.mTeamName.setVisibility(View.GONE);
        if (!UserNotExistRepository.getInstance().isUserDeleted(searchEntityContact.getCode())) {
            if (TextUtils.isEmpty(searchEntityContact.getDeptName())) {
                holder.mTeamName.setVisibility(View.GONE);
            } else {
                holder.mTeamName.setVisibility(View.VISIBLE);
                holder.mTeamName.setText(searchEntityContact.getDeptName());
            }
        }
        // The user avatar is loaded for every contact, deleted or not, with the title passed to
        // the loader.
        AvatarLoader.loadUserAvatar(mCon, searchEntityContact.getCode(), holder.mHeadImageView, "", searchEntityContact.getTitle());

        showDeleteButton(searchEntityContact, holder);

        holder.mTvLabel.setVisibility(View.GONE);
        showLabel(holder.mTvLabel, searchEntityContact);

        // Without a listener no click handlers are set on the three views.
        if (mOnSearchItemClickListener != null) {
            holder.mPersonInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSearchItemClickListener.onPersonInfoClick(searchEntityContact);
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSearchItemClickListener.onContactItemLayoutClick(searchEntityContact);
                }
            });
            holder.mDeleteUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSearchItemClickListener.onDeleteNotExistUser(searchEntityContact);
                }
            });
        }
    }

    /**
     * Requires both getIs_robot() == 1 and a non-empty reply type. A type of "0" gets the
     * service-account label and any other value the robot-account label.
     */
    private void showLabel(TextView mTvLabel, SearchEntityContact searchEntityContact) {
        String replyType = searchEntityContact.getReplyType();
        if (searchEntityContact.getIs_robot() == 1 && !TextUtils.isEmpty(replyType)) {
            if (TextUtils.equals(replyType, "0")) {
                LabelViewUtil.setServiceAccountLabel(mTvLabel);
            } else {
                LabelViewUtil.setRobotAccountLabel(mTvLabel);
            }
        }
    }

    /**
     * Runs after the department step, so for deleted users its "user does not exist" text replaces
     * whatever the team-name view held.
     */
    private void showDeleteButton(SearchEntityContact searchEntityContact, ContactHolder holder) {
        if (UserNotExistRepository.getInstance().isUserDeleted(searchEntityContact.getCode())){
            holder.mDeleteUser.setVisibility(View.VISIBLE);
            holder.mPersonInfo.setVisibility(View.GONE);
            holder.mTeamName.setVisibility(View.VISIBLE);
            holder.mTeamName.setText(mCon.getResources().getString(R.string.user_does_not_exist));
        }else {
            holder.mDeleteUser.setVisibility(View.GONE);
            holder.mPersonInfo.setVisibility(View.VISIBLE);
        }
    }
}
