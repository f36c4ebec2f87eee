/*
 * Binds a dialog footer layout of a divider and three labels, inflated straight into a
 * caller-supplied parent. Unlike the other bindings, its root is the parent itself, so getRoot
 * returns that parent and the child lookups search everything the parent contains.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class LayoutDialogCommFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  private LayoutDialogCommFooterBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvRight2) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with a message naming the parameter, before anything is
    // inflated into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so there is no attach flag
    // and no parentless inflate method.
    inflater.inflate(R.layout.layout_dialog_comm_footer, parent);
    // bind runs on parent rather than on a separate inflated view, since the footer's views now
    // live among parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutDialogCommFooterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports the first missing child, such as divider if
    // it is absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      return new LayoutDialogCommFooterBinding(rootView, divider, tvLeft, tvRight, tvRight2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
