/*
 * Binds one inflated item_chat_todo_flow row to typed references. The row has an ImageView, four
 * inner LinearLayouts, eight TextViews and two divider Views, and its RelativeLayout root is
 * exposed both through getRoot and through the idRlVelvaLiaItem field. The inflate overloads
 * create the row from the layout resource and hand it to bind, which is also the entry point when
 * a caller already holds an inflated row. bind resolves every child by id in a fixed sequence and
 * either returns a fully populated instance or throws, so a constructed binding never holds a null
 * field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemChatVelvaLiaBinding implements ViewBinding {
    /**
     * Every public field is final and is set once, in the private constructor, from views that
     * bind has already found.
     */
    public final ImageView idIvVelvaLiaFinish;
    public final LinearLayout idLlVelvaLiaOperation;
    public final LinearLayout idLlVelvaLiaPartnerAndDetail;
    public final LinearLayout idLlVelvaLiaSender;
    public final LinearLayout idLlVelvaLiaTimeAndPartner;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    public final RelativeLayout idRlVelvaLiaItem;
    public final TextView idTvVelvaLiaPartner;
    public final TextView idTvVelvaLiaQuit;
    public final TextView idTvVelvaLiaReceive;
    public final TextView idTvVelvaLiaSenderName;
    public final TextView idTvVelvaLiaSenderTime;
    public final TextView idTvVelvaLiaSubject;
    public final TextView idTvVelvaLiaTime;
    public final TextView idTvVelvaLiaTransfer;
    public final View idViewVelvaLiaDivider1;
    public final View idViewVelvaLiaDivider2;
    private final RelativeLayout rootView;

    /**
     * Declared as RelativeLayout rather than View because bind casts the inflated view to that
     * type before building the binding.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the row is not attached; the caller must add it, or use the other overload.
     */
    public static ItemChatVelvaLiaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: viewGroup must be non-null when attachToParent is true, because addView is
     * then called on it directly.
     */
    public static ItemChatVelvaLiaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater would return the
        // parent rather than the row. Attaching is done separately below so that bind always
        // receives the row itself, while the parent still lets the inflater build the root's
        // layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_chat_todo_flow, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // When attachToParent is true, the row is already inside viewGroup by the time bind runs,
        // so a bind failure leaves it added.
        return bind(inflate);
    }

    /**
     * Arguments map to fields by position, and many share a type. Swapping two TextView arguments
     * here would compile but bind the wrong views.
     */
    private ItemChatVelvaLiaBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view, View view2) {
        this.rootView = relativeLayout;
        this.idIvVelvaLiaFinish = imageView;
        this.idLlVelvaLiaOperation = linearLayout;
        this.idLlVelvaLiaPartnerAndDetail = linearLayout2;
        this.idLlVelvaLiaSender = linearLayout3;
        this.idLlVelvaLiaTimeAndPartner = linearLayout4;
        this.idRlVelvaLiaItem = relativeLayout2;
        this.idTvVelvaLiaPartner = textView;
        this.idTvVelvaLiaQuit = textView2;
        this.idTvVelvaLiaReceive = textView3;
        this.idTvVelvaLiaSenderName = textView4;
        this.idTvVelvaLiaSenderTime = textView5;
        this.idTvVelvaLiaSubject = textView6;
        this.idTvVelvaLiaTime = textView7;
        this.idTvVelvaLiaTransfer = textView8;
        this.idViewVelvaLiaDivider1 = view;
        this.idViewVelvaLiaDivider2 = view2;
    }

    /**
     * Children are checked in a fixed order: the finish image, the four LinearLayouts, the eight
     * TextViews, then the two dividers, stopping at the first id not found. Each cast assumes the
     * layout declares that type at that id; a different type raises ClassCastException instead of
     * the NullPointerException below.
     */
    public static ItemChatVelvaLiaBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int missingId = R.id.id_iv_todo_flow_finish;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.id_iv_todo_flow_finish);
        if (imageView != null) {
            missingId = R.id.id_ll_todo_flow_operation;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_ll_todo_flow_operation);
            if (linearLayout != null) {
                missingId = R.id.id_ll_todo_flow_partner_and_detail;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_ll_todo_flow_partner_and_detail);
                if (linearLayout2 != null) {
                    missingId = R.id.id_ll_todo_flow_sender;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_ll_todo_flow_sender);
                    if (linearLayout3 != null) {
                        missingId = R.id.id_ll_todo_flow_time_and_partner;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_ll_todo_flow_time_and_partner);
                        if (linearLayout4 != null) {
                            // The root cast sits mid-sequence. A missing earlier child is reported
                            // by the NullPointerException below, while a root that is not a
                            // RelativeLayout, with all earlier children present, fails here with
                            // ClassCastException.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            missingId = R.id.id_tv_todo_flow_partner;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_partner);
                            if (textView != null) {
                                missingId = R.id.id_tv_todo_flow_quit;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_quit);
                                if (textView2 != null) {
                                    missingId = R.id.id_tv_todo_flow_receive;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_receive);
                                    if (textView3 != null) {
                                        missingId = R.id.id_tv_todo_flow_sender_name;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_sender_name);
                                        if (textView4 != null) {
                                            missingId = R.id.id_tv_todo_flow_sender_time;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_sender_time);
                                            if (textView5 != null) {
                                                missingId = R.id.id_tv_todo_flow_subject;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_subject);
                                                if (textView6 != null) {
                                                    missingId = R.id.id_tv_todo_flow_time;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_time);
                                                    if (textView7 != null) {
                                                        missingId = R.id.id_tv_todo_flow_transfer;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_todo_flow_transfer);
                                                        if (textView8 != null) {
                                                            missingId = R.id.id_view_todo_flow_divider_1;
                                                            // The dividers are taken as plain View, so no cast
                                                            // can fail for them; only their presence is checked.
                                                            View divider1 = ViewBindings.findChildViewById(view, R.id.id_view_todo_flow_divider_1);
                                                            if (divider1 != null) {
                                                                missingId = R.id.id_view_todo_flow_divider_2;
                                                                View divider2 = ViewBindings.findChildViewById(view, R.id.id_view_todo_flow_divider_2);
                                                                if (divider2 != null) {
                                                                    // relativeLayout is passed twice, as the root and as
                                                                    // idRlVelvaLiaItem.
                                                                    return new ItemChatVelvaLiaBinding(relativeLayout, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, divider1, divider2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that id. For example,
        // if the finish image and the operation layout are found but the partner-and-detail layout
        // is not, missingId was last set to id_ll_todo_flow_partner_and_detail, and
        // getResourceName turns it into the full package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
