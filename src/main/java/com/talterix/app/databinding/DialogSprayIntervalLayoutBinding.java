/*
 * Binds the spray-interval dialog layout: four TextViews under a LinearLayout root. inflate loads
 * the layout, optionally attaches it, and passes the root to bind. bind finds the four texts by id
 * in field order and builds the holder only when all are present. The same bind can wrap a view
 * inflated elsewhere, as long as its root is a LinearLayout containing those ids.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class DialogSprayIntervalLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four tvInterval fields are independent TextViews, each found by its own id; bind finds
   * them by id alone, not by any order in the layout.
   */
  @NonNull
  public final TextView tvInterval10;

  @NonNull
  public final TextView tvInterval20;

  @NonNull
  public final TextView tvInterval30;

  @NonNull
  public final TextView tvInterval60;

  /**
   * Only bind calls this, after confirming that no argument is null.
   */
  private DialogSprayIntervalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInterval10, @NonNull TextView tvInterval20,
      @NonNull TextView tvInterval30, @NonNull TextView tvInterval60) {
    this.rootView = rootView;
    this.tvInterval10 = tvInterval10;
    this.tvInterval20 = tvInterval20;
    this.tvInterval30 = tvInterval30;
    this.tvInterval60 = tvInterval60;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSprayIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes attach as false and attaches manually, so the value returned is always the
   * layout's root even when it is added to parent. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DialogSprayIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spray_interval_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tvInterval10, tvInterval20, tvInterval30, tvInterval60, and only
   * descendants of the root are searched.
   */
  @NonNull
  public static DialogSprayIntervalLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_interval10;
      TextView tvInterval10 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval10 == null) {
        break missingId;
      }

      id = R.id.tv_interval20;
      TextView tvInterval20 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval20 == null) {
        break missingId;
      }

      id = R.id.tv_interval30;
      TextView tvInterval30 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval30 == null) {
        break missingId;
      }

      id = R.id.tv_interval60;
      TextView tvInterval60 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval60 == null) {
        break missingId;
      }

      // Reached only when all four texts are found; the root is cast after the lookups, so a
      // missing text is reported before a wrong root type.
      return new DialogSprayIntervalLayoutBinding((LinearLayout) rootView, tvInterval10,
          tvInterval20, tvInterval30, tvInterval60);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvInterval60 is absent, the first three lookups pass, id holds
    // tvInterval60's id, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
