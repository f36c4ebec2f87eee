/*
 * Binds one guide-detail item layout: a RelativeLayout and two TextViews under a ConstraintLayout
 * root. inflate loads the layout, optionally adds it to a parent, and passes its root to bind.
 * bind finds the three children by id and builds the holder only when all exist. The constructor
 * is private, so every instance has passed those lookups.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class ItemGuideDetailLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout after the lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPageNumber;

  private ItemGuideDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rl, @NonNull TextView tvContent, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvContent = tvContent;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root get suitable layout params. Attaching is done by hand so the root
   * itself is returned, and a null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static ItemGuideDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rl, tvContent and tvPageNumber in that order, only among the root's descendants. A
   * view found under an id but of another class fails with a ClassCastException at its typed
   * assignment.
   */
  @NonNull
  public static ItemGuideDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup; if it fails, tvContent and tvPageNumber are never searched.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      return new ItemGuideDetailLayoutBinding((ConstraintLayout) rootView, rl, tvContent,
          tvPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: rl and tvContent are present but tvPageNumber is not, so id holds tvPageNumber's id
    // and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
