/*
 * Wraps the item_todo_unfinished_swap layout: a LinearLayout root holding four TextViews. inflate
 * creates the tree and forwards it to bind. bind looks them up in the order delete, quit, share,
 * transfer and builds the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers reach the four views through the
 * public fields and the root through getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemTodoUnfinishedSwapBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView idTvTodoSwapDelete;

    public final TextView idTvTodoSwapQuit;

    public final TextView idTvTodoSwapShare;

    public final TextView idTvTodoSwapTransfer;

    public static ItemTodoUnfinishedSwapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTodoUnfinishedSwapBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // The parent shapes the layout params only. The root is added to it below, and only when
        // attachToRoot is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_todo_unfinished_swap, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTodoUnfinishedSwapBinding(LinearLayout rootView, TextView idTvTodoSwapDelete,
            TextView idTvTodoSwapQuit, TextView idTvTodoSwapShare, TextView idTvTodoSwapTransfer) {
        this.rootView = rootView;
        this.idTvTodoSwapDelete = idTvTodoSwapDelete;
        this.idTvTodoSwapQuit = idTvTodoSwapQuit;
        this.idTvTodoSwapShare = idTvTodoSwapShare;
        this.idTvTodoSwapTransfer = idTvTodoSwapTransfer;
    }


    public static ItemTodoUnfinishedSwapBinding bind(View rootView) {
        int id;
        // Each step overwrites id before searching, so id is the id being looked for when the
        // chain breaks. Example: delete and quit are found but share is not. The break leaves id
        // as id_tv_todo_swap_share, the message ends with that resource name, and transfer is
        // never searched.
        missingId:
        {
            id = R.id.id_tv_todo_swap_delete;
            // findChildViewById searches only below the root, so each of these four ids must
            // belong to a descendant.
            TextView idTvTodoSwapDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvTodoSwapDelete != null) {
                id = R.id.id_tv_todo_swap_quit;
                TextView idTvTodoSwapQuit = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (idTvTodoSwapQuit != null) {
                    id = R.id.id_tv_todo_swap_share;
                    TextView idTvTodoSwapShare = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (idTvTodoSwapShare != null) {
                        id = R.id.id_tv_todo_swap_transfer;
                        TextView idTvTodoSwapTransfer = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (idTvTodoSwapTransfer != null) {
                            // The root is cast only after all four lookups succeed, so a
                            // non-LinearLayout root surfaces as ClassCastException rather than the
                            // missing-view exception.
                            return new ItemTodoUnfinishedSwapBinding((LinearLayout) rootView,
                                    idTvTodoSwapDelete, idTvTodoSwapQuit, idTvTodoSwapShare,
                                    idTvTodoSwapTransfer);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the numeric id into its package:id/name form for the exception
        // text.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
