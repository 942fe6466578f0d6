/*
 * Fills one row of a group/category list from a GroupCategoryCommonPojo. initView must run first:
 * it looks up the child views and stores the context, swipe flag, click listener and select mode.
 * After that, bindHolder attaches the click handlers and then fills the row. Group rows (isGroup
 * true) show the name with the member count, a round avatar, a genre label and, in select mode, a
 * checkbox, and they may swipe to reveal a delete button. Other rows show a shaped icon and a
 * right arrow and never swipe or show a checkbox. Clicks, swipe opening and deletes go to the
 * adapter's GroupCategoryClickListener.
 */
package com.pelnenex.tortatix.activity.adapter.group.groupcategory.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.tortatix.commonlib.views.ShapedImageView;
import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.group.groupcategory.GroupCategoryAdapter;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 分组viewholder
 **/
public class BaseGroupCategoryViewholder extends AbstractViewHolder<GroupCategoryCommonPojo> {
    public static final String TAG = "BaseGroupCategoryViewholder";
    /**
     * 删除按钮
     */
    public Button mDeleteButton;
    /**
     * 显示标题
     */
    public TextView mItemName;
    /**
     * 选择框
     */
    public CheckBox mCheckBox;

    public AvatarImageView mAvatarImageView;

    private ShapedImageView mShapedImageView;

    /**
     * 侧滑删除布局
     */
    public SwipeMenuLayout groupSwipeLayout;
    /**
     * 内容布局
     */
    public RelativeLayout itemLayout;
    /**
     * 右箭头
     */
    public ImageView mCastRight;

    /**
     * Context stored by initView; the group avatar image loader uses it.
     */
    public Context mCon;
    /**
     * 是否可以侧滑
     */
    public boolean mIsCanSwipe;

    /**
     * When this is null, initListener attaches no handlers at all, so the row does not react to
     * clicks, swipe opening or delete.
     */
    public GroupCategoryAdapter.GroupCategoryClickListener categoryClickListener;

    /**
     * 显示的类型
     */
    private TextView mGroupGenreTextView;

    /**
     * Set by initView and setSelectMode and read only while a row is bound, so a change appears on
     * the next bindHolder.
     */
    private boolean selectMode = false;

    @Override
    public void bindHolder( GroupCategoryCommonPojo groupCategoryCommonPojo, int position) {
        // Handlers are attached again on every bind, so they capture the current pojo and position
        // and replace those of any earlier item this recycled row showed.
        initListener(groupCategoryCommonPojo, position);
        initData(groupCategoryCommonPojo);
    }

    private void initData(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        if(groupCategoryCommonPojo == null ){
            PalLog.d(TAG,"initData groupCategoryCommonPojo->error");
            return;
        }
        //设置名称
        setName(groupCategoryCommonPojo);
        //设置头像
        setHeadImageView(groupCategoryCommonPojo);
        //是否可以拖动
        setGroupSwipeLayout(groupCategoryCommonPojo);
        // Hidden first because showGroupGenre changes visibility only for genres 0, 1 and 2. Any
        // other genre value then keeps the label hidden instead of showing a label left from an
        // earlier item.
        mGroupGenreTextView.setVisibility(View.GONE);
        showGroupGenre(groupCategoryCommonPojo.getGroupGenre(),mGroupGenreTextView);
        //设置选中框
        setCheckBoxState(groupCategoryCommonPojo);
    }


