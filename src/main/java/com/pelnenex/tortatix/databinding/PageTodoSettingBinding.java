/*
 * Wraps the inflated page_todo_setting layout, rooted in a LinearLayout, and exposes eight
 * children: two RelativeLayouts, three RadioButtons, a RadioGroup, the project's SwitchView and a
 * tip TextView. Both inflate methods finish by calling bind, which is also the entry point for a
 * view tree inflated elsewhere. bind resolves the children one at a time in a fixed order and
 * stops at the first absent one. An instance therefore exists only when all eight were found, and
 * every public field is non-null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class PageTodoSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout idRlSelectTodoRing;

    /**
     * The three buttons and rgTodoSetting are each looked up by their own id. This binding does
     * not check whether the buttons sit inside that group.
     */
    @NonNull
    public final RadioButton rbSetting1;

    @NonNull
    public final RadioButton rbSetting2;

    @NonNull
    public final RadioButton rbSetting3;

    @NonNull
    public final RadioGroup rgTodoSetting;

    @NonNull
    public final RelativeLayout rlTodoSetting;

    @NonNull
    public final SwitchView switchviewTodoSetting;

    @NonNull
    public final TextView tvTodoSettingTip;

    /**
     * Private so that instances come only from bind, after all eight lookups have passed.
     */
    private PageTodoSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout idRlSelectTodoRing, @NonNull RadioButton rbSetting1,
            @NonNull RadioButton rbSetting2, @NonNull RadioButton rbSetting3,
            @NonNull RadioGroup rgTodoSetting, @NonNull RelativeLayout rlTodoSetting,
            @NonNull SwitchView switchviewTodoSetting, @NonNull TextView tvTodoSettingTip) {
        this.rootView = rootView;
        this.idRlSelectTodoRing = idRlSelectTodoRing;
        this.rbSetting1 = rbSetting1;
        this.rbSetting2 = rbSetting2;
        this.rbSetting3 = rbSetting3;
        this.rgTodoSetting = rgTodoSetting;
        this.rlTodoSetting = rlTodoSetting;
        this.switchviewTodoSetting = switchviewTodoSetting;
        this.tvTodoSettingTip = tvTodoSettingTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTodoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTodoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params for the root here. The root is attached below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.page_todo_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTodoSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labelled block is the single failure exit. A null lookup breaks out past the return
        // and leaves id set to the view that was not found.
        missingId: {
            id = R.id.id_rl_select_todo_ring;
            RelativeLayout idRlSelectTodoRing = ViewBindings.findChildViewById(rootView, id);
            if (idRlSelectTodoRing == null) {
                break missingId;
            }

            id = R.id.rb_setting_1;
            RadioButton rbSetting1 = ViewBindings.findChildViewById(rootView, id);
            if (rbSetting1 == null) {
                break missingId;
            }

            id = R.id.rb_setting_2;
            RadioButton rbSetting2 = ViewBindings.findChildViewById(rootView, id);
            if (rbSetting2 == null) {
                break missingId;
            }

            id = R.id.rb_setting_3;
            RadioButton rbSetting3 = ViewBindings.findChildViewById(rootView, id);
            if (rbSetting3 == null) {
                break missingId;
            }

            id = R.id.rg_todo_setting;
            RadioGroup rgTodoSetting = ViewBindings.findChildViewById(rootView, id);
            if (rgTodoSetting == null) {
                break missingId;
            }

            id = R.id.rl_todo_setting;
            RelativeLayout rlTodoSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlTodoSetting == null) {
                break missingId;
            }

            id = R.id.switchview_todo_setting;
            // findChildViewById is generic, so its result is cast to SwitchView on assignment. A
            // view of another type at this id throws ClassCastException instead of the
            // missing-view message.
            SwitchView switchviewTodoSetting = ViewBindings.findChildViewById(rootView, id);
            if (switchviewTodoSetting == null) {
                break missingId;
            }

            id = R.id.tv_todo_setting_tip;
            TextView tvTodoSettingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTodoSettingTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new PageTodoSettingBinding((LinearLayout) rootView, idRlSelectTodoRing, rbSetting1,
                    rbSetting2, rbSetting3, rgTodoSetting, rlTodoSetting, switchviewTodoSetting,
                    tvTodoSettingTip);
        }
        // Lookups stop at the first failure. For example, if rb_setting_2 and
        // switchview_todo_setting are both missing, the message names only rb_setting_2. Adding
        // that view and binding again would then report the switch view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
