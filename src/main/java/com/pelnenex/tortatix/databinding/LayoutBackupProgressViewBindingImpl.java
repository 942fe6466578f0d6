/*
 * Concrete binding for layout_backup_progress_view. At construction mapBindings walks the view
 * tree into a five-slot array, using sViewsWithIds to place each ID'd child; slots 1 to 4 become
 * the base class's fields and slot 0 the root ConstraintLayout. mDirtyFlags records whether a
 * rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 * No binding variables or observed fields exist, so rebinding has nothing to apply.
 */
package com.pelnenex.tortatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.CustomProgressBar;

public class LayoutBackupProgressViewBindingImpl extends LayoutBackupProgressViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's view ID to its slot in the bindings array: tv_content 1, tv_percent 2,
        // iv_result 3, pb_progress 4; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_percent, 2);
        sViewsWithIds.put(R.id.iv_result, 3);
        sViewsWithIds.put(R.id.pb_progress, 4);
    }

    /**
     * Starts with all bits set, so the binding counts as dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public LayoutBackupProgressViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBackupProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices match sViewsWithIds, so bindings[3] is the ImageView mapped from iv_result
        // and bindings[1] the TextView from tv_content.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CustomProgressBar) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag this binding uses; the lock guards the flags from
                // concurrent access.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means an executeBindings pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the dirty flags under the lock.
            mDirtyFlags = 0;
        }
    }
}
