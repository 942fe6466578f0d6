/*
 * Wraps the item_todo_full_day layout and gives typed access to its one required TextView. inflate
 * builds the view tree from that resource, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up the TextView under R.id.id_tv_todo_flow_full_day, then either returns a
 * binding holding the root and that view or throws.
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

public final class ItemTodoFullDayBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView idTvVelvaLiaFullDay;

    public static ItemTodoFullDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTodoFullDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // is done separately below, so bind always gets the inflated root itself and never the
        // parent.
        View root = inflater.inflate(R.layout.item_todo_full_day, parent, false);
        // attachToRoot true needs a non-null parent. The one-argument inflate always passes null
        // with false, so it never takes this branch.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTodoFullDayBinding(LinearLayout rootView, TextView idTvVelvaLiaFullDay) {
        this.rootView = rootView;
        this.idTvVelvaLiaFullDay = idTvVelvaLiaFullDay;
    }


    /**
     * The labeled block is left normally only through the return. A failed lookup falls to the
     * break, and the exception then names the id that was searched. The root must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    public static ItemTodoFullDayBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.id_tv_todo_flow_full_day;
            TextView idTvVelvaLiaFullDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaFullDay != null) {
                return new ItemTodoFullDayBinding((LinearLayout) rootView, idTvVelvaLiaFullDay);
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
