/*
 * Builds the entries of an action-sheet menu for cloud files and messages, and wires each entry to
 * one callback of a single shared listener. Callers create the dialog, call one add method for
 * each button they want, then show it. The listener lives in a static field set through
 * setOnClickMenuListener and is looked up only when an entry is tapped. It can therefore be set
 * before or after the menu is built, as long as it is set before the tap. Because the field is
 * static, one listener serves every menu built here, and each new set replaces the previous one.
 */
package com.pelnenex.tortatix.activity.cloud.handler;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ActionSheetDialog;

/**
 * 处理分类规则：<br>
 * 1、初始化ActionSheetDialog<br>
 * 2、传入需要的按钮，如含有转发、保存、删除按钮，则调用三次<br>
 * 3、显示ActionSheetDialog<br>
 */
public class MoreOperationHandler {

    /**
     * Shared by every menu built through this class; while it is null, every tap does nothing.
     */
    private static OnClickMenuListener mOnClickMenuListener;

    /**
     * Callbacks fired by the menu entries; each add method below wires its entry to exactly one of
     * these.
     */
    public interface OnClickMenuListener {
        /**
         * 保存到本地
         */
        void saveToLocal();

        /**
         * 保存到个人云盘
         */
        void saveToMyCloudDrive();

        /**
         * 保存到群云盘
         */
        void saveToGroupCloudDrive();

        /**
         * 删除
         */
        void deleteCloudFile();

        /**
         * 转发
         */
        void forwardCloudFile();

    	/**
         * 存档
         */
        void archiveMessage();

    	/**
    	 * 分享邮件的附件
    	 */
    	void shareEmailAttachment();

    }

    /**
     * The click handlers call this accessor, so each tap uses whatever listener is current at that
     * moment rather than the one present when the entry was added.
     */
    static OnClickMenuListener getOnClickMenuListener() {
        return mOnClickMenuListener;
    }

    public static void addMoreOperationArchive(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        // The label comes from the archive string resource; a tap calls archiveMessage only if a
        // listener is set at that moment.
        builder.addSheetItem(context.getResources().getString(R.string.archive), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().archiveMessage();
                        }
                    }
                });
    }

    public static void addMoreOperationDelete(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        // Delete is the only entry here drawn with the Red color; every other entry uses BLACK. A
        // tap calls deleteCloudFile.
        builder.addSheetItem(context.getResources().getString(R.string.cloud_drive_delete), ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().deleteCloudFile();
                        }
                    }
                });
    }

    public static void addMoreOperationForward(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        builder.addSheetItem(context.getResources().getString(R.string.cloud_drive_forward), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().forwardCloudFile();
                        }
                    }
                });
    }

    public static void addMoreOperationSave(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        // This entry maps to saveToLocal, while the two entries below map to the personal and
        // group cloud-drive saves.
        builder.addSheetItem(context.getResources().getString(R.string.cloud_drive_save), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().saveToLocal();
                        }
                    }
                });
    }

    public static void addMoreOperationSaveToCloudDrive(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        // A tap calls saveToMyCloudDrive, the personal-drive target.
        builder.addSheetItem(context.getResources().getString(R.string.cloud_drive_save_to_drive), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().saveToMyCloudDrive();
                        }
                    }
                });
    }

    public static void addMoreOperationSaveToGroupSpace(Context context, ActionSheetDialog builder) {
        if (builder == null) builder = new ActionSheetDialog(context).builder();

        // The group-space label maps to saveToGroupCloudDrive.
        builder.addSheetItem(context.getResources().getString(R.string.cloud_drive_file_save_to_group_space), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().saveToGroupCloudDrive();
                        }
                    }
                });
    }

    public static void addMoreOperationShareEmailAttachment(Context context, ActionSheetDialog builder) {
        if (builder == null) {
            builder = new ActionSheetDialog(context).builder();
        }

        // Uses the general share string as its label; a tap calls shareEmailAttachment.
        builder.addSheetItem(context.getResources().getString(R.string.share), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getOnClickMenuListener() != null) {
                            getOnClickMenuListener().shareEmailAttachment();
                        }
                    }
                });
    }


    /**
     * Replaces the single static listener for all menus, including entries already on screen,
     * since they look it up at tap time; passing null makes their taps do nothing.
     */
    public static void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        MoreOperationHandler.mOnClickMenuListener = onClickMenuListener;
    }
}