    private void initListener(final GroupCategoryCommonPojo groupCategoryCommonPojo, final int position) {
        if (categoryClickListener != null) {
            //分组被点击
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox reads isSelect after the listener returns, so a selection
                    // change the listener makes on the pojo shows at once without a rebind.
                    categoryClickListener.OnItemClick(groupCategoryCommonPojo, position);
                    //选中
                    mCheckBox.setChecked(groupCategoryCommonPojo.isSelect);
                }
            });

            //侧滑打开
            groupSwipeLayout.setSmoothExpandListener(new SwipeMenuLayout.SmoothExpandListener() {
                @Override
                public void OnExpand(SwipeMenuLayout ownerSwipe) {
                    if (categoryClickListener != null) {
                        categoryClickListener.OnExpand(ownerSwipe);
                    }
                }
            });
            //删除分组点击
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed first and the delete callback runs 300 ms later, which
                    // gives the close animation time before the listener acts on the item.
                    groupSwipeLayout.smoothClose();
                    groupSwipeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (categoryClickListener != null) {
                                categoryClickListener.OnSwipeDeleteClick(groupCategoryCommonPojo, position);
                            }
                        }
                    }, 300);
                }
            });
        }
    }

    /**
     * 设置选中框状态，仅选择模式下的普通群显示选中框
     */
    private void setCheckBoxState(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        // Non-group items never show a checkbox, whatever the select mode.
        if (!groupCategoryCommonPojo.isGroup()) {
            mCheckBox.setVisibility(View.GONE);
            return;
        }
        if(selectMode){
            int groupGenre = groupCategoryCommonPojo.getGroupGenre();
            if(0 == groupGenre){
                mCheckBox.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(groupCategoryCommonPojo.isSelect);
            }else{
                // In select mode only genre 0 groups can be ticked. Other genres use INVISIBLE
                // rather than GONE, so the hidden checkbox still takes its space in the layout.
                mCheckBox.setVisibility(View.INVISIBLE);
            }
        }else{
            mCheckBox.setVisibility(View.GONE);
        }
    }

    private void setGroupSwipeLayout(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        // Swiping is enabled only when the adapter allows it and the item is a group; this
        // per-item setting replaces the default made in initView.
        if (mIsCanSwipe) {
            if (!groupCategoryCommonPojo.isGroup()) {
                groupSwipeLayout.setSwipeEnable(false);
            } else {
                groupSwipeLayout.setSwipeEnable(true);
            }
        } else {
            groupSwipeLayout.setSwipeEnable(false);
        }
    }

    /**
     * 设置item的名字
     */
    private void setName(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        // An empty name is shown as it is. Groups get the member count appended, e.g. name "Dev"
        // with 12 members gives "Dev(12)".
        if (!StringUtils.isEmpty(groupCategoryCommonPojo.getName())) {
            if (groupCategoryCommonPojo.isGroup()) {
                mItemName.setText(groupCategoryCommonPojo.getName() + "(" + groupCategoryCommonPojo.getMemberCount() + ")");
            } else {
                mItemName.setText(groupCategoryCommonPojo.getName());
            }
        } else {
            mItemName.setText(groupCategoryCommonPojo.getName());
        }
    }


    /**
     * 根据类型显示 组织   团队
     */
    private void showGroupGenre(int groupGenre, TextView textView) {
        if (textView == null) {
            return;
        }
        // Genre 2 shows the org label and genre 1 the team label; genre 0 hides the label.
        if (2 == groupGenre) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.org);
        } else if (1 == groupGenre) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.team);
        } else if (0 == groupGenre) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called once before bindHolder, because every view field used while binding is looked
     * up here. The holder itself is stored as the view's tag.
     */
    public void initView(View view, Context context, boolean isCanSwipe, GroupCategoryAdapter.GroupCategoryClickListener groupCategoryClickListener,boolean selectMode) {
        this.mCon = context;
        this.selectMode = selectMode;
        mDeleteButton = view.findViewById(R.id.btn_group_category_delete);
        mItemName = view.findViewById(R.id.id_tv_name);
        mCheckBox = view.findViewById(R.id.group_category_check_box);
        groupSwipeLayout = view.findViewById(R.id.group_category_swipemenu_layout);
        itemLayout = view.findViewById(R.id.group_category_content_layout);
        mCastRight =  view.findViewById(R.id.group_category_cast_right);
        mAvatarImageView = view.findViewById(R.id.iv_avatar_head);
        mShapedImageView = view.findViewById(R.id.iv_shaped_head);
        mGroupGenreTextView = view.findViewById(R.id.tv_group_genre);
        this.categoryClickListener = groupCategoryClickListener;
        // Only a starting value; setGroupSwipeLayout sets the swipe state again for each bound
        // item.
        groupSwipeLayout.setSwipeEnable(isCanSwipe);
        mIsCanSwipe = isCanSwipe;
        view.setTag(this);
    }

    /**
     * 设置头像
     */
    public void setHeadImageView(GroupCategoryCommonPojo groupCategoryCommonPojo){
        // Groups show the round avatar with group_chat_round as the default image and hide the
        // arrow. Other items show the shaped icon with icon_group_category as the default, plus
        // the right arrow.
        if(groupCategoryCommonPojo.isGroup()){
            mCastRight.setVisibility(View.GONE);
            mShapedImageView.setVisibility(View.GONE);
            mAvatarImageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(mCon,mAvatarImageView, groupCategoryCommonPojo.getHeadurl(), R.drawable.group_chat_round);
        }else{
            mAvatarImageView.setVisibility(View.GONE);
            mShapedImageView.setVisibility(View.VISIBLE);
            mCastRight.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadPicWithDefault(mShapedImageView,groupCategoryCommonPojo.getHeadurl(), R.drawable.icon_group_category);
        }
    }

    /**
     * Does not rebind anything; rows already on screen keep their checkbox state until bindHolder
     * runs for them again.
     */
    public void setSelectMode(boolean selectMode){
        this.selectMode = selectMode;
    }
}
