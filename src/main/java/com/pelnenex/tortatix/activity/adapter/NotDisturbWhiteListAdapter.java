/*
 * Shows a list of user codes, each row with an avatar, a user name and a delete button. Rows take
 * the same newView and bindView path as the device list: newView inflates a row and tags it with a
 * UserViewHolder, and bindView hands off to that holder. At bind time the holder looks up the
 * user's name in the user table, derives a background colour and avatar URL from the code, and
 * loads the avatar with the name as its text. Delete clicks go to a UserClickListener; deleteUser
 * removes the first row equal to the given code.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

public class NotDisturbWhiteListAdapter extends MyBaseAdapter<String> {

    private static final String TAG = "NotDisturbWhiteListAdapter";
    private UserClickListener userClickListener;
    /**
     * Hides the base class field of the same name; both are set from the same constructor
     * argument.
     */
    private Context mContext;

    @Override
    protected void bindView(View view, int position, String data) {
        if (view == null) {
            PalLog.e(TAG, "bindView:var1 is null>error!");
            return;
        }
        AbstractViewHolder<String> holder = (AbstractViewHolder<String>)view.getTag();
        if (data == null) {
            PalLog.e(TAG, "bindView:data is null>error!");
            return;
        }
        if (holder == null) {
            PalLog.e(TAG, "bindView holder->error");
            return;
        }

        holder.bindHolder(data, position);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent, String data) {
        View view = mInflater.inflate(com.pelnenex.tortatix.R.layout.item_not_disturb_whitelist,
                parent, false);
        UserViewHolder userViewHolder = new UserViewHolder();
        userViewHolder.initView(view);
        return view;
    }

    public NotDisturbWhiteListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * An empty or null code returns at once; otherwise only the first equal code is removed and
     * the list refreshed, and no match changes nothing.
     */
    public void deleteUser(String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return;
        }

        for (int i=0; i<getCount(); i++) {
            String username = getItem(i);
            if (!TextUtils.isEmpty(username) && TextUtils.equals(userCode, username)) {
                remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setOnUserItemLeftDeleteListener(UserClickListener listener) {
        userClickListener = listener;
    }


    public final class UserViewHolder extends AbstractViewHolder<String> {
        private AvatarImageView iv_head;
        private TextView userName;
        private Button mBtDelFile;

        @Override
        public void bindHolder(final String code, final int pos) {

            final int bgColor = ImageLoaderUtils.checkContactBgColorByCode(mContext, code);
            final String avatarUrl = AvatarUrlMgr.loadUserAvatar(code);

            String username = "";
            UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);
            if (userDao != null) {
                User user = userDao.queryUser(code);
                if (user != null) {
                    username = user.getUsername();
                }
            }
            userName.setText(username);
            ImageLoaderUtils.withAvatarImageDefaultByText(mContext, iv_head, avatarUrl,
                    username, bgColor);

            // The handler is attached on every bind and the listener is read at click time, so a
            // listener set after binding still receives clicks.
            mBtDelFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userClickListener != null) {
                        userClickListener.onLeftDelete(code, pos);
                    }
                }
            });

        }

        /**
         * Looks up the row's views once and tags the row with this holder so that bindView can
         * find it.
         */
        public void initView(View view) {
            iv_head = (AvatarImageView)view.findViewById(R.id.iv_head);
            userName = (TextView) view.findViewById(R.id.tv_name);
            mBtDelFile = (Button) view.findViewById(R.id.btn_menu_delete);
            view.setTag(this);
        }

    }

    /**
     * onLeftDelete receives the row's user code and its position.
     */
    public interface UserClickListener {
        void onLeftDelete(String userCode, int pos);
    }

}
