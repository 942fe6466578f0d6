/*
 * Lists IntentWrapper entries in a RecyclerView, each row showing the entry's tip text beside its
 * drawable icon. The entries are copied into an adapter-owned list by setIntentWrapperList and
 * then bound by position. A tap on a row hands the entry and its bind-time position to the
 * registered OnItemClickListener. The adapter does not act on the entries itself; what a tap does
 * is up to the listener.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.autostart.IntentWrapper;

import java.util.ArrayList;
import java.util.List;

public class IntentWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Created empty in the constructor and afterwards only cleared or refilled, so it is never
     * replaced by another list.
     */
    private List<IntentWrapper> mIntentWrapperList;

    private OnItemClickListener mOnItemClickListener;

    public IntentWrapperAdapter(Context context) {
        this.mContext = context;
        mIntentWrapperList = new ArrayList<>();
    }

    public void setIntentWrapperList(List<IntentWrapper> intentWrapperList) {
        mIntentWrapperList.clear();
        // A null or empty argument leaves the list empty. No change notification is sent, so the
        // caller refreshes the adapter after setting new entries.
        if (intentWrapperList != null && intentWrapperList.size() > 0) {
            mIntentWrapperList.addAll(intentWrapperList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(IntentWrapper intentWrapper, int position);
    }

    @Override
    public int getItemCount() {
        return mIntentWrapperList == null ? 0 : mIntentWrapperList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntentWrapperViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_auto_start_intent_wrapper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IntentWrapperViewHolder.
        IntentWrapper intentWrapper = mIntentWrapperList.get(position);
        ((IntentWrapperViewHolder) holder)
                .bindHolder(intentWrapper, mIntentWrapperList, position);
    }

    class IntentWrapperViewHolder extends TypeAbstractViewHolder<IntentWrapper> {

        private RelativeLayout mContentLayout;
        private TextView mIntentNameTextView;
        private ImageView mIconImageView;

        public IntentWrapperViewHolder(View itemView) {
            super(itemView);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            mIntentNameTextView = (TextView) itemView.findViewById(R.id.tv_intent_name);
            mIconImageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void bindHolder(final IntentWrapper intentWrapper, List<IntentWrapper> intentWrapperList, final int position) {
            // A null entry is skipped without touching the row's views.
            if (intentWrapper == null) {
                return;
            }

            String tip = intentWrapper.getTip();
            int drawableResId = intentWrapper.getDrawableResId();

            mIntentNameTextView.setText(tip);
            // The icon is set as the view's background rather than its image source, so it is
            // stretched to the view's bounds.
            mIconImageView.setBackgroundResource(drawableResId);

            // A new listener is set on every bind, so the captured entry and position always match
            // the row's current binding.
            mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(intentWrapper, position);
                    }
                }
            });
        }
    }
}
