/*
 * Binds the activity_register layout: inflate builds the view tree and hands it to bind, which
 * looks up twelve required child views in a fixed order. The immutable holder is built only if all
 * of them are found. layoutContent is not looked up; it is the root view itself under a second
 * name, so getRoot and layoutContent return the same object. A missing view ends in a
 * NullPointerException that names it.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;
import com.talterix.app.widget.CommLoadingView;
import com.talterix.app.widget.PowerfulEditText;
import com.talterix.app.widget.PowerfulEditTextNoEye;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The same object as layoutContent; both come from the single cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkProtocol;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final PowerfulEditTextNoEye etAccount;

  @NonNull
  public final PowerfulEditTextNoEye etNickname;

  @NonNull
  public final PowerfulEditText etPassword;

  @NonNull
  public final PowerfulEditText etPasswordConfirm;

  /**
   * Not a child: bind assigns the root here, so changes made through this field affect the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View lineAccount;

  @NonNull
  public final View lineNickname;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View linePasswordConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogin;

  /**
   * Takes rootView and layoutContent as separate parameters even though bind passes the same view
   * for both. It only stores them.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkProtocol, @NonNull CommLoadingView commLoadingView,
      @NonNull PowerfulEditTextNoEye etAccount, @NonNull PowerfulEditTextNoEye etNickname,
      @NonNull PowerfulEditText etPassword, @NonNull PowerfulEditText etPasswordConfirm,
      @NonNull ConstraintLayout layoutContent, @NonNull View lineAccount,
      @NonNull View lineNickname, @NonNull View linePassword, @NonNull View linePasswordConfirm,
      @NonNull TextView tvCancel, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.checkProtocol = checkProtocol;
    this.commLoadingView = commLoadingView;
    this.etAccount = etAccount;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.layoutContent = layoutContent;
    this.lineAccount = lineAccount;
    this.lineNickname = lineNickname;
    this.linePassword = linePassword;
    this.linePasswordConfirm = linePasswordConfirm;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the returned root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is what bind
    // needs. The parent only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failing lookup's id, skipping the return and
    // reaching the throw below.
    missingId: {
      id = R.id.check_protocol;
      TextView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.et_account;
      PowerfulEditTextNoEye etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      PowerfulEditTextNoEye etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_password;
      PowerfulEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      PowerfulEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      // The root is cast, not searched, and id is not updated here. A root that is not a
      // ConstraintLayout throws ClassCastException at this line, before the remaining line views
      // are looked up.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_account;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_nickname;
      View lineNickname = ViewBindings.findChildViewById(rootView, id);
      if (lineNickname == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.line_password_confirm;
      View linePasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (linePasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as layoutContent.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, checkProtocol, commLoadingView,
          etAccount, etNickname, etPassword, etPasswordConfirm, layoutContent, lineAccount,
          lineNickname, linePassword, linePasswordConfirm, tvCancel, tvLogin);
    }
    // The name comes from the resources of the view's own context, so the message shows the
    // failing view's resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
