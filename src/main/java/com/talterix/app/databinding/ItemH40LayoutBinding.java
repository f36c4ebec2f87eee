/*
 * Binds a row layout made of two border views, a nested ConstraintLayout, a check icon and a name
 * label to typed final fields. Both inflate methods end in bind, which finds every child by ID and
 * only then calls the private constructor, so each public field is non-null once a binding exists.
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

public final class ItemH40LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final View borderLineBottom;

  @NonNull
  public final ConstraintLayout ctlGunfire;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  private ItemH40LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View borderLine,
      @NonNull View borderLineBottom, @NonNull ConstraintLayout ctlGunfire,
      @NonNull ImageView ivCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.borderLineBottom = borderLineBottom;
    this.ctlGunfire = ctlGunfire;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemH40LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemH40LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view, which is added by hand below; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_h40_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemH40LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view; with
    // border_line found and border_line_bottom absent, the message ends in border_line_bottom's
    // full resource name.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.border_line_bottom;
      View borderLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderLineBottom == null) {
        break missingId;
      }

      id = R.id.ctl_gunfire;
      ConstraintLayout ctlGunfire = ViewBindings.findChildViewById(rootView, id);
      if (ctlGunfire == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemH40LayoutBinding((ConstraintLayout) rootView, borderLine, borderLineBottom,
          ctlGunfire, ivCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
