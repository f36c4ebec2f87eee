/*
 * Wraps one inflated layout and exposes its thirteen required child views as final fields, so
 * callers reach them without repeated lookups. A caller gets an instance in one of two ways: from
 * inflate, which builds the layout from R.layout.activity_only_email_login and then
 * delegates to bind, or from bind directly on an existing view tree. bind looks up every child in
 * a fixed order and builds the object only when all of them are present. Otherwise it throws, so a
 * constructed binding never holds a null field.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityOnlyEmailLoginBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * any other root type fails with a ClassCastException before construction.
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
  public final PowerfulEditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutLoginAction;

  @NonNull
  public final View lineAccount;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores references and does no checks of its own.
   */
  private ActivityOnlyEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkProtocol, @NonNull CommLoadingView commLoadingView,
      @NonNull PowerfulEditTextNoEye etAccount, @NonNull PowerfulEditText etPassword,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutLoginAction,
      @NonNull View lineAccount, @NonNull View linePassword, @NonNull TextView tvAppName,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin, @NonNull TextView tvRegister,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.checkProtocol = checkProtocol;
    this.commLoadingView = commLoadingView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.layoutLoginAction = layoutLoginAction;
    this.lineAccount = lineAccount;
    this.linePassword = linePassword;
    this.tvAppName = tvAppName;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to attach.
   */
  @NonNull
  public static ActivityOnlyEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot is
    // always false here and attaching is done by hand below, so bind always receives the inflated
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_only_email_login, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump straight to the error path below, with id
    // still holding the id that failed. Reaching the return inside means all views were found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the first in this sequence is named. For example, if both et_account and tv_version
      // are missing, the error names et_account.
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

      id = R.id.et_password;
      PowerfulEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_login_action;
      LinearLayout layoutLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAction == null) {
        break missingId;
      }

      id = R.id.line_account;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityOnlyEmailLoginBinding((ConstraintLayout) rootView, checkProtocol,
          commLoadingView, etAccount, etPassword, ivLogo, layoutLoginAction, lineAccount,
          linePassword, tvAppName, tvForgetPwd, tvLogin, tvRegister, tvVersion);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
