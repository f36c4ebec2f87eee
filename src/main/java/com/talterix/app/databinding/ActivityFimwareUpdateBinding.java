/*
 * Gives typed access to the views of the R.layout.activity_fimware_update layout,
 * from a ProgressBar and several TextViews to a ConstraintLayout Group and a plain divider View.
 * The inflate methods create the tree and pass its root to bind. bind resolves fourteen ids in a
 * fixed order and either builds the binding from them or throws, naming the first id it could not
 * find. The instance does not change afterwards and shares no state with other bindings.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class ActivityFimwareUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Group is a ConstraintLayout helper that sits in the tree like any other view, so bind finds
     * and requires it the same way as the rest.
     */
    @NonNull
    public final Group groupUpdateTip;

    @NonNull
    public final ImageView ivDownloadFile;

    @NonNull
    public final ProgressBar pbOtaProgress;

    @NonNull
    public final TextView tvCheckUpdate;

    @NonNull
    public final TextView tvCurrLatestVersion;

    @NonNull
    public final TextView tvDeviceVersion;

    @NonNull
    public final TextView tvOtaName;

    @NonNull
    public final TextView tvOtaProgress;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvUpOtaContent;

    @NonNull
    public final TextView tvUpOtaTitle;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvUpgradingOta;

    /**
     * Typed as plain View, so any view class under this id is accepted; the other fields fail with
     * ClassCastException in bind if the class does not match.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Called only from bind, with views already checked for null. Ten TextView parameters share
     * one type, so their order must stay in step with the call at the end of bind, or fields would
     * silently point at the wrong views.
     */
    private ActivityFimwareUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupUpdateTip, @NonNull ImageView ivDownloadFile,
            @NonNull ProgressBar pbOtaProgress, @NonNull TextView tvCheckUpdate,
            @NonNull TextView tvCurrLatestVersion, @NonNull TextView tvDeviceVersion,
            @NonNull TextView tvOtaName, @NonNull TextView tvOtaProgress,
            @NonNull TextView tvTips, @NonNull TextView tvUpOtaContent,
            @NonNull TextView tvUpOtaTitle, @NonNull TextView tvUpdate,
            @NonNull TextView tvUpgradingOta, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.groupUpdateTip = groupUpdateTip;
        this.ivDownloadFile = ivDownloadFile;
        this.pbOtaProgress = pbOtaProgress;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvCurrLatestVersion = tvCurrLatestVersion;
        this.tvDeviceVersion = tvDeviceVersion;
        this.tvOtaName = tvOtaName;
        this.tvOtaProgress = tvOtaProgress;
        this.tvTips = tvTips;
        this.tvUpOtaContent = tvUpOtaContent;
        this.tvUpOtaTitle = tvUpOtaTitle;
        this.tvUpdate = tvUpdate;
        this.tvUpgradingOta = tvUpgradingOta;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFimwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFimwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Tells the inflater not to attach so that it returns the new root; attaching there would
        // return the parent, and bind would be given the wrong view.
        View root = inflater.inflate(R.layout.activity_fimware_update, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry all fourteen ids; a tree from
     * another layout breaks at its first absent id.
     */
    @NonNull
    public static ActivityFimwareUpdateBinding bind(@NonNull View rootView) {
        // A missing view leaves the block; the id looked up last is then reported.
        int id;
        // Example: with groupUpdateTip and ivDownloadFile present but pbOtaProgress absent, the
        // third check breaks out while id holds R.id.pb_ota_progress, and that name
        // ends up in the exception.
        missingId: {
            id = R.id.group_update_tip;
            Group groupUpdateTip = ViewBindings.findChildViewById(rootView, id);
            if (groupUpdateTip == null) {
                break missingId;
            }

            id = R.id.iv_download_file;
            ImageView ivDownloadFile = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadFile == null) {
                break missingId;
            }

            id = R.id.pb_ota_progress;
            ProgressBar pbOtaProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbOtaProgress == null) {
                break missingId;
            }

            id = R.id.tv_check_update;
            TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.tv_curr_latest_version;
            TextView tvCurrLatestVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrLatestVersion == null) {
                break missingId;
            }

            id = R.id.tv_device_version;
            TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceVersion == null) {
                break missingId;
            }

            id = R.id.tv_ota_name;
            TextView tvOtaName = ViewBindings.findChildViewById(rootView, id);
            if (tvOtaName == null) {
                break missingId;
            }

            id = R.id.tv_ota_progress;
            TextView tvOtaProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvOtaProgress == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_up_ota_content;
            TextView tvUpOtaContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpOtaContent == null) {
                break missingId;
            }

            id = R.id.tv_up_ota_title;
            TextView tvUpOtaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpOtaTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_upgrading_ota;
            TextView tvUpgradingOta = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradingOta == null) {
                break missingId;
            }

            id = R.id.divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, so a root of another class fails
            // here with ClassCastException rather than with the missing-view message.
            return new ActivityFimwareUpdateBinding((ConstraintLayout) rootView, groupUpdateTip,
                    ivDownloadFile, pbOtaProgress, tvCheckUpdate, tvCurrLatestVersion,
                    tvDeviceVersion, tvOtaName, tvOtaProgress, tvTips, tvUpOtaContent, tvUpOtaTitle,
                    tvUpdate, tvUpgradingOta, viewDivider);
        }
        // Reached only through a break; the resource name makes the message readable instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
