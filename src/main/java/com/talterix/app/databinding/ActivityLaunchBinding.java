/*
 * Binds the activity_launch layout. inflate loads it and hands the root to bind, which finds two
 * AppCompatImageViews and a TextView by id and returns an instance that holds them along with the
 * root. The root must be a ConstraintLayout. It is stored both as rootLayout, which getRoot
 * returns, and as the public rootView field, so the two always point to the same object. Instances
 * come only from bind, which either fills every field or throws.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivLaunchBg;

    @NonNull
    public final AppCompatImageView ivLogo;

    /**
     * Not looked up by id: bind sets it to the root layout itself, the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAppName;

    /**
     * Private, so bind is the only way to build an instance, and every field is checked before it
     * is set.
     */
    private ActivityLaunchBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull AppCompatImageView ivLaunchBg,
                                  @NonNull AppCompatImageView ivLogo,
                                  @NonNull ConstraintLayout rootView,
                                  @NonNull TextView tvAppName) {
        this.rootLayout = rootLayout;
        this.ivLaunchBg = ivLaunchBg;
        this.ivLogo = ivLogo;
        this.rootView = rootView;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters. When attachToParent is true, parent must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // Lookups run in this order, so if both iv_logo and tv_app_name are absent, the
            // exception names iv_logo.
            id = R.id.iv_launch_bg;
            AppCompatImageView ivLaunchBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLaunchBg == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // The cast sits between lookups. A root of the wrong ViewGroup type raises
            // ClassCastException only after both image views were found; otherwise the
            // missing-view message wins.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootLayout and once as rootView.
            return new ActivityLaunchBinding((ConstraintLayout) rootView, ivLaunchBg, ivLogo,
                    rootLayout, tvAppName);
        }
        // id still holds the failed lookup, so the message ends in that view's package:id/entry
        // name, for example id/tv_app_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
