/*
 * Binds the empty-state layout, whose root ConstraintLayout is itself exposed as ctlEmpty
 * alongside an image and a text. inflate passes the root to bind. bind takes the root as ctlEmpty
 * directly and then searches for the two children. Unlike layouts whose root is only cast at the
 * end, this one casts the root first.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout ctlEmpty;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final TextView tvText;

  private EmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlEmpty, @NonNull ImageView ivIc, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ctlEmpty = ctlEmpty;
    this.ivIc = ivIc;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflating with attach set to false, so the binding always wraps the
   * layout's root. addView throws if parent is null while attachToParent is true.
   */
  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is taken as ctlEmpty because findChildViewById searches only the root's
      // descendants and would not match the root's own id. The cast runs before any lookup, so a
      // root that is not a ConstraintLayout throws a ClassCastException before a missing child can
      // be reported.
      ConstraintLayout ctlEmpty = (ConstraintLayout) rootView;

      id = R.id.iv_ic;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Example: if ivIc is found but tvText is not, the block is left at the second check, and
      // the message below names tvText.
      return new EmptyLayoutBinding((ConstraintLayout) rootView, ctlEmpty, ivIc, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
