/*
 * Binds the LED seek-bar dialog layout, whose root is a ConstraintLayout holding a SeekBar and two
 * texts. The inflate overloads differ only in whether a parent is supplied and attached; both pass
 * the root to bind. bind checks that each required child exists and then builds the holder. Fields
 * are final and are assigned once, so a binding reflects the views present at bind time.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class DialogLedSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar sbBar;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views already checked by bind; nothing here validates them again.
   */
  private DialogLedSeekbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar sbBar,
      @NonNull TextView tvSeek, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sbBar = sbBar;
    this.tvSeek = tvSeek;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLedSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogLedSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_led_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in the order sbBar, tvSeek, tvTitle. A view found under one of these ids but
   * of another class fails with a ClassCastException when it is assigned to its typed local.
   */
  @NonNull
  public static DialogLedSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.sb_bar;
      SeekBar sbBar = ViewBindings.findChildViewById(rootView, id);
      if (sbBar == null) {
        break missingId;
      }

      id = R.id.tv_seek;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a missing child is reported
      // before a root that is not a ConstraintLayout.
      return new DialogLedSeekbarLayoutBinding((ConstraintLayout) rootView, sbBar, tvSeek, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: sbBar and tvSeek exist but tvTitle does not, so id still holds tvTitle's id and the
    // exception text names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
