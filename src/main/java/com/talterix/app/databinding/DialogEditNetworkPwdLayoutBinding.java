/*
 * Wraps the network-password dialog layout in one holder of typed view references. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up an edit field, a line view
 * and a name text by id, then passes them with the root to the private constructor. A returned
 * instance always has every field set, because any absent view ends binding with an exception.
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
import com.talterix.app.widget.PowerfulEditText;

public final class DialogEditNetworkPwdLayoutBinding implements ViewBinding {
  /**
   * Handed back by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PowerfulEditText etNetworkPwd;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvNetworkName;

  private DialogEditNetworkPwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PowerfulEditText etNetworkPwd, @NonNull View linePassword,
      @NonNull TextView tvNetworkName) {
    this.rootView = rootView;
    this.etNetworkPwd = etNetworkPwd;
    this.linePassword = linePassword;
    this.tvNetworkName = tvNetworkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Loads the layout with no parent, so the root gets no parent-specific layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogEditNetworkPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout params. Attach is
   * passed as false so the inflater returns the layout's own root, and addView attaches it
   * afterwards. With attachToParent true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogEditNetworkPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_network_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNetworkPwdLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_network_pwd;
      PowerfulEditText etNetworkPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkPwd == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      return new DialogEditNetworkPwdLayoutBinding((LinearLayout) rootView, etNetworkPwd,
          linePassword, tvNetworkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if etNetworkPwd and linePassword are found but tvNetworkName is not, id still holds
    // tvNetworkName's id here, and the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
