/*
 * Binds a row layout holding a right-hand icon, a ProgressBar named pgbScent and three labels for
 * name, progress text and tips. Either inflate method ends in bind, which looks up all five
 * children and builds the binding only when every one is present, keeping each public field
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class ItemScentBottlesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ProgressBar pgbScent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPgb;

  @NonNull
  public final TextView tvTips;

  private ItemScentBottlesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRight, @NonNull ProgressBar pgbScent, @NonNull TextView tvName,
      @NonNull TextView tvPgb, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.pgbScent = pgbScent;
    this.tvName = tvName;
    this.tvPgb = tvPgb;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScentBottlesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScentBottlesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the view is added
    // once, by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scent_bottles_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScentBottlesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; the break skips the constructor,
    // leaving id on that view so the thrown NullPointerException names it. If both tv_pgb and
    // tv_tips were absent, only tv_pgb would be reported.
    missingId: {
      id = R.id.right_iv;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.pgb_scent;
      ProgressBar pgbScent = ViewBindings.findChildViewById(rootView, id);
      if (pgbScent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pgb;
      TextView tvPgb = ViewBindings.findChildViewById(rootView, id);
      if (tvPgb == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemScentBottlesLayoutBinding((ConstraintLayout) rootView, ivRight, pgbScent,
          tvName, tvPgb, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
