/*
 * Binds the dialog_atomizer_layout layout: inflate creates the tree and hands it to bind, which
 * looks up five required views in order. The holder is constructed only when all five exist.
 * ctlContent is a ConstraintLayout found among the root's descendants, so it is a separate view
 * from the root returned by getRoot.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class DialogAtomizerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so only View-level properties are available without a cast.
   */
  @NonNull
  public final View border;

  /**
   * A nested ConstraintLayout located by id, separate from the ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  private DialogAtomizerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ConstraintLayout ctlContent, @NonNull RecyclerView recycleView,
      @NonNull TextView tvCancel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.border = border;
    this.ctlContent = ctlContent;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAtomizerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAtomizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the layout's root. The optional parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_atomizer_layout, parent, false);
    // Only here is the parent used for attachment, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAtomizerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set, skipping construction and falling through to
    // the throw.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      // The found view is assigned to a ConstraintLayout variable through a generic lookup. A view
      // of another type under ctl_content therefore fails with ClassCastException here, not with
      // the NullPointerException below.
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogAtomizerLayoutBinding((ConstraintLayout) rootView, border, ctlContent,
          recycleView, tvCancel, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
