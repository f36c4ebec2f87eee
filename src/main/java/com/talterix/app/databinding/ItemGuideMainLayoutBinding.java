/*
 * Binds one guide-menu item layout: an ImageView and a TextView under a ConstraintLayout root.
 * Both inflate overloads pass the loaded root to bind. bind looks up the two children by id and
 * returns a holder only when both are found, so its public fields are never null. A view inflated
 * elsewhere can be wrapped by calling bind directly and faces the same checks.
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

public final class ItemGuideMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvItemName;

  /**
   * Called only from bind, after both children have been found.
   */
  private ItemGuideMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Attaching happens after inflation, so
   * the returned binding always wraps the item's own root.
   */
  @NonNull
  public static ItemGuideMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivGuide is searched first and tvItemName second. The root is cast to ConstraintLayout only
   * after both are found, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ItemGuideMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemGuideMainLayoutBinding((ConstraintLayout) rootView, ivGuide, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ivGuide exists but tvItemName does not, id still holds tvItemName's id, and the
    // exception message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
