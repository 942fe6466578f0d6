/*
 * Binds item_contact_department_user_info_list, whose LinearLayout root contains a nested
 * LinearLayout, an AvatarImageView and two text views. All four are required children. inflate
 * creates the tree, bind resolves the children in field order, and the private constructor stores
 * them in public final fields that stay fixed for the binding's life. A missing child stops bind
 * with a NullPointerException carrying its resource name, so a partly filled binding is never
 * returned.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContactDepartmentUserInfoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This view is found by ID under the root, so it is a separate view from rootView even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout idRlDepartmentUserItem;

    @NonNull
    public final AvatarImageView idRvDepartmentUserHead;

    @NonNull
    public final TextView idTvDepartmentUserName;

    @NonNull
    public final TextView idTvUserIdentity;

    private ItemContactDepartmentUserInfoListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout idRlDepartmentUserItem,
            @NonNull AvatarImageView idRvDepartmentUserHead,
            @NonNull TextView idTvDepartmentUserName, @NonNull TextView idTvUserIdentity) {
        this.rootView = rootView;
        this.idRlDepartmentUserItem = idRlDepartmentUserItem;
        this.idRvDepartmentUserHead = idRvDepartmentUserHead;
        this.idTvDepartmentUserName = idTvDepartmentUserName;
        this.idTvUserIdentity = idTvUserIdentity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactDepartmentUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactDepartmentUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached, so parent may be null here. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_contact_department_user_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactDepartmentUserInfoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is stored in id before its lookup, so the error path after the block can
            // name the view that was absent.
            id = R.id.id_rl_department_user_item;
            LinearLayout idRlDepartmentUserItem = ViewBindings.findChildViewById(rootView, id);
            if (idRlDepartmentUserItem == null) {
                break missingId;
            }

            id = R.id.id_rv_department_user_head;
            // findChildViewById is generic, so the result is cast to AvatarImageView by the
            // assignment. A view of another type with this ID would throw ClassCastException.
            AvatarImageView idRvDepartmentUserHead = ViewBindings.findChildViewById(rootView, id);
            if (idRvDepartmentUserHead == null) {
                break missingId;
            }

            id = R.id.id_tv_department_user_name;
            TextView idTvDepartmentUserName = ViewBindings.findChildViewById(rootView, id);
            if (idTvDepartmentUserName == null) {
                break missingId;
            }

            id = R.id.id_tv_user_identity;
            TextView idTvUserIdentity = ViewBindings.findChildViewById(rootView, id);
            if (idTvUserIdentity == null) {
                break missingId;
            }

            return new ItemContactDepartmentUserInfoListBinding((LinearLayout) rootView,
                    idRlDepartmentUserItem, idRvDepartmentUserHead, idTvDepartmentUserName,
                    idTvUserIdentity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
