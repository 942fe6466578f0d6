/*
 * Binds cloud-drive entries to list rows, drawing each file's name, icon, upload time, size,
 * uploader name and upload progress, and forwarding row taps to an OnCloudItemClickListener.
 * newView inflates a row and attaches a holder as the view's tag, and bindView later reads that
 * tag and lets the holder fill the row from the item. In select mode rows show checkboxes limited
 * by the select size, type and already-selected id list the owner sets. Otherwise the row's look
 * follows the item's file and upload state, which callers keep current by passing upload events or
 * fresh items to the refresh methods. Uploader names are looked up once on a background thread and
 * cached per sender code.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatix.commonlib.views.ProgressButtonView;
import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.EBCloudDiskUpload;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

import bolts.Task;
import bolts.Continuation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * @package com.pelnenex.tortatix.activity.adapter
 */

public class CloudDriveAdapter extends MyBaseAdapter<CloudDrivePojo> {

    private static final String TAG = "CloudDriveAdapter";
    /**
     * Size cap for picking a file when mType is 2: 20 * 1024 * 1024 = 20,971,520, compared against
     * the item's origin file size.
     */
    private static final long MAX_FILE_SIZE = 20 * 1024 * 1024;
    /**
     * Fixed at construction; decides whether FileViewHolder shows checkboxes or upload controls
     * and whether the swipe menu is enabled.
     */
    private boolean mIsSelectMode = false;
    /**
     * Only the value 2 changes behaviour here, by turning on the MAX_FILE_SIZE check when a
     * checkbox is ticked; the default -1 leaves it off.
     */
    private int mType = -1;
    private OnCloudItemClickListener onCloudItemClickListener;
    /**
     * File ids the owner marks as already selected; matching rows render checked and locked. A
     * null or unavailable list means no row is locked.
     */
    private List<String> mFileIdList;
    /**
     * Count supplied by the owner; this class only reads it and never updates it when a box is
     * ticked, so the owner must refresh it through setSelectSize after each onCheckItem.
     */
    private int mSelectSize;
    /**
     * Passed to the base adapter's single-row refresh in the refresh methods.
     */
    private ListView mListView;
    /**
     * Sender code to display name cache, written only in the UI-thread continuation of
     * loadUploadUserName and never cleared, so a name is queried at most once per successful
     * lookup for the adapter's lifetime.
     */
    private final Map<String, String> nameMap = new HashMap<>();

    public CloudDriveAdapter(Context mContext, ListView listView, boolean selectMode) {
        super(mContext);
        this.mIsSelectMode = selectMode;
        this.mListView = listView;
    }

    /**
     * Joins the time text and the uploader name with one space, e.g. ("t", "n") gives "t n".
     */
    private static String createShowName(String content, String name) {
        return content + " " + name;
    }

