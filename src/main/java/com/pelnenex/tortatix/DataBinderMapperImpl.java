/*
 * Maps the module's single data-binding layout to its generated binding class. getDataBinder turns
 * a global layout id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * and builds LayoutBackupProgressViewBindingImpl. getLayoutId and convertBrIdToString do reverse
 * lookups by tag string and by BR id. collectDependencies adds the base-adapters mapper so that
 * library's layouts can be resolved as well.
 */
package com.pelnenex.tortatix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnenex.tortatix.databinding.LayoutBackupProgressViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for unknown keys, so 0 means "not a layout of this module" and
   * local ids start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  private static final int LAYOUT_LAYOUTBACKUPPROGRESSVIEW = 1;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnenex.tortatix.R.layout.layout_backup_progress_view, LAYOUT_LAYOUTBACKUPPROGRESSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: layout_backup_progress_view maps to 1 and gets a binding. Any other layout id maps
    // to 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBACKUPPROGRESSVIEW: {
          // The tag must match exactly. A known layout with a different tag throws instead of
          // returning null.
          if ("layout/layout_backup_progress_view_0".equals(tag)) {
            return new LayoutBackupProgressViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_backup_progress_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // In the multi-root variant, a null or empty array gives null. For a known layout it only
    // checks the first view's tag and still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id except 0, the only key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holders fill their maps only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_backup_progress_view_0", com.pelnenex.tortatix.R.layout.layout_backup_progress_view);
    }
  }
}
