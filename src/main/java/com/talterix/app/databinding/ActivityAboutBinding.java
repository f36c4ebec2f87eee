/*
 * Holds direct references to the views of the activity_about layout, so callers do not repeat
 * lookups. Callers either call inflate, which builds the view tree and passes its root to bind, or
 * call bind on a tree that already exists. bind checks every required child in turn and either
 * returns a binding with all fields filled or throws. All fields are final and set once in the
 * private constructor. getRoot returns the top ConstraintLayout, which the caller hands to
 * setContentView or adds to a container.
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
import com.talterix.app.widget.CommItemView;

/**
 * 关于我们
 * <p>
 * {@link R.layout#activity_about}
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, so callers cannot replace the root after
     * construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlBottom;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final CommItemView tvPrivacy;

    @NonNull
    public final CommItemView tvService;

    @NonNull
    public final CommItemView tvShareLog;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found in the tree.
     */
    private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout ctlBottom,
                                 @NonNull ImageView ivLogo,
                                 @NonNull TextView tvAppName,
                                 @NonNull CommItemView tvPrivacy,
                                 @NonNull CommItemView tvService,
                                 @NonNull CommItemView tvShareLog,
                                 @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ctlBottom = ctlBottom;
        this.ivLogo = ivLogo;
        this.tvAppName = tvAppName;
        this.tvPrivacy = tvPrivacy;
        this.tvService = tvService;
        this.tvShareLog = tvShareLog;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container; the result
        // suits setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout parameters for the root.
        // Attaching is left false here and done by hand below. When attachToParent is true, parent
        // must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The lookups run in this fixed order. If ctl_bottom and iv_logo are both missing, the
            // exception names ctl_bottom, because the first null breaks out before the later
            // checks run.
            id = R.id.ctl_bottom;
            // findChildViewById searches the root's descendants, not the root itself. It returns
            // null when rootView is not a ViewGroup, so this first check then fails.
            ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
            if (ctlBottom == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            CommItemView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_service;
            CommItemView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) {
                break missingId;
            }

            id = R.id.tv_share_log;
            CommItemView tvShareLog = ViewBindings.findChildViewById(rootView, id);
            if (tvShareLog == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout. It runs only after all seven children were found.
            return new ActivityAboutBinding((ConstraintLayout) rootView, ctlBottom, ivLogo, tvAppName, tvPrivacy, tvService, tvShareLog, tvVersion);
        }
        // Reached only through a break, so id still holds the last id assigned, which is the one
        // that was not found. getResourceName turns it into a readable package:type/entry string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
