/*
 * Shows a list of User contacts with selection check boxes, optional title headers and alphabet
 * catalog letters. getView reuses rows through a ViewHolder. For each row it loads the avatar,
 * falling back to ImageUrlCache, marks the user's own entry, dims entries that cannot be cancelled
 * and sets the check state from SelectUserMemory. A tap either commits a single selection through
 * the listener, or toggles the user through SelectUserDealCheckedPresenter and posts
 * EBRefreshSelectUser with type 5. The section methods map sortLetters first characters to row
 * positions and back; catalog headers are shown where that character changes.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import de.greenrobot.event.EventBus;

public class SelectUserAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * The adapter keeps the caller's list reference and reads it directly on every call, so the
     * caller's changes show after notifyDataSetChanged.
     */
    public List<User> list;
    private OnItemClickListener itemClickListener;

    /**
     * false :不显示标题
     */
    private boolean ifShowAdapterTitle = true;


    public SelectUserAdapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public User getItem(int position) {
        // Unlike getCount, there is no null guard here, so this fails if list is null.
        return this.list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow rows rather than users.
        return position;
    }

    /**
     * Linear scan that returns the first index whose uppercased first sortLetters character equals
     * section, or -1. Null items and empty sortLetters are skipped. For example, section 'B'
     * matches sortLetters "b" at index 3 and returns 3.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            BaseSortData baseSortData = list.get(i);
            if (baseSortData == null) {
                continue;
            }
            String sortStr = baseSortData.sortLetters;
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 返回该位置排序字母的首字符，没有时返回0。
     */
    public int getSectionForPosition(int position) {
        // The character is returned as stored, without uppercasing, so "b" and "B" give different
        // values. Negative positions, out-of-range positions, null items and empty sortLetters all
        // give 0. isFirstSection relies on this for position 0, whose previous position is -1.
        try {
            if (list != null && position >= 0) {
                if (position < list.size()) {
                    BaseSortData baseSortData = list.get(position);
                    if (baseSortData == null) {
                        return 0;
                    }
                    String sortStr = baseSortData.sortLetters;
                    if (TextUtils.isEmpty(sortStr)) {
                        return 0;
                    }
                    return sortStr.charAt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company_mem_select_list, null);
            holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.ll_contact);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addMemberCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox_add_member);
            // The check box is shown but does not react to its own taps; contactLayout's listener
            // drives all changes. The send button is always hidden on this screen.
            holder.addMemberCheckBox.setVisibility(View.VISIBLE);
            holder.addMemberCheckBox.setClickable(false);

            holder.sendMsgButton = (ImageView) convertView.findViewById(R.id.ibtn_send_msg);
            holder.sendMsgButton.setVisibility(View.GONE);

            holder.headImageView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final User user = this.list.get(position);

        // A null entry leaves the recycled view as it was.
        if (user == null) {
            return convertView;
        }

        // Title first, then catalog, so a row can show both a title and a letter.
        showOrHideTitleView(user, holder, position);
        showOrHideCatalog(user, holder, position);

        final String code = user.getCode();
        final String userName = user.getUsername();
        String head = user.getAvatar();
        try {
            // When the user has no avatar URL, the cached head for the code is used. Any exception
            // from the cache is swallowed and head stays empty, so a text avatar is shown instead.
            if (TextUtils.isEmpty(head)) {
                head = ImageUrlCache.readUserHead(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The background colour for the text avatar is chosen from the user's code.
        int headBgres = ImageLoaderUtils.checkContactBgColorByCode(mContext, code);
        ImageLoaderUtils.withAvatarImageDefaultByText(mContext, holder.headImageView, head, userName, headBgres);

        holder.tvName.setText(user.getShowName2());

        //是自己的修改:
        if (MemoryMgr.getInstance().getSelfCode().equals(code)) {
            String selfName = user.getShowSelfMe(mContext);
            holder.tvName.setText(selfName);
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        holder.addMemberCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.selector_checkbox_add_member));
        // Entries that cannot be cancelled are dimmed to half alpha. The click handler also
        // ignores them.
        if (!SelectUserMemory.isCanCelable(code)) {
            holder.contactLayout.setAlpha(0.5f);
        } else {
            holder.contactLayout.setAlpha(1.0f);
        }
        setChecked(holder, user.isSelect);
        final ViewHolder viewHolder = holder;
        holder.contactLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The code is read again at tap time. An empty code is only logged.
                String code = user.getCode();
                if (TextUtils.isEmpty(code)) {
                    PalLog.e("SelectUserAdapter", "code ->error");
                    return;
                }

                // While SelectUserMemory says self is added, tapping the user's own entry (per
                // MyAppSetting) does nothing, so self cannot be deselected.
                if (code.equals(MyAppSetting.getCode(mContext)) && SelectUserMemory.issIsAddSelf()) {
                    PalLog.d("SelectUserAdapter", " not cancel self");
                    return;
                }

                if (!SelectUserMemory.isCanCelable(code)) {
                    PalLog.e("SelectUserAdapter", " can't be canceled code:" + code);
                    return;
                }

                // Single-commit mode: the selection is replaced by this user alone, then the
                // listener gets the user, name and code.
                if (SelectUserMemory.isCommitWhenClickItem()) {
                    // 单选的时候 要 强制等于1 不能小于1；
                    SelectUserMemory.clearSelectUser();
                    SelectUserMemory.addSelectUser(user);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, user, user.getUsername(), user.getCode());
                    }
                    return;
                }

                // The target state comes from the check box as shown. The presenter decides and
                // reports the result through onChecked.
                boolean checked = !viewHolder.addMemberCheckBox.isChecked();
                SelectUserDealCheckedPresenter dealCheckedPresenter = new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                    @Override
                    public void onChecked(boolean isChecked) {
                        setChecked(viewHolder, isChecked);

                        // Type 5 marks a user change, carrying the user code and the new state.
                        EventBus.getDefault().post(new EBRefreshSelectUser(5,
                                user.getCode(), isChecked));
                    }
                });
                dealCheckedPresenter.dealItemSelect(checked, user);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public AvatarImageView headImageView;
        /**
         * 搜索栏的标题文字
         */
        public TextView tvTitle;
        /**
         * 自定义字母列表的文字
         */
        public TextView tvLetter;
        /**
         * 每条item上的好友姓名
         */
        public TextView tvName;
        public LinearLayout contactLayout;

        /**
         * 可发送消息图标
         */
        public ImageView sendMsgButton;

        public CheckBox addMemberCheckBox;
    }

    /**
     * A row starts a section when its first sortLetters character differs from the previous row's.
     * For sortLetters "A", "A", "B", this gives true, false, true. Position 0 compares against 0.
     */
    private boolean isFirstSection(int position) {
        int section = 0;
        if (getCount() > 0) {
            section = getCount();
        }

        section = getCount();

        return getSectionForPosition(position) != getSectionForPosition(position - 1);
    }

    /**
     * 处理自定义字母列表
     *
     * @param contactString 好友对象
     * @param holder        控件集合
     * @param position      当前对象在容器中的位置
     */
    private void showOrHideCatalog(final User contactString,
                                   final ViewHolder holder, final int position) {
        boolean isFirst = isFirstSection(position);

        // The whole sortLetters string is shown as the catalog text, not only its first character.
        String catalog = isFirst && contactString != null ? contactString.sortLetters : null;

        if (isFirst && !TextUtils.isEmpty(catalog)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(catalog);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
    }

    /**
     * 处理搜索栏标题
     *
     * @param contactString 当前项的数据实体
     * @param holder        当前容器对象
     * @param position      当前对象所在容器的下标
     */
    private void showOrHideTitleView(final User contactString, final ViewHolder holder, final int position) {
        // A robot at position 0 gets the robot tag. A non-robot at position 0, or one right after
        // a robot, gets the custom contact title. For example, [robot, robot, Ann, Bob] shows
        // titles at positions 0 and 2 only.
        if (ifShowAdapterTitle) {
            boolean currentIsRobot = User.isRobot(contactString);

            boolean needShowTitle = false;

            String showTitle = null;
            //头部是机器人时候:在第二个位置再次放一个:自定义联系人:
            if (currentIsRobot) {
                if (position == 0) {
                    showTitle = mContext.getString(R.string.contact_robot_tag);
                    needShowTitle = true;
                }
            } else {
                // 上一个entity
                final User previousContact = position - 1 >= 0 && position - 1 < getCount() ? (User) getItem(position - 1) : null;
                if (previousContact == null || User.isRobot(previousContact)) {
                    showTitle = mContext.getString(R.string.custom_contact);
                    needShowTitle = true;
                }
            }
            if (!needShowTitle || TextUtils.isEmpty(showTitle)) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(showTitle);
            }
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the group adapter, there is no send-message check here. When the current select
     * status is 1 the box is hidden, otherwise it is always visible.
     */
    private void setChecked(ViewHolder holder, boolean isChecked) {
        if (isChecked) {
            holder.addMemberCheckBox.setChecked(true);
        } else {
            holder.addMemberCheckBox.setChecked(false);
        }

        if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
            holder.addMemberCheckBox.setVisibility(View.GONE);
        } else {
            holder.addMemberCheckBox.setVisibility(View.VISIBLE);
        }
    }

    public boolean isIfShowAdapterTitle() {
        return ifShowAdapterTitle;
    }

    /**
     * The change takes effect on the next getView, so callers need to refresh the list to apply it
     * to visible rows.
     */
    public void setIfShowAdapterTitle(boolean ifShowAdapterTitle) {
        this.ifShowAdapterTitle = ifShowAdapterTitle;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, User user, String userName, String userCode);
    }
}
