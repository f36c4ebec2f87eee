/*
 * Binds the layout R.layout.activity_device_main to typed, final references, so
 * callers reach its views without repeated lookups. A caller either inflates the layout through
 * one of the inflate methods, which pass the new tree to bind, or passes a tree it already
 * inflated straight to bind. bind looks up every required view by id below the root in a fixed
 * order. If any view is absent it stops and throws; otherwise it hands all the views to the
 * private constructor. A binding holds no other state, and getRoot returns the same root that bind
 * received.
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
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * final and set once, so one binding always describes exactly one inflated tree.
 */
public final class ActivityDeviceMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout to match the cast done in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlAdapter;

    @NonNull
    public final ConstraintLayout ctlAtomizer;

    @NonNull
    public final ConstraintLayout ctlEmpty;

    @NonNull
    public final ConstraintLayout ctlView;

    @NonNull
    public final ImageView ivAdapterStatus;

    @NonNull
    public final ImageView ivAtomizerStatus;

    /**
     * The CommItemView fields take the looked-up view without an explicit cast, because
     * findChildViewById is generic; a view of another class under such an id fails with
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final CommItemView tvAdapterChangeWifi;

    @NonNull
    public final CommItemView tvAdapterInfo;

    @NonNull
    public final TextView tvAdapterName;

    @NonNull
    public final CommItemView tvAdapterUpOta;

    @NonNull
    public final TextView tvAddDev;

    @NonNull
    public final CommItemView tvAtomizerBottle;

    @NonNull
    public final CommItemView tvAtomizerChangeWifi;

    @NonNull
    public final CommItemView tvAtomizerInfo;

    @NonNull
    public final CommItemView tvAtomizerLedDiming;

    @NonNull
    public final TextView tvAtomizerName;

    @NonNull
    public final CommItemView tvAtomizerSprayInterval;

    @NonNull
    public final CommItemView tvAtomizerUpOta;

    @NonNull
    public final TextView tvStatusAdapter;

    @NonNull
    public final TextView tvStatusAtomizer;

    @NonNull
    public final TextView tvUnbindDevice;

    private ActivityDeviceMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlAdapter, @NonNull ConstraintLayout ctlAtomizer,
            @NonNull ConstraintLayout ctlEmpty, @NonNull ConstraintLayout ctlView,
            @NonNull ImageView ivAdapterStatus, @NonNull ImageView ivAtomizerStatus,
            @NonNull CommItemView tvAdapterChangeWifi, @NonNull CommItemView tvAdapterInfo,
            @NonNull TextView tvAdapterName, @NonNull CommItemView tvAdapterUpOta,
            @NonNull TextView tvAddDev, @NonNull CommItemView tvAtomizerBottle,
            @NonNull CommItemView tvAtomizerChangeWifi, @NonNull CommItemView tvAtomizerInfo,
            @NonNull CommItemView tvAtomizerLedDiming, @NonNull TextView tvAtomizerName,
            @NonNull CommItemView tvAtomizerSprayInterval, @NonNull CommItemView tvAtomizerUpOta,
            @NonNull TextView tvStatusAdapter, @NonNull TextView tvStatusAtomizer,
            @NonNull TextView tvUnbindDevice) {
        this.rootView = rootView;
        this.ctlAdapter = ctlAdapter;
        this.ctlAtomizer = ctlAtomizer;
        this.ctlEmpty = ctlEmpty;
        this.ctlView = ctlView;
        this.ivAdapterStatus = ivAdapterStatus;
        this.ivAtomizerStatus = ivAtomizerStatus;
        this.tvAdapterChangeWifi = tvAdapterChangeWifi;
        this.tvAdapterInfo = tvAdapterInfo;
        this.tvAdapterName = tvAdapterName;
        this.tvAdapterUpOta = tvAdapterUpOta;
        this.tvAddDev = tvAddDev;
        this.tvAtomizerBottle = tvAtomizerBottle;
        this.tvAtomizerChangeWifi = tvAtomizerChangeWifi;
        this.tvAtomizerInfo = tvAtomizerInfo;
        this.tvAtomizerLedDiming = tvAtomizerLedDiming;
        this.tvAtomizerName = tvAtomizerName;
        this.tvAtomizerSprayInterval = tvAtomizerSprayInterval;
        this.tvAtomizerUpOta = tvAtomizerUpOta;
        this.tvStatusAdapter = tvStatusAdapter;
        this.tvStatusAtomizer = tvStatusAtomizer;
        this.tvUnbindDevice = tvUnbindDevice;
    }

    /**
     * Returns the very view passed to bind; with inflate this is the root the inflater created.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot itself, for
     * example as the activity content.
     */
    @NonNull
    public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. The parent still
        // lets the inflater generate layout params for the root. With true the inflater would
        // return the parent, and bind would then be handed the parent instead of the new root.
        View root = inflater.inflate(R.layout.activity_device_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree inflated anywhere, as long as its root is a ConstraintLayout and every listed
     * id exists below it; ViewBindings.findChildViewById searches the root's children, not the
     * root itself.
     */
    @NonNull
    public static ActivityDeviceMainBinding bind(@NonNull View rootView) {
        // A missing view leaves the block; the id looked up last is then reported.
        int id;
        // Example: if tvAddDev is absent, the ten lookups before it succeed, and the eleventh
        // breaks out with id still set to R.id.tv_add_dev. That id is then the one
        // named in the exception.
        missingId: {
            // When several views are missing, only the first in this lookup order is reported.
            id = R.id.ctl_adapter;
            ConstraintLayout ctlAdapter = ViewBindings.findChildViewById(rootView, id);
            if (ctlAdapter == null) {
                break missingId;
            }

            id = R.id.ctl_atomizer;
            ConstraintLayout ctlAtomizer = ViewBindings.findChildViewById(rootView, id);
            if (ctlAtomizer == null) {
                break missingId;
            }

            id = R.id.ctl_empty;
            ConstraintLayout ctlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ctlEmpty == null) {
                break missingId;
            }

            id = R.id.ctl_view;
            ConstraintLayout ctlView = ViewBindings.findChildViewById(rootView, id);
            if (ctlView == null) {
                break missingId;
            }

            id = R.id.iv_adapter_status;
            ImageView ivAdapterStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivAdapterStatus == null) {
                break missingId;
            }

            id = R.id.iv_atomizer_status;
            ImageView ivAtomizerStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivAtomizerStatus == null) {
                break missingId;
            }

            id = R.id.tv_adapter_change_wifi;
            CommItemView tvAdapterChangeWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvAdapterChangeWifi == null) {
                break missingId;
            }

            id = R.id.tv_adapter_info;
            CommItemView tvAdapterInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAdapterInfo == null) {
                break missingId;
            }

            id = R.id.tv_adapter_name;
            TextView tvAdapterName = ViewBindings.findChildViewById(rootView, id);
            if (tvAdapterName == null) {
                break missingId;
            }

            id = R.id.tv_adapter_up_ota;
            CommItemView tvAdapterUpOta = ViewBindings.findChildViewById(rootView, id);
            if (tvAdapterUpOta == null) {
                break missingId;
            }

            id = R.id.tv_add_dev;
            TextView tvAddDev = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDev == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_bottle;
            CommItemView tvAtomizerBottle = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerBottle == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_change_wifi;
            CommItemView tvAtomizerChangeWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerChangeWifi == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_info;
            CommItemView tvAtomizerInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerInfo == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_led_diming;
            CommItemView tvAtomizerLedDiming = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerLedDiming == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_name;
            TextView tvAtomizerName = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerName == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_spray_interval;
            CommItemView tvAtomizerSprayInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerSprayInterval == null) {
                break missingId;
            }

            id = R.id.tv_atomizer_up_ota;
            CommItemView tvAtomizerUpOta = ViewBindings.findChildViewById(rootView, id);
            if (tvAtomizerUpOta == null) {
                break missingId;
            }

            id = R.id.tv_status_adapter;
            TextView tvStatusAdapter = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusAdapter == null) {
                break missingId;
            }

            id = R.id.tv_status_atomizer;
            TextView tvStatusAtomizer = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusAtomizer == null) {
                break missingId;
            }

            id = R.id.tv_unbind_device;
            TextView tvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindDevice == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed, so a root of another class
            // passes every lookup and then fails at this cast with ClassCastException.
            return new ActivityDeviceMainBinding((ConstraintLayout) rootView, ctlAdapter,
                    ctlAtomizer, ctlEmpty, ctlView, ivAdapterStatus, ivAtomizerStatus,
                    tvAdapterChangeWifi, tvAdapterInfo, tvAdapterName, tvAdapterUpOta, tvAddDev,
                    tvAtomizerBottle, tvAtomizerChangeWifi, tvAtomizerInfo, tvAtomizerLedDiming,
                    tvAtomizerName, tvAtomizerSprayInterval, tvAtomizerUpOta, tvStatusAdapter,
                    tvStatusAtomizer, tvUnbindDevice);
        }
        // Reached only through a break, since the block otherwise returns; getResourceName turns
        // the numeric id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a binding with an unset
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
