/*
 * Binds the include_search_record_layout layout: a LinearLayout root with two LinearLayout
 * sections and two RecyclerViews. Inflating passes the root to bind. bind exposes the root itself
 * as idLlSearchRecord and looks up the four other views by id, stopping at the first absent one
 * with a NullPointerException that names it. The RecyclerViews are only bound as views; no adapter
 * or layout manager is set here.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class IncludeSearchRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final LinearLayout idLlSearchRecord;

  @NonNull
  public final LinearLayout idLlSearchRecordRecentContacts;

  @NonNull
  public final LinearLayout idLlSearchRecordTopContacts;

  @NonNull
  public final RecyclerView rvRecentSearchContacts;

  @NonNull
  public final RecyclerView rvTopContacts;

  private IncludeSearchRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLlSearchRecord,
      @NonNull LinearLayout idLlSearchRecordRecentContacts,
      @NonNull LinearLayout idLlSearchRecordTopContacts,
      @NonNull RecyclerView rvRecentSearchContacts, @NonNull RecyclerView rvTopContacts) {
    this.rootView = rootView;
    this.idLlSearchRecord = idLlSearchRecord;
    this.idLlSearchRecordRecentContacts = idLlSearchRecordRecentContacts;
    this.idLlSearchRecordTopContacts = idLlSearchRecordTopContacts;
    this.rvRecentSearchContacts = rvRecentSearchContacts;
    this.rvTopContacts = rvTopContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes LayoutParams unless attachToParent is true, and then it must be non-null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static IncludeSearchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchRecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if rv_recent_search_contacts is absent but both sections exist, id is
    // R.id.rv_recent_search_contacts at the break. rv_top_contacts is then never looked up.
    missingId: {
      // The first step is a cast, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup runs.
      LinearLayout idLlSearchRecord = (LinearLayout) rootView;

      id = R.id.id_ll_search_record_recent_contacts;
      LinearLayout idLlSearchRecordRecentContacts = ViewBindings.findChildViewById(rootView, id);
      if (idLlSearchRecordRecentContacts == null) {
        break missingId;
      }

      id = R.id.id_ll_search_record_top_contacts;
      LinearLayout idLlSearchRecordTopContacts = ViewBindings.findChildViewById(rootView, id);
      if (idLlSearchRecordTopContacts == null) {
        break missingId;
      }

      id = R.id.rv_recent_search_contacts;
      RecyclerView rvRecentSearchContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearchContacts == null) {
        break missingId;
      }

      id = R.id.rv_top_contacts;
      RecyclerView rvTopContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvTopContacts == null) {
        break missingId;
      }

      return new IncludeSearchRecordLayoutBinding((LinearLayout) rootView, idLlSearchRecord,
          idLlSearchRecordRecentContacts, idLlSearchRecordTopContacts, rvRecentSearchContacts,
          rvTopContacts);
    }
    // Resolves the id to its package:type/entry name for the message; an id these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
