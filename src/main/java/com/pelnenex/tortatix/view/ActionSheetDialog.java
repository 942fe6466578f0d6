/*
 * Builds a bottom dialog from ViewActionsheetBinding: builder creates the binding and Dialog that
 * all setters use, addSheetItem only records items, and show or updateSheetItem turns the recorded
 * list into row views. Each row's rounded background is picked from its place and from whether a
 * title shows. Cancel, dismiss and show events reach optional listeners stored in fields, which
 * are read when the event fires.
 */
package com.pelnenex.tortatix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.ActionSheetWithImgItemBinding;
import com.pelnenex.tortatix.databinding.ItemActionSheetBinding;
import com.pelnenex.tortatix.databinding.ViewActionsheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet at the bottom of the screen: an optional title, one row per sheet item
 * and a cancel row (R.layout.view_actionsheet). Call builder() before the setters. Tapping an item
 * closes the sheet and calls its listener with the item's 1-based position.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private ViewActionsheetBinding binding;
    private boolean showTitle = false;
    private boolean showImgItem = false;
    /**
     * Rows are recreated from this list in its order each time they are built.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();
    private OnEventCancelLisetener onEventCancelLisetener;
    private OnDismissListener onDismissListener;
    private OnShowListener onShowListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter, show or clearSheetItem, since binding and dialog are created
     * only here; calling it again discards the earlier dialog.
     */
    public ActionSheetDialog builder() {
        binding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A minimum width of the full screen width makes the sheet span the display.
        binding.getRoot().setMinimumWidth(metrics.widthPixels);
        binding.txtTitle.setVisibility(View.GONE);
        binding.lineUnderTitle.setVisibility(View.GONE);
        // cancel() runs the cancel listener and then dismisses, so the dismiss listener fires too.
        binding.txtCancel.setOnClickListener(v -> dialog.cancel());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(binding.getRoot());
        // The lambdas read the listener fields when the event happens, so listeners set after
        // builder are still used.
        dialog.setOnCancelListener(d -> {
            if (onEventCancelLisetener != null) {
                onEventCancelLisetener.onEventCancel();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.dissmiss();
            }
        });
        dialog.setOnShowListener(d -> {
            if (onShowListener != null) {
                onShowListener.onShow();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Left and bottom gravity with zero offsets puts the sheet against the bottom edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // A null or empty title hides both the title and its divider, and also makes the first row
        // take the rounded top shape.
        showTitle = !TextUtils.isEmpty(title);
        binding.txtTitle.setText(title);
        binding.txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding.lineUnderTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Controls whether Back cancels the sheet; needs builder first.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Rows get an image on each side of the text (R.layout.action_sheet_with_img_item). */
    public ActionSheetDialog setShowImgItem() {
        showImgItem = true;
        return this;
    }

    public void setCancelColor(int color) {
        binding.txtCancel.setTextColor(color);
    }

    /** Called when the sheet is cancelled (cancel row, Back or a touch outside). */
    public ActionSheetDialog setOnEventCancelLisetener(OnEventCancelLisetener listener) {
        onEventCancelLisetener = listener;
        return this;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setOnShowLisetener(OnShowListener listener) {
        onShowListener = listener;
    }

    /**
     * Passes 0 for both images, which setImage hides.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        return addSheetItem(strItem, color, 0, 0, listener);
    }

    /** An item with images left and right of the text (0 for none); shown with setShowImgItem. */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, int leftImgRes, int rightImgRes,
                                          OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, leftImgRes, rightImgRes, listener));
        return this;
    }

    /** Adds an item and redraws the rows, so it also appears on a sheet already shown. */
    public ActionSheetDialog updateSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        addSheetItem(strItem, color, listener);
        setSheetItems();
        return this;
    }

    /**
     * Clears both the list and the current rows; a sheet already on screen stays open and empty.
     */
    public void clearSheetItem() {
        sheetItemList.clear();
        binding.lLayoutContent.removeAllViews();
    }

    private void setSheetItems() {
        // Old rows are removed first, so repeated show or updateSheetItem calls never duplicate
        // rows.
        binding.lLayoutContent.removeAllViews();
        int size = sheetItemList.size();
        if (size == 0) {
            return;
        }
        // More than seven rows scroll within half the screen height.
        if (size >= 7) {
            ViewGroup.LayoutParams params = binding.sLayoutContent.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            binding.sLayoutContent.setLayoutParams(params);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // i runs from 1 so the listener receives a 1-based position; index is copied into a final
        // for the lambda.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            View row;
            TextView text;
            if (showImgItem) {
                ActionSheetWithImgItemBinding item = ActionSheetWithImgItemBinding.inflate(inflater, binding.lLayoutContent, false);
                setImage(item.idActionSheetItemImgLeft, sheetItem.leftImgRes);
                setImage(item.idActionSheetItemImgRight, sheetItem.rightImgRes);
                row = item.getRoot();
                text = item.idActionSheetItemTxtMid;
            } else {
                ItemActionSheetBinding item = ItemActionSheetBinding.inflate(inflater, binding.lLayoutContent, false);
                // The plain row layout's description line is not used here.
                item.tvContentDescription.setVisibility(View.GONE);
                row = item.getRoot();
                text = item.tvContent;
            }
            text.setText(sheetItem.name);
            row.setBackgroundResource(itemBackground(i, size));
            // An item added with a null colour shows in Blue.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            text.setTextColor(Color.parseColor(color.getName()));
            row.setOnClickListener(v -> {
                // The sheet is dismissed, not cancelled, so a tapped item fires the dismiss
                // listener but not the cancel listener, before the item's own listener.
                dialog.dismiss();
                if (sheetItem.itemClickListener != null) {
                    sheetItem.itemClickListener.onClick(index);
                }
            });
            binding.lLayoutContent.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the image's space, so the row's text keeps its place when
     * one image is missing.
     */
    private static void setImage(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setImageDrawable(null);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /** Rounded top for the first row when there is no title, rounded bottom for the last row. */
    private int itemBackground(int index, int size) {
        if (size == 1) {
            return showTitle ? R.drawable.actionsheet_bottom_selector : R.drawable.actionsheet_single_selector;
        }
        if (index == 1 && !showTitle) {
            return R.drawable.actionsheet_top_selector;
        }
        if (index == size) {
            return R.drawable.actionsheet_bottom_selector;
        }
        return R.drawable.actionsheet_middle_selector;
    }

    /**
     * Rebuilds the rows from the current list each time, so items added with addSheetItem after an
     * earlier show appear on the next one.
     */
    public void show() {
        setSheetItems();
        dialog.show();
    }

    /**
     * Null-safe, so it can be called before builder.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnSheetItemClickListener {
        /** @param which 1-based position of the item */
        void onClick(int which);
    }

    public interface OnEventCancelLisetener {
        void onEventCancel();
    }

    public interface OnDismissListener {
        void dissmiss();
    }

    public interface OnShowListener {
        void onShow();
    }

    /**
     * Immutable record of one item as passed to addSheetItem.
     */
    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;
        final int leftImgRes;
        final int rightImgRes;

        SheetItem(String name, SheetItemColor color, int leftImgRes, int rightImgRes,
                  OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.leftImgRes = leftImgRes;
            this.rightImgRes = rightImgRes;
            this.itemClickListener = itemClickListener;
        }
    }

    /** Text colours of the rows; getName() is the colour as "#RRGGBB". */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), BLACK("#000000"), GRAY("#8F8F8F");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
