/*
 * Binds a device row layout: two border views around a device-name label. inflate hands the new
 * view to bind, which checks that all three children exist before the private constructor runs, so
 * callers never see a partly filled binding.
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

public final class ItemSearchDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final View borderLineBottom;

  @NonNull
  public final TextView tvDeviceName;

  private ItemSearchDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderLine, @NonNull View borderLineBottom, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.borderLineBottom = borderLineBottom;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout_ attributes are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; since id is assigned
    // just before each lookup, the error names the view that was missing, for example
    // tv_device_name when only the two borders are present.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.border_line_bottom;
      View borderLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSearchDeviceLayoutBinding((ConstraintLayout) rootView, borderLine,
          borderLineBottom, tvDeviceName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
