/*
 * Binds a list-item layout with left and right icons, a content LinearLayout, title, subtitle,
 * data and unit labels, and a divider view. Both inflate methods pass the new view to bind, which
 * searches for eight children, reuses the root as layoutRoot and builds the binding only when
 * every search succeeds. The result keeps all nine public fields non-null and layoutRoot identical
 * to getRoot.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class ViewCommItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Not found by ID but taken from the root, so it is always the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvData;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final View viewDivider;

  private ViewCommItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvData, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvUnit, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.tvData = tvData;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the view is attached
    // once by addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_comm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break reaches the throw with id on the first
    // absent view; if layout_content is missing, the message names layout_content and later
    // lookups never run.
    missingId: {
      id = R.id.left_iv;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.right_iv;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root layout is the root view itself.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // id still holds layout_content here, but no failure path exists between that check and this
      // assignment, so that value is never reported.
      id = R.id.data_tv;
      AppCompatTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException, both here and in the
      // earlier layoutRoot cast.
      return new ViewCommItemBinding((ConstraintLayout) rootView, ivLeft, ivRight, layoutContent,
          layoutRoot, tvData, tvSubTitle, tvTitle, tvUnit, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
