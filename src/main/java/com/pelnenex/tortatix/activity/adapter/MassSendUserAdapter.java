package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.databinding.ItemGroupMemSelectNewGridviewBinding;

import java.util.List;

/**
 * GridView adapter showing the names of a mass message's receivers. It holds the caller's list
 * itself, so changes to that list appear on the next refresh.
 */
public class MassSendUserAdapter extends BaseAdapter {

    private Context mContext;

    private List<User> mUserList;

    public MassSendUserAdapter(Context context, List<User> userList) {
        this.mContext = context;
        this.mUserList = userList;
    }

    @Override
    public int getCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGroupMemSelectNewGridviewBinding binding;
        if (convertView == null) {
            binding = ItemGroupMemSelectNewGridviewBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemGroupMemSelectNewGridviewBinding) convertView.getTag();
        }
        User user = mUserList.get(position);
        binding.tvGroupMemberName.setText(user == null ? "" : user.getShowName());
        return convertView;
    }
}
