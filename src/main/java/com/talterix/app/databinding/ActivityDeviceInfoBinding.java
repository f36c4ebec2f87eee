/*
 * Binds the seven children of the activity_device_info layout: one ConstraintLayout and six
 * CommItemView rows. bind looks each one up by id and keeps it in a final public field. Callers
 * reach the screen through inflate, which creates the tree and calls bind, or call bind directly
 * on an existing tree. Any missing child makes bind throw NullPointerException naming that child's
 * resource. A returned binding therefore always has every field set and a ConstraintLayout root
 * available through getRoot.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;
import com.talterix.app.widget.CommItemView;

/**
 * 设备信息
 * <p>
 * {@link R.layout#activity_device_info}
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
    /**
     * Kept private. The root is read through getRoot, which the caller passes to setContentView or
     * adds to a parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlAdapter;

    @NonNull
    public final CommItemView tvFirmwareVer;

    @NonNull
    public final CommItemView tvMac;

    @NonNull
    public final CommItemView tvModel;

    @NonNull
    public final CommItemView tvName;

    @NonNull
    public final CommItemView tvSerialNo;

    @NonNull
    public final CommItemView tvStatus;

    /**
     * Private, so callers cannot build a binding with null or mismatched views. Only bind calls
     * this.
     */
    private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout ctlAdapter,
                                      @NonNull CommItemView tvFirmwareVer,
                                      @NonNull CommItemView tvMac,
                                      @NonNull CommItemView tvModel,
                                      @NonNull CommItemView tvName,
                                      @NonNull CommItemView tvSerialNo,
                                      @NonNull CommItemView tvStatus) {
        this.rootView = rootView;
        this.ctlAdapter = ctlAdapter;
        this.tvFirmwareVer = tvFirmwareVer;
        this.tvMac = tvMac;
        this.tvModel = tvModel;
        this.tvName = tvName;
        this.tvSerialNo = tvSerialNo;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root can be bound whether or not it is attached. The
        // parent, when given, only supplies layout parameters, and it must not be null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Order matters only for the error message. With ctl_adapter present but tv_mac and
            // tv_status absent, the exception names tv_mac because its check runs first.
            id = R.id.ctl_adapter;
            // A root that is not a ViewGroup yields null here, so bind then reports ctl_adapter as
            // missing.
            ConstraintLayout ctlAdapter = ViewBindings.findChildViewById(rootView, id);
            if (ctlAdapter == null) {
                break missingId;
            }

            id = R.id.tv_firmware_ver;
            CommItemView tvFirmwareVer = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareVer == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            CommItemView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_model;
            CommItemView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            CommItemView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_serial_no;
            CommItemView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNo == null) {
                break missingId;
            }

            id = R.id.tv_status;
            CommItemView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. It is
            // reached only once all seven lookups succeeded.
            return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, ctlAdapter, tvFirmwareVer, tvMac, tvModel, tvName, tvSerialNo, tvStatus);
        }
        // Runs only after a break. id still holds the id assigned just before the lookup that
        // returned null, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
