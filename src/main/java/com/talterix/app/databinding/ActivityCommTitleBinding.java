/*
 * Binds the activity_comm_title layout, whose RelativeLayout root contains the loading view,
 * background image, content container, bottom button row and a top line view. inflate builds the
 * tree and delegates to bind. bind fills the fields in a fixed order and throws
 * NullPointerException naming the first child it cannot find. The root is stored twice: once in
 * the private field behind getRoot, and once in the public field rootView, which callers can use
 * directly. Both always refer to the same object.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;
import com.talterix.app.widget.CommLoadingView;

/**
 * 标题容器
 * <p>
 * {@link R.layout#activity_comm_title}
 */
public final class ActivityCommTitleBinding implements ViewBinding {
    /**
     * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
     * bind sets to this same instance.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final CommLoadingView commLoadingView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final RelativeLayout rlBottomBtn;

    /**
     * Not looked up by id. bind fills it with the cast root itself, so it is identical to
     * getRoot().
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvBottomBtn;

    @NonNull
    public final View viewTopLine;

    /**
     * Private, so only bind creates instances. The first and sixth arguments are the same object.
     */
    private ActivityCommTitleBinding(@NonNull RelativeLayout rootView_,
                                     @NonNull CommLoadingView commLoadingView,
                                     @NonNull ImageView ivBg,
                                     @NonNull FrameLayout layoutContainer,
                                     @NonNull RelativeLayout rlBottomBtn,
                                     @NonNull RelativeLayout rootView,
                                     @NonNull TextView tvBottomBtn,
                                     @NonNull View viewTopLine) {
        this.rootView_ = rootView_;
        this.commLoadingView = commLoadingView;
        this.ivBg = ivBg;
        this.layoutContainer = layoutContainer;
        this.rlBottomBtn = rlBottomBtn;
        this.rootView = rootView;
        this.tvBottomBtn = tvBottomBtn;
        this.viewTopLine = viewTopLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that the public rootView field holds.
        return rootView_;
    }

    @NonNull
    public static ActivityCommTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters for the root only. A true attachToParent requires a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_comm_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Lookups search descendants in this fixed order, so the exception names the first id
            // missing from the sequence.
            id = R.id.comm_loading_view;
            CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (commLoadingView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.rl_bottom_btn;
            RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBtn == null) {
                break missingId;
            }

            // The root is cast here, before tv_bottom_btn and view_top_line are checked. A root
            // that is not a RelativeLayout therefore throws ClassCastException even if one of
            // those two children is also missing.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tv_bottom_btn;
            TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomBtn == null) {
                break missingId;
            }

            id = R.id.view_top_line;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            // rootView_ is passed for both the private root and the public rootView field, which
            // is why the two always match.
            return new ActivityCommTitleBinding(rootView_, commLoadingView, ivBg, layoutContainer, rlBottomBtn, rootView_, tvBottomBtn, viewTopLine);
        }
        // Reached only through a break, with id holding the id of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
