/*
 * Binds the activity_main layout to typed fields for a loading view, two containers, two
 * guidelines, eight image views, two linear layouts, six CircularProgressView instances, a
 * RoundedProgressBar, a root_view child and four text views. inflate loads the layout and passes
 * its root to bind. bind looks up all 27 children by id in a fixed order and either returns an
 * instance with every field set or throws for the first view it cannot find. Unlike the launch and
 * guide bindings, the public rootView field here is a separate child found by the id root_view,
 * while getRoot returns the outer ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;
import com.talterix.app.widget.CircularProgressView;
import com.talterix.app.widget.CommLoadingView;
import com.talterix.app.widget.RoundedProgressBar;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The outer layout passed to bind. It is the only view here that is not found by id.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CommLoadingView commLoadingView;

    @NonNull
    public final ConstraintLayout ctlBottle;

    @NonNull
    public final ConstraintLayout ctlDeviceContent;

    /**
     * A Guideline is a ConstraintLayout helper used to position other views. It is still required:
     * bind fails if either guideline is missing.
     */
    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final ImageView ivAdapterOnline;

    @NonNull
    public final ImageView ivAtomizerOnline;

    @NonNull
    public final ImageView ivBottle;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivWebp;

    @NonNull
    public final LinearLayout llAddDevice;

    @NonNull
    public final LinearLayout llStatus;

    /**
     * Six separately named fields, each bound by its own id from progress_circular1 to
     * progress_circular6. There is no array of them, so each one is reached by name.
     */
    @NonNull
    public final CircularProgressView progressCircular1;

    @NonNull
    public final CircularProgressView progressCircular2;

    @NonNull
    public final CircularProgressView progressCircular3;

    @NonNull
    public final CircularProgressView progressCircular4;

    @NonNull
    public final CircularProgressView progressCircular5;

    @NonNull
    public final CircularProgressView progressCircular6;

    @NonNull
    public final RoundedProgressBar progressPath;

    /**
     * Not the same as getRoot: bind sets this to the child with id root_view found under the outer
     * layout, never to the outer layout itself.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBottleContent;

    @NonNull
    public final TextView tvBottleName;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind after all 27 lookups succeed. Argument order must
     * match the call in bind exactly, because many adjacent parameters share a type and swapping
     * two of them would still compile.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull CommLoadingView commLoadingView,
                                @NonNull ConstraintLayout ctlBottle,
                                @NonNull ConstraintLayout ctlDeviceContent,
                                @NonNull Guideline guidelineHorizontal,
                                @NonNull Guideline guidelineVertical,
                                @NonNull ImageView ivAdapterOnline,
                                @NonNull ImageView ivAtomizerOnline,
                                @NonNull ImageView ivBottle,
                                @NonNull ImageView ivMore,
                                @NonNull ImageView ivPlaying,
                                @NonNull ImageView ivRefresh,
                                @NonNull ImageView ivRight,
                                @NonNull ImageView ivWebp,
                                @NonNull LinearLayout llAddDevice,
                                @NonNull LinearLayout llStatus,
                                @NonNull CircularProgressView progressCircular1,
                                @NonNull CircularProgressView progressCircular2,
                                @NonNull CircularProgressView progressCircular3,
                                @NonNull CircularProgressView progressCircular4,
                                @NonNull CircularProgressView progressCircular5,
                                @NonNull CircularProgressView progressCircular6,
                                @NonNull RoundedProgressBar progressPath,
                                @NonNull ConstraintLayout rootView,
                                @NonNull TextView tvBottleContent,
                                @NonNull TextView tvBottleName,
                                @NonNull TextView tvTips,
                                @NonNull TextView tvVersion) {
        this.rootLayout = rootLayout;
        this.commLoadingView = commLoadingView;
        this.ctlBottle = ctlBottle;
        this.ctlDeviceContent = ctlDeviceContent;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineVertical = guidelineVertical;
        this.ivAdapterOnline = ivAdapterOnline;
        this.ivAtomizerOnline = ivAtomizerOnline;
        this.ivBottle = ivBottle;
        this.ivMore = ivMore;
        this.ivPlaying = ivPlaying;
        this.ivRefresh = ivRefresh;
        this.ivRight = ivRight;
        this.ivWebp = ivWebp;
        this.llAddDevice = llAddDevice;
        this.llStatus = llStatus;
        this.progressCircular1 = progressCircular1;
        this.progressCircular2 = progressCircular2;
        this.progressCircular3 = progressCircular3;
        this.progressCircular4 = progressCircular4;
        this.progressCircular5 = progressCircular5;
        this.progressCircular6 = progressCircular6;
        this.progressPath = progressPath;
        this.rootView = rootView;
        this.tvBottleContent = tvBottleContent;
        this.tvBottleName = tvBottleName;
        this.tvTips = tvTips;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outer layout given to bind, never the rootView field.
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a root with no parent and no layout parameters taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attaching is done by the next step, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id that failed.
        int id;

        // Any break leaves this labeled block and reaches the exception; the return inside the
        // block is the only normal exit.
        missingId:
        {
            // Checks follow the alphabetical order of the id names, from comm_loading_view to
            // tv_version. Order only decides which missing view is reported first.
            id = R.id.comm_loading_view;
            // findChildViewById looks only below rootView and returns null if rootView is not a
            // ViewGroup. In that case this first check fails and comm_loading_view is the view
            // reported.
            CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (commLoadingView == null) {
                break missingId;
            }

            id = R.id.ctl_bottle;
            // The lookup's type comes from the local variable. A view with this id but of another
            // class therefore throws ClassCastException here instead of returning null.
            ConstraintLayout ctlBottle = ViewBindings.findChildViewById(rootView, id);
            if (ctlBottle == null) {
                break missingId;
            }

            id = R.id.ctl_device_content;
            ConstraintLayout ctlDeviceContent = ViewBindings.findChildViewById(rootView, id);
            if (ctlDeviceContent == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal;
            // Guidelines are looked up like any other child, so a layout without this one fails at
            // this step.
            Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal == null) {
                break missingId;
            }

            id = R.id.guideline_vertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.iv_adapter_online;
            ImageView ivAdapterOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivAdapterOnline == null) {
                break missingId;
            }

            id = R.id.iv_atomizer_online;
            ImageView ivAtomizerOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivAtomizerOnline == null) {
                break missingId;
            }

            id = R.id.iv_bottle;
            ImageView ivBottle = ViewBindings.findChildViewById(rootView, id);
            if (ivBottle == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.right_iv;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_webp;
            ImageView ivWebp = ViewBindings.findChildViewById(rootView, id);
            if (ivWebp == null) {
                break missingId;
            }

            // The two LinearLayouts come right after the image views, keeping the alphabetical
            // sequence of id names.
            id = R.id.ll_add_device;
            LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (llAddDevice == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }

            // The six progress lookups run in number order. If both progress_circular3 and
            // progress_circular5 are absent, the message names progress_circular3.
            id = R.id.progress_circular1;
            CircularProgressView progressCircular1 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular1 == null) {
                break missingId;
            }

            id = R.id.progress_circular2;
            CircularProgressView progressCircular2 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular2 == null) {
                break missingId;
            }

            id = R.id.progress_circular3;
            CircularProgressView progressCircular3 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular3 == null) {
                break missingId;
            }

            id = R.id.progress_circular4;
            CircularProgressView progressCircular4 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular4 == null) {
                break missingId;
            }

            id = R.id.progress_circular5;
            CircularProgressView progressCircular5 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular5 == null) {
                break missingId;
            }

            id = R.id.progress_circular6;
            CircularProgressView progressCircular6 = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular6 == null) {
                break missingId;
            }

            id = R.id.progress_path;
            RoundedProgressBar progressPath = ViewBindings.findChildViewById(rootView, id);
            if (progressPath == null) {
                break missingId;
            }

            id = R.id.root_view;
            // The local name differs because rootView is already the parameter. The search covers
            // only descendants, so a root_view id on the outer layout itself would not be found
            // and bind would throw.
            ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootViewLayout == null) {
                break missingId;
            }

            id = R.id.tv_bottle_content;
            TextView tvBottleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBottleContent == null) {
                break missingId;
            }

            id = R.id.tv_bottle_name;
            TextView tvBottleName = ViewBindings.findChildViewById(rootView, id);
            if (tvBottleName == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means all 27 views exist.
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every lookup succeeded, so a root of
            // another ViewGroup type passes all lookups and then throws ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, commLoadingView, ctlBottle,
                    ctlDeviceContent, guidelineHorizontal, guidelineVertical, ivAdapterOnline,
                    ivAtomizerOnline, ivBottle, ivMore, ivPlaying, ivRefresh, ivRight, ivWebp,
                    llAddDevice, llStatus, progressCircular1, progressCircular2, progressCircular3,
                    progressCircular4, progressCircular5, progressCircular6, progressPath,
                    rootViewLayout, tvBottleContent, tvBottleName, tvTips, tvVersion);
        }
        // getResourceName turns the failed id into its package:id/entry name, so the message ends
        // in id/tv_tips when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
