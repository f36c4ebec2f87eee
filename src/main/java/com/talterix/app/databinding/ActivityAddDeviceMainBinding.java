/*
 * Binds the four named children of the activity_add_device_main layout to final public fields and
 * keeps the ConstraintLayout root private behind getRoot. inflate creates the tree, optionally
 * attaches it to a parent, and hands the root to bind. bind either returns a complete binding or
 * throws NullPointerException naming the first child it could not find, so a returned binding
 * never has a null field.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

/**
 * 添加主页
 * <p>
 * {@link R.layout#activity_add_device_main}
 */
public final class ActivityAddDeviceMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only path to an instance runs through bind and its null checks.
     */
    private ActivityAddDeviceMainBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RelativeLayout rlVideo,
                                         @NonNull TextView tvContent,
                                         @NonNull TextView tvNext,
                                         @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlVideo = rlVideo;
        this.tvContent = tvContent;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout parameters at this point. Attaching happens on the
        // next line, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_device_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Checked in order: rl_video, tv_content, tv_next, tv_title. A missing tv_content is
            // reported even if tv_title is also absent.
            id = R.id.rl_video;
            RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a ConstraintLayout, even
            // though all four children were found.
            return new ActivityAddDeviceMainBinding((ConstraintLayout) rootView, rlVideo, tvContent, tvNext, tvTitle);
        }
        // Reached only by a break. id still holds the id assigned just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
