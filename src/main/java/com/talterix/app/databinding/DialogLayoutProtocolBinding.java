/*
 * Gives typed access to the protocol dialog layout: two button texts and two tip texts under a
 * LinearLayout root. Inflating always ends in bind, so views inflated elsewhere pass the same
 * checks when bind is called directly. bind finds each child by id in a fixed order and stops at
 * the first one that is absent. Only a complete set of views produces an instance, so callers
 * never need to null-check the public fields.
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

public final class DialogLayoutProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private DialogLayoutProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating with attach set to false, because the inflater would
   * otherwise return the parent instead of the dialog's root.
   */
  @NonNull
  public static DialogLayoutProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run in the order btnCancel, btnOk, tvTip, tvTip2, and only among the root's
   * descendants. The cast of the root to LinearLayout happens only after all four are found, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static DialogLayoutProtocolBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new DialogLayoutProtocolBinding((LinearLayout) rootView, btnCancel, btnOk, tvTip,
          tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: btnCancel is present but btnOk is absent. The block is left after the second
    // search, tvTip and tvTip2 are never looked up, and the message names btnOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