    @Override
    protected void bindView(View view, int position, CloudDrivePojo data) {
        // Each check logs and returns without binding, leaving the row as it was.
        if (view == null) {
            PalLog.e(TAG, "bindView:var1 is null>error!");
            return;
        }
        // The tag is the holder that FileViewHolder.initView or FolderViewHolder.initView stored
        // on the view.
        AbstractViewHolder holder = (AbstractViewHolder) view.getTag();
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

    /**
     * Falls back to the unknown_file string when the item is null or its name is empty, so the
     * name view never shows blank text.
     */
    private String getFileName(CloudDrivePojo cloudDrivePojo) {
        if (cloudDrivePojo == null) {
            return mContext.getResources().getString(R.string.unknown_file);
        }
        if (StringUtils.isEmpty(cloudDrivePojo.getFile_name())) {
            return mContext.getResources().getString(R.string.unknown_file);
        }
        return cloudDrivePojo.getFile_name();
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes after deleteFile removes an earlier row.
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        // Every position reports type 2, which is within the 0 to 3 range that getViewTypeCount
        // allows, so newView always takes the file branch.
        return 2; // 全部按文件处理
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent, CloudDrivePojo data) {
        // Types 1 and 2 and any unknown value get the swipe file layout with a FileViewHolder;
        // only 3 gets the folder layout with a FolderViewHolder.
        int type = getItemViewType(position);
        View view = null;
        if (type == 1
                || type == 2) {
            PalLog.d(TAG, "newView:ConstantData.CLOUD_FILE_TYPE_FILE!");
            view = this.mInflater.inflate(R.layout.item_cloud_drive_file_swipe, parent, false);
            // initView stores the holder as the view's tag; bindView depends on that tag.
            new FileViewHolder().initView(view);
        } else if (type == 3) {
            PalLog.d(TAG, "newView:ConstantData.CLOUD_FILE_TYPE_FILE_FOLDER!");
            view = this.mInflater.inflate(R.layout.item_cloud_drive_folder, parent, false);
            new FolderViewHolder().initView(view);
        } else {
            PalLog.e(TAG, "newView type >error!!! type=" + type);
            // 未知类型按文件处理
            view = this.mInflater.inflate(R.layout.item_cloud_drive_file_swipe, parent, false);
            new FileViewHolder().initView(view);
        }
        return view;
    }

    private boolean isInSelectedList(CloudDrivePojo cloudDrivePojo) {
        // Linear scan by file id; an empty or null list or a null item counts as not selected.
        if (!ListUtil.isListAvailable(mFileIdList) || cloudDrivePojo == null) {
            return false;
        }
        for (String fileId : mFileIdList) {
            if (TextUtils.equals(fileId, cloudDrivePojo.getFile_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows "time name" in textView for group items that have a sender code; other items keep the
     * plain time text already set by showTimeAndSize.
     */
    private void loadUploadUserName(final CloudDrivePojo dataModel, final TextView textView, final String content) {
        if (!TextUtils.isEmpty(dataModel.getGroup_id())) {
            String scode = dataModel.getSender_code();
            if (TextUtils.isEmpty(scode)) {
                return;
            }
            // A cached name is applied right away, with no database call.
            if (nameMap.containsKey(scode)) {
                textView.setText(createShowName(content, nameMap.get(scode)));
                return;
            }
            final String finalScode = scode;
            // Queries the user on a background executor, then handles the result on the UI thread,
            // where the cache is written and the text view can be touched.
            Task.call(new Callable<User>() {
                @Override
                public User call() {
                    UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
                    return userDaoImpl.queryUserMemoAndNameBySql(finalScode);
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Object>() {
                @Override
                public Object then(Task<User> task) {
                    User user = task.getResult();
                    // A null user leaves nothing in the cache, so the next bind of the same sender
                    // queries again.
                    if (user != null) {
                        String showName = user.getShowName3();
                        nameMap.put(finalScode, showName);
                        // 由于存在重用问题，需要当前刷新的是对应的名字
                        Object tag = textView.getTag();
                        if (tag == null) {
                            return null;
                        }
                        String tagStr = String.valueOf(tag);
                        if (TextUtils.isEmpty(tagStr)) {
                            return null;
                        }

                        if (tag.equals(dataModel.getFile_id())) {
                            textView.setText(createShowName(content, showName));
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Removes only the first item whose id equals fileId and refreshes the whole list; an unknown
     * id changes nothing.
     */
    public void deleteFile(String fileId) {
        for (int i = 0; i < getCount(); i++) {
            CloudDrivePojo item = getItem(i);
            if (item == null) {
                PalLog.e(TAG, "deleteFile:item is null>error i=" + i);
            } else if (item.getFile_id().equals(fileId)) {
                remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Applies an upload event to the first row whose id matches the event's file id, then
     * refreshes only that row.
     */
    public void refreshUploadProgress(EBCloudDiskUpload uploadEvent) {
        // 如果文件夹或者文件在当前页面,则更新进度和状态
        for (int i = 0; i < getCount(); i++) {
            CloudDrivePojo item = getItem(i);
            if (item == null) {
                PalLog.e(TAG, "refreshUploadProgress:item is null>error i=" + i);
            } else if (item.getFile_id().equals(uploadEvent.getFileId())) {
                // Progress fields change only for state 1 events, the state shown with the
                // uploading notice.
                if (uploadEvent.getUploadState() == 1) {
                    // When the item is already in state 2, the pause state, an in-flight progress
                    // event is dropped whole, including its state and new id, so a late event
                    // cannot undo a pause.
                    if (item.getUpload_state() == 2) {
                        PalLog.d(TAG, "item state pause Not update");
                        return;
                    }
                    // Finished size only moves forward: an item at 500 that gets an event with 300
                    // keeps 500, while an event with 700 sets 700.
                    if (item.getFinished_size() <= uploadEvent.getFinishedSize()) {
                        item.setFinished_size(uploadEvent.getFinishedSize());
                    }
                    item.setEncrypt_total_size(uploadEvent.getTotalSize());
                }
                item.setUpload_state(uploadEvent.getUploadState());
                // The event may carry a new id; after it is set, later events and deleteFile must
                // use the new id to find this row.
                if (!StringUtils.isEmpty(uploadEvent.getNewFileId())) {
                    item.setFile_id(uploadEvent.getNewFileId());
                }
                notifyDataSetChanged(mListView, i);
                return;
            }
        }
    }

    /**
     * Earlier variant of refreshUploadProgress: it applies the new id before the state check, has
     * no pause guard and overwrites the finished size even when it goes backwards.
     */
    @Deprecated
    public void refreshUploadProgress1(EBCloudDiskUpload uploadEvent) {
        // 如果文件夹或者文件在当前页面,则更新进度和状态
        for (int i = 0; i < getCount(); i++) {
            CloudDrivePojo item = getItem(i);
            if (item == null) {
                PalLog.e(TAG, "refreshUploadProgress:item is null>error i=" + i);
            } else if (item.getFile_id().equals(uploadEvent.getFileId())) {
                if (!StringUtils.isEmpty(uploadEvent.getNewFileId())) {
                    item.setFile_id(uploadEvent.getNewFileId());
                }
                if (uploadEvent.getUploadState() == 1) {
                    PalLog.d(TAG, "refreshUploadProgress  正在上传");
                    item.setFinished_size(uploadEvent.getFinishedSize());
                    item.setEncrypt_total_size(uploadEvent.getTotalSize());
                }
                item.setUpload_state(uploadEvent.getUploadState());
                notifyDataSetChanged(mListView, i);
                return;
            }
        }
    }

    /**
     * Swaps in the given object at the position of the first item with the same file id and
     * refreshes that row; a null pojo or unknown id changes nothing.
     */
    public void refreshUploadStatus(CloudDrivePojo pojo) {
        if (pojo == null) {
            PalLog.e(TAG, "refreshUploadStatus:data is null>error!");
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            CloudDrivePojo item = getItem(i);
            if (item == null) {
                PalLog.e(TAG, "refreshUploadStatus:item is null>error i=" + i);
            } else if (item.getFile_id().equals(pojo.getFile_id())) {
                replace(i, pojo);
                notifyDataSetChanged(mListView, i);
                return;
            }
        }
    }

    public void setOnCloudItemClickListener(OnCloudItemClickListener listener) {
        onCloudItemClickListener = listener;
    }

    public void setSelectSize(int selectSize) {
        mSelectSize = selectSize;
    }

    /**
     * The list is stored as given, so later changes the owner makes to it are seen on the next
     * bind.
     */
    public void setSelectedList(List<String> fileIdList) {
        mFileIdList = fileIdList;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getViewTypeCount() {
        // Upper bound for getItemViewType: the view types returned must stay in 0 to 3.
        return 4;
    }

    /**
     * Callbacks fired from row clicks; each receives the bound item and its position at bind time.
     */
    public interface OnCloudItemClickListener {
        /**
         * Called after the item's select flag has been flipped by a checkbox click.
         */
        void onCheckItem(CloudDrivePojo cloudDrivePojo, int position);

        void moreOperate(CloudDrivePojo cloudDrivePojo, int position);

        /**
         * Fired from a row in state 3, the one with the error notice.
         */
        void uploadRetry(CloudDrivePojo cloudDrivePojo, int position);

        /**
         * Fired from rows in state 1 and state 2 alike, so the receiver must read the item's
         * upload state to tell pause from resume.
         */
        void uploadPause(CloudDrivePojo cloudDrivePojo, int position);

        /**
         * Fired from rows in the waiting states 0 and -1.
         */
        void uploadFirst(CloudDrivePojo cloudDrivePojo, int position);

        void onItemClick(CloudDrivePojo cloudDrivePojo, int position);

        /**
         * Fired by the delete button in the swipe menu, which is enabled only outside select mode.
         */
        void onleftSwipeDelete(CloudDrivePojo cloudDrivePojo, int position);
    }

    public final class FileViewHolder extends AbstractViewHolder<CloudDrivePojo> {
        private ImageView mIvUploadStatus;
        private ImageView mIvFileLogo;
        private TextView mTvFileName;
        private TextView mTvUploadStateNotice;
        private TextView mTvUploadTime;
        private TextView mTvFileSize;
        private CheckBox mCheckBox;
        private RelativeLayout mRlCloudItem;
        private Button mBtDelFile;
        private ProgressButtonView mProgressButton;
        private SwipeMenuLayout mSwipemenulayout;
        /**
         * Minimum gap in milliseconds between accepted taps on the progress button; each holder,
         * and so each row view, keeps its own timing.
         */
        private final int interval = 500;
        private long lastClick = 0;
        private long nowClick = 0;

        /**
         * Every tap, accepted or not, resets lastClick, so a burst keeps being rejected until a
         * 500 ms pause: taps at 0, 300, 700 and 1300 ms give accept, reject (300), reject (400),
         * accept (600). The first tap is always accepted because lastClick starts at 0.
         */
        private boolean isCanClick() {
            nowClick = System.currentTimeMillis();
            PalLog.d(TAG, "nowClick = " + nowClick + " lastClick = " + lastClick + " interval = " + (nowClick - lastClick));
            if ((nowClick - lastClick) < interval) {
                lastClick = nowClick;
                PalLog.d(TAG, "isCanClick = false");
                return false;
            }
            lastClick = nowClick;
            PalLog.d(TAG, "isCanClick = true");
            return true;
        }

        private void setSelected(boolean isSelect) {
            PalLog.d(TAG, "setSelected.isSelect" + isSelect);
            mCheckBox.setChecked(isSelect);
        }

        /**
         * When shown, the progress button replaces the status image; the inner icon is the start
         * image when isPause is true and the pause image otherwise. prog is cast to int before it
         * is drawn.
         */
        private void showProgress(boolean isShow, long prog, boolean isPause) {
            if (isShow) {
                mIvUploadStatus.setVisibility(View.GONE);
                mProgressButton.setVisibility(View.VISIBLE);
                if (isPause)
                    mProgressButton.setProgress((int) prog, R.drawable.upload_start_inner_img);
                else
                    mProgressButton.setProgress((int) prog, R.drawable.upload_pause_inner_img);
            } else {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mProgressButton.setVisibility(View.GONE);
            }
        }

        private void showTimeAndSize(CloudDrivePojo dataModel, boolean isShow) {
            if (isShow) {
                mTvUploadTime.setVisibility(View.VISIBLE);
                mTvFileSize.setVisibility(View.VISIBLE);
                // The tag must be set before loadUploadUserName so its async callback can check
                // the view still shows this file.
                mTvUploadTime.setTag(dataModel.getFile_id());
                // The 1000L literal makes the product a long, so DateUtil receives the upload time
                // scaled by 1000.
                String rightTxt = DateUtil.getCloudFileTime(mContext, dataModel.getUpload_time() * 1000L);
                mTvUploadTime.setText(rightTxt);
                // Called after the plain time text is set, so the row shows the time while the
                // name lookup runs.
                loadUploadUserName(dataModel, mTvUploadTime, rightTxt);
                mTvFileSize.setText(FileSizeUtil.formatFileSize(dataModel.getOrigin_file_size()));
            } else {
                mTvUploadTime.setVisibility(View.GONE);
                mTvFileSize.setVisibility(View.GONE);
            }
        }

        private void showWaitStatusNotice(boolean isShow, String notice) {
            if (isShow) {
                mTvUploadStateNotice.setVisibility(View.VISIBLE);
                mTvUploadStateNotice.setText(notice);
            } else {
                mTvUploadStateNotice.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindHolder(final CloudDrivePojo dataModel, final int pos) {

            // The icon below is chosen from the raw file name, without the unknown_file fallback
            // used for the label.
            mTvFileName.setText(getFileName(dataModel));
            setStatus(dataModel, pos);
            // Swiping is disabled in select mode so the delete menu cannot open while picking
            // files.
            mSwipemenulayout.setSwipeEnable(!mIsSelectMode);
            mIvFileLogo.setImageResource(FileImgUtil.getImgByFileName(dataModel.getFile_name()));

            // Click handlers are set only when a listener exists at bind time; each one checks
            // again in case it was cleared later.
            if (null != onCloudItemClickListener) {
                mRlCloudItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onCloudItemClickListener) {
                            onCloudItemClickListener.onItemClick(dataModel, pos);
                        }
                    }
                });
                mBtDelFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onCloudItemClickListener) {
                            onCloudItemClickListener.onleftSwipeDelete(dataModel, pos);
                        }
                    }
                });
            }
        }

        /**
         * Looks up the row's child views once and stores this holder as the view's tag for
         * bindView to find.
         */
        public void initView(View view) {
            mSwipemenulayout = (SwipeMenuLayout) view.findViewById(R.id.id_swipe_cloud_drive_item);
            mRlCloudItem = (RelativeLayout) view.findViewById(R.id.id_rl_my_cloud_drive_item);
            mIvFileLogo = (ImageView) view.findViewById(R.id.id_iv_file_logo);
            mTvFileName = (TextView) view.findViewById(R.id.id_tv_file_name);
            mTvUploadStateNotice = (TextView) view.findViewById(R.id.id_tv_upload_status_notice);
            mTvUploadTime = (TextView) view.findViewById(R.id.id_tv_upload_time);
            mTvFileSize = (TextView) view.findViewById(R.id.id_tv_file_size);
            mIvUploadStatus = (ImageView) view.findViewById(R.id.id_iv_upload_status);
            mCheckBox = (CheckBox) view.findViewById(R.id.id_checkbox_add_member);
            mBtDelFile = (Button) view.findViewById(R.id.btn_menu_delete);
            mProgressButton = (ProgressButtonView) view.findViewById(R.id.id_progress_button);
            view.setTag(this);
        }

        /**
         * In select mode the row shows a checkbox and time/size; otherwise its controls follow
         * file state 0 or, for other file states, the upload state.
         */
        public void setStatus(final CloudDrivePojo dataModel, final int pos) {
            if (mIsSelectMode) {
                showProgress(false, 0, false);
                showWaitStatusNotice(false, "");
                mIvUploadStatus.setImageResource(R.drawable.ic_cast_right);
                mCheckBox.setVisibility(View.VISIBLE);
                // Already-selected ids render checked and disabled, and the model is marked
                // selected so setSelected below shows it ticked.
                if (isInSelectedList(dataModel)) {
                    mCheckBox.setClickable(false);
                    mCheckBox.setEnabled(false);
                    dataModel.setSelect(true);
                } else {
                    mCheckBox.setClickable(true);
                    mCheckBox.setEnabled(true);
                }

                setSelected(dataModel.isSelect());
                showTimeAndSize(dataModel, true);
                // A CheckBox toggles itself before this listener runs, so the code resets its
                // checked state from the model flag rather than trusting the toggle.
                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isSelect = dataModel.isSelect();
                        long originSize = dataModel.getOrigin_file_size();
                        // The limits apply only when ticking; unticking always goes through.
                        if (!isSelect) {
                            // mSelectSize of 9 or more blocks ticking; the box is unchecked again
                            // to undo the automatic toggle.
                            if (mSelectSize >= 9) {
                                mCheckBox.setChecked(false);
                                mCheckBox.setSelected(false);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.max_attachment_size), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // With mType 2, a file of 20,971,521 bytes or more is refused, while
                            // one of exactly 20,971,520 is allowed.
                            if (mType == 2 && originSize > MAX_FILE_SIZE) {
                                mCheckBox.setChecked(false);
                                mCheckBox.setSelected(false);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.max_more_size), Toast.LENGTH_SHORT).show();
                                return;
                            }

                        }
                        PalLog.d(TAG, "mCheckBox.setOnClickListener: isChecked=" + isSelect);

                        // Box and model are both set from the old model value, so they stay in
                        // step even after a refused click.
                        mCheckBox.setChecked(!isSelect);
                        dataModel.setSelect(!isSelect);
                        if (null != onCloudItemClickListener) {
                            onCloudItemClickListener.onCheckItem(dataModel, pos);
                        }
                    }
                });
            } else {
                mCheckBox.setVisibility(View.GONE);
                // File state 0 shows the finished look: time and size plus the more-operations
                // menu, whatever the upload state.
                if (dataModel.getFile_state() == 0) {
                    showProgress(false, 0, false);
                    showWaitStatusNotice(false, "");
                    showTimeAndSize(dataModel, true);
                    mIvUploadStatus.setImageResource(R.drawable.ic_team_manager_operation);
                    mIvUploadStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: moreOperate");
                            if (null != onCloudItemClickListener) {
                                onCloudItemClickListener.moreOperate(dataModel, pos);
                            }
                        }
                    });
                } else {
                    int uploadState = dataModel.getUpload_state();
                    switch (uploadState) {
                        // Waiting state: progress 0 with the start icon; a tap, if not too soon
                        // after the last one, asks to start the upload.
                        case 0:
                            showProgress(true, 0, true);
                            showWaitStatusNotice(true, mContext.getResources().getString(R.string.upload_file_state_wait));
                            mTvUploadStateNotice.setTextColor(mContext.getResources().getColor(R.color.color_upload_wait));
                            showTimeAndSize(dataModel, false);
                            mProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: uploadFirst");
                                    if (null != onCloudItemClickListener)
                                        if(isCanClick())onCloudItemClickListener.uploadFirst(dataModel, pos);
                                }
                            });
                            break;
                        // Uploading state: current progress with the pause icon; a tap asks to
                        // pause.
                        case 1:
                            showProgress(true, dataModel.calculateProgress(), false);
                            showWaitStatusNotice(true, mContext.getResources().getString(R.string.upload_file_state_uploading));
                            mTvUploadStateNotice.setTextColor(mContext.getResources().getColor(R.color.color_upload_ing));
                            showTimeAndSize(dataModel, false);
                            mProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: uploadPause");
                                    if (null != onCloudItemClickListener)
                                        if(isCanClick())onCloudItemClickListener.uploadPause(dataModel, pos);
                                }
                            });
                            break;
                        // State 4 matches the file state 0 layout, with the more-operations menu
                        // in place of progress.
                        case 4:
                            showProgress(false, 0, false);
                            showWaitStatusNotice(false, "");
                            showTimeAndSize(dataModel, true);
                            mIvUploadStatus.setImageResource(R.drawable.ic_team_manager_operation);
                            mIvUploadStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: moreOperate ConstantData.CLOUD_FILE_UPLOAD_STATE_FINISHED");
                                    if (null != onCloudItemClickListener) {
                                        onCloudItemClickListener.moreOperate(dataModel, pos);
                                    }
                                }
                            });
                            break;
                        // Error state: progress so far with the start icon and the error notice; a
                        // tap asks to retry.
                        case 3:
                            showProgress(true, dataModel.calculateProgress(), true);
                            showWaitStatusNotice(true, mContext.getResources().getString(R.string.upload_file_state_error));
                            mTvUploadStateNotice.setTextColor(mContext.getResources().getColor(R.color.color_upload_error));
                            showTimeAndSize(dataModel, false);
                            mProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: uploadRetry ConstantData.CLOUD_FILE_UPLOAD_STATE_ERROR");
                                    if (null != onCloudItemClickListener)
                                        if(isCanClick())onCloudItemClickListener.uploadRetry(dataModel, pos);
                                }
                            });
                            break;
                        // Paused state: progress so far with the start icon; a tap goes to
                        // uploadPause as in state 1.
                        case 2:
                            showProgress(true, dataModel.calculateProgress(), true);
                            showWaitStatusNotice(true, mContext.getResources().getString(R.string.upload_file_state_pause));
                            mTvUploadStateNotice.setTextColor(mContext.getResources().getColor(R.color.color_upload_pause));
                            showTimeAndSize(dataModel, false);
                            mProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: uploadPause ConstantData.CLOUD_FILE_UPLOAD_STATE_PAUSE");
                                    if (null != onCloudItemClickListener)
                                        if(isCanClick())onCloudItemClickListener.uploadPause(dataModel, pos);
                                }
                            });
                            break;
                        // Handled the same as state 0, with the same wait notice and uploadFirst
                        // action.
                        case -1:
                            showProgress(true, 0, true);
                            showWaitStatusNotice(true, mContext.getResources().getString(R.string.upload_file_state_wait));
                            mTvUploadStateNotice.setTextColor(mContext.getResources().getColor(R.color.color_upload_wait));
                            showTimeAndSize(dataModel, false);
                            mProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PalLog.d(TAG, "mIvUploadStatus.setOnCheckedChangeListener: uploadFirst");
                                    if (null != onCloudItemClickListener)
                                        if(isCanClick())onCloudItemClickListener.uploadFirst(dataModel, pos);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Holder for the folder layout; it only marks the view with itself, and its bindHolder leaves
     * the row unchanged.
     */
    public final class FolderViewHolder extends AbstractViewHolder<CloudDrivePojo> {

        public FolderViewHolder() {
        }

        @Override
        public void bindHolder(CloudDrivePojo data, int position) {

        }

        public void initView(View view) {
            view.setTag(this);
        }

    }
}
