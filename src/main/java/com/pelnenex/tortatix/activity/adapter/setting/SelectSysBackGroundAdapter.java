/*
 * Adapter for a set of SysBackGround items, built on MyBaseAdapter's newView/bindView split.
 * newView inflates a row and attaches a SysBgViewHolder as the view's tag. bindView reads that tag
 * back and binds the item. Each row loads the item's image resource, shows a check mark only when
 * the item is selected, and forwards taps on the image to an optional onItemClickListener.
 */
package com.pelnenex.tortatix.activity.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.MyBaseAdapter;
import com.pelnenex.tortatix.model.setting.SysBackGround;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

public class SelectSysBackGroundAdapter extends MyBaseAdapter<SysBackGround> {

    private static final String TAG = "SelectSysBackGroundAdapter";

    public SelectSysBackGroundAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public long getItemId(int position){
        // The position doubles as the id, so ids only identify an item while the list order stays
        // the same.
        return position;
    }

    @Override
    protected void bindView(View view, int pos, SysBackGround data){
        if(view==null){
            PalLog.e(TAG,"bindView:var1 is null>error!");
            return;
        }

        // The tag is set by SysBgViewHolder.initView during newView. A view that did not come from
        // newView has no holder and is rejected below.
        AbstractViewHolder holder= (AbstractViewHolder)view.getTag();

        if(data==null){
            PalLog.e(TAG,"bindView:data is null>error!");
            return;
        }

        if(holder==null){
            PalLog.e(TAG,"bindView holder->error");
            return;
        }

        holder.bindHolder(data,pos);
    }

    @Override
    protected View  newView(Context context,int pos, ViewGroup parent,SysBackGround data){
        View mView= mInflater.inflate(R.layout.item_select_sys_background, parent, false);
        SysBgViewHolder holder;
        holder=new SysBgViewHolder();
        // initView stores the holder in the view's tag. Without this step bindView would find a
        // null holder and log an error instead of binding.
        holder.initView(mView);
        return mView;
    }


    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     * While it is null, taps are ignored.
     */
    private onItemClickListener mOnItemClickListener;
    public onItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener( onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(SysBackGround data,int pos);
    }

    public  final class SysBgViewHolder extends AbstractViewHolder<SysBackGround>{

        private ImageView mIvBackground;
        private ImageView mIvSelected;

        @Override
        public void bindHolder(final SysBackGround dataModel, final int pos) {

            ImageLoaderUtils.loadResourceImage(mIvBackground,dataModel.getResId());

            // Visibility is set in both branches so a holder that is bound again does not keep the
            // check mark from its previous item.
            if(dataModel.isSelected()){
                mIvSelected.setVisibility(View.VISIBLE);
            }else {
                mIvSelected.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind so the click reports this item and this
            // position.
            mIvBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(dataModel,pos);
                    }
                }
            });
        }

        public void initView(View view) {
            mIvBackground= (ImageView) view.findViewById(R.id.id_iv_sys_bg);
            mIvSelected= (ImageView) view.findViewById(R.id.id_iv_sys_bg_selected);
            view.setTag(this);
        }

    }
}
