/*
 * Gives typed access to the views of the R.layout.activity_forget_pwd layout,
 * including the PowerfulEditText and PowerfulEditTextNoEye inputs, the CommLoadingView and four
 * line views. Creation runs from inflate through bind to the private constructor. bind looks up
 * thirteen child ids in order and uses the root itself as layoutContent. The first missing child
 * stops the lookups and raises an exception that names its id.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView checkProtocol;

    @NonNull
    public final CommLoadingView commLoadingView;

    @NonNull
    public final PowerfulEditText etCode;

    @NonNull
    public final PowerfulEditTextNoEye etEmail;

    @NonNull
    public final PowerfulEditText etPassword;

    @NonNull
    public final PowerfulEditText etPasswordConfirm;

    /**
     * Always the same object as rootView, because bind takes it from the root instead of looking
     * it up, so changes through either reference act on one view.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final View lineAccount;

    @NonNull
    public final View lineCode;

    @NonNull
    public final View linePassword;

    @NonNull
    public final View linePasswordConfirm;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Receives the root twice, once as rootView and once as layoutContent. Keep the argument order
     * in step with the call in bind, since several View and PowerfulEditText parameters share
     * types.
     */
    private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView checkProtocol, @NonNull CommLoadingView commLoadingView,
        @NonNull PowerfulEditText etCode, @NonNull PowerfulEditTextNoEye etEmail,
        @NonNull PowerfulEditText etPassword, @NonNull PowerfulEditText etPasswordConfirm,
        @NonNull ConstraintLayout layoutContent, @NonNull View lineAccount,
        @NonNull View lineCode, @NonNull View linePassword,
        @NonNull View linePasswordConfirm, @NonNull TextView tvCancel,
        @NonNull TextView tvGetVerifyCode, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.checkProtocol = checkProtocol;
        this.commLoadingView = commLoadingView;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.layoutContent = layoutContent;
        this.lineAccount = lineAccount;
        this.lineCode = lineCode;
        this.linePassword = linePassword;
        this.linePasswordConfirm = linePasswordConfirm;
        this.tvCancel = tvCancel;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns the new root rather than the parent, while the
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
        // A missing view leaves the block; the id looked up last is then reported.
        int id;
        // Example: if etEmail is missing, checkProtocol, commLoadingView and etCode are found, id
        // is left at R.id.et_email, and the exception names that id.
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

            id = R.id.et_code;
            PowerfulEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_email;
            PowerfulEditTextNoEye etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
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

            // Taken from the root rather than looked up, because findChildViewById searches only
            // the root's children. This step sets no id and never breaks out; a root of another
            // class throws ClassCastException here, before the line lookups run.
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;

            id = R.id.line_account;
            View lineAccount = ViewBindings.findChildViewById(rootView, id);
            if (lineAccount == null) {
                break missingId;
            }

            id = R.id.line_code;
            View lineCode = ViewBindings.findChildViewById(rootView, id);
            if (lineCode == null) {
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

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root appears twice in this call, as rootView and as layoutContent, which the
            // constructor stores separately.
            return new ActivityForgetPwdBinding((ConstraintLayout) rootView, checkProtocol,
                commLoadingView, etCode, etEmail, etPassword, etPasswordConfirm, layoutContent,
                lineAccount, lineCode, linePassword, linePasswordConfirm, tvCancel,
                tvGetVerifyCode, tvSubmit);
        }
        // Reached only through a break; id then names the first missing view, turned into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
