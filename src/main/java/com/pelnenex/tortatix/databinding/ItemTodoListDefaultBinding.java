/*
 * Wraps the item_todo_list_default layout and exposes its LinearLayout root plus seven views found
 * inside it. inflate builds the tree and hands it to bind. bind looks up each required id in a
 * fixed order, from iv_remind to tv_remind_time. It either builds the binding from all of them or
 * throws, naming the first id it could not find. The container field is not looked up: it is the
 * root itself, so container and getRoot return the same object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemTodoListDefaultBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind passes the cast root for both constructor arguments.
     */
    public final LinearLayout container;

    public final ImageView ivRemind;

    public final ImageView ivRing;

    public final ImageView ivTodoMail;

    public final LinearLayout layoutRemind;

    /**
     * Typed as plain View, so the view under R.id.line can be any widget class and no cast is
     * applied to it.
     */
    public final View line;

    public final TextView tvContent;

    public final TextView tvRemindTime;

    public static ItemTodoListDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTodoListDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Passing parent with false lets the inflater size the root for that parent without adding
        // it. Adding happens only in the branch below.
        View root = inflater.inflate(R.layout.item_todo_list_default, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTodoListDefaultBinding(LinearLayout rootView, LinearLayout container,
            ImageView ivRemind, ImageView ivRing, ImageView ivTodoMail, LinearLayout layoutRemind,
            View line, TextView tvContent, TextView tvRemindTime) {
        this.rootView = rootView;
        this.container = container;
        this.ivRemind = ivRemind;
        this.ivRing = ivRing;
        this.ivTodoMail = ivTodoMail;
        this.layoutRemind = layoutRemind;
        this.line = line;
        this.tvContent = tvContent;
        this.tvRemindTime = tvRemindTime;
    }


    public static ItemTodoListDefaultBinding bind(View rootView) {
        int id;
        // id always holds the id whose lookup is in progress, so after the break it identifies the
        // first missing view. Example: iv_remind and iv_ring are found but iv_todo_mail is not.
        // The chain stops there, later ids are never searched, and the message ends with the
        // resource name of iv_todo_mail, of the form package:id/iv_todo_mail.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when every child exists.
            LinearLayout rootView_ = (LinearLayout) rootView;
            id = R.id.iv_remind;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, so each of these ids must sit below the root.
            ImageView ivRemind = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRemind != null) {
                id = R.id.iv_ring;
                ImageView ivRing = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRing != null) {
                    id = R.id.iv_todo_mail;
                    ImageView ivTodoMail = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivTodoMail != null) {
                        id = R.id.layout_remind;
                        LinearLayout layoutRemind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutRemind != null) {
                            id = R.id.line;
                            View line = ViewBindings.findChildViewById(rootView, id);
                            if (line != null) {
                                id = R.id.tv_content;
                                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvContent != null) {
                                    id = R.id.tv_remind_time;
                                    TextView tvRemindTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvRemindTime != null) {
                                        // rootView_ appears twice, once as the root and once as
                                        // the container field.
                                        return new ItemTodoListDefaultBinding(rootView_, rootView_, ivRemind,
                                                ivRing, ivTodoMail, layoutRemind, line, tvContent, tvRemindTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into a readable package:type/entry string for the
        // exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
