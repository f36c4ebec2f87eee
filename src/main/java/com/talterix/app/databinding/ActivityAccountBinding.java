/*
 * Gives typed access to the views of the activity_account layout. The views are looked up once in
 * bind and kept in final public fields. inflate builds the tree and then delegates to bind. bind
 * walks the six required ids in a fixed order and stops at the first one absent, throwing
 * NullPointerException with that id's resource name. getRoot returns the ConstraintLayout at the
 * top of the layout.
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
import com.talterix.app.widget.CommItemView;

/**
 * 账户设置
 * <p>
 * {@link R.layout#activity_account}
 */
public final class ActivityAccountBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. The public fields cover the children, never the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTop;

    @NonNull
    public final CommItemView tvDelUser;

    @NonNull
    public final CommItemView tvEmail;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final CommItemView tvNickname;

    @NonNull
    public final CommItemView tvPwd;

    /**
     * Only bind calls this, after each child lookup has returned a non-null view.
     */
    private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout ctlTop,
                                   @NonNull CommItemView tvDelUser,
                                   @NonNull CommItemView tvEmail,
                                   @NonNull TextView tvLogout,
                                   @NonNull CommItemView tvNickname,
                                   @NonNull CommItemView tvPwd) {
        this.rootView = rootView;
        this.ctlTop = ctlTop;
        this.tvDelUser = tvDelUser;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvPwd = tvPwd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater build matching layout parameters while the root stays
        // unattached. addView attaches it only when asked, and a true attachToParent with a null
        // parent ends in NullPointerException.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Each step sets id before the lookup, so a break always leaves id naming the view
            // that was just found missing. For example, if tv_email is absent, the message names
            // tv_email even when tv_pwd is also missing.
            id = R.id.ctl_top;
            ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTop == null) {
                break missingId;
            }

            id = R.id.tv_del_user;
            CommItemView tvDelUser = ViewBindings.findChildViewById(rootView, id);
            if (tvDelUser == null) {
                break missingId;
            }

            id = R.id.tv_email;
            CommItemView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            CommItemView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_pwd;
            CommItemView tvPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvPwd == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ActivityAccountBinding((ConstraintLayout) rootView, ctlTop, tvDelUser, tvEmail, tvLogout, tvNickname, tvPwd);
        }
        // Runs only after a break. The message joins the fixed prefix with the resource name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
