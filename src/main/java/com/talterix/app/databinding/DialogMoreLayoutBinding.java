/*
 * Binds the larger "more" dialog layout: four plain View separators, six ConstraintLayout
 * containers, a SwitchCompat and four TextViews under a ConstraintLayout root. Both inflate
 * overloads feed their root into bind. bind searches for all fifteen children in declaration order
 * and builds the holder only if none is absent. The first absent id is turned into its resource
 * name and thrown, so the exception always points at the earliest missing view, even if later ones
 * are also gone.
 */
package com.talterix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterix.app.R;

public final class DialogMoreLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is separate from the six ctl containers, which are found beneath it by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The border fields are typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View border1;

  @NonNull
  public final View border2;

  @NonNull
  public final View border3;

  @NonNull
  public final View borderLanguage;

  /**
   * Each ctl field is a distinct child container, not the root. Moving one of these ids onto the
   * root element would make its lookup fail, since only descendants are searched.
   */
  @NonNull
  public final ConstraintLayout ctlAbout;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ConstraintLayout ctlDevices;

  @NonNull
  public final ConstraintLayout ctlGuide;

  @NonNull
  public final ConstraintLayout ctlLanguage;

  @NonNull
  public final ConstraintLayout ctlUser;

  /**
   * Typed as SwitchCompat: a view with this id of another class fails with a ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final SwitchCompat switchLanguage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLanguageLabel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Arguments arrive in the same order as the fields. Several share a type, such as the four
   * borders or the six containers, so swapping two of them in a call would still compile but would
   * mis-wire the fields.
   */
  private DialogMoreLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View border1,
      @NonNull View border2, @NonNull View border3, @NonNull View borderLanguage,
      @NonNull ConstraintLayout ctlAbout, @NonNull ConstraintLayout ctlContent,
      @NonNull ConstraintLayout ctlDevices, @NonNull ConstraintLayout ctlGuide,
      @NonNull ConstraintLayout ctlLanguage, @NonNull ConstraintLayout ctlUser,
      @NonNull SwitchCompat switchLanguage, @NonNull TextView tvCancel, @NonNull TextView tvEmail,
      @NonNull TextView tvLanguageLabel, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.border1 = border1;
    this.border2 = border2;
    this.border3 = border3;
    this.borderLanguage = borderLanguage;
    this.ctlAbout = ctlAbout;
    this.ctlContent = ctlContent;
    this.ctlDevices = ctlDevices;
    this.ctlGuide = ctlGuide;
    this.ctlLanguage = ctlLanguage;
    this.ctlUser = ctlUser;
    this.switchLanguage = switchLanguage;
    this.tvCancel = tvCancel;
    this.tvEmail = tvEmail;
    this.tvLanguageLabel = tvLanguageLabel;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater is always told not to attach,
   * so the returned root is the dialog's own view.
   */
  @NonNull
  public static DialogMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen lookups run in sequence, and each must succeed before the next one starts. When a view
   * is missing, no later view is searched and no partial binding is returned.
   */
  @NonNull
  public static DialogMoreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.border1;
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.border2;
      View border2 = ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
        break missingId;
      }

      id = R.id.border3;
      View border3 = ViewBindings.findChildViewById(rootView, id);
      if (border3 == null) {
        break missingId;
      }

      id = R.id.border_language;
      View borderLanguage = ViewBindings.findChildViewById(rootView, id);
      if (borderLanguage == null) {
        break missingId;
      }

      // The container lookups start here; the four separators have already been found.
      id = R.id.ctl_about;
      ConstraintLayout ctlAbout = ViewBindings.findChildViewById(rootView, id);
      if (ctlAbout == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.ctl_devices;
      ConstraintLayout ctlDevices = ViewBindings.findChildViewById(rootView, id);
      if (ctlDevices == null) {
        break missingId;
      }

      id = R.id.ctl_guide;
      ConstraintLayout ctlGuide = ViewBindings.findChildViewById(rootView, id);
      if (ctlGuide == null) {
        break missingId;
      }

      id = R.id.ctl_language;
      ConstraintLayout ctlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ctlLanguage == null) {
        break missingId;
      }

      id = R.id.ctl_user;
      ConstraintLayout ctlUser = ViewBindings.findChildViewById(rootView, id);
      if (ctlUser == null) {
        break missingId;
      }

      // The only SwitchCompat lookup; it follows the six containers, so a missing container is
      // reported ahead of it.
      id = R.id.switch_language;
      SwitchCompat switchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_language_label;
      TextView tvLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen children are found, so a
      // missing child takes precedence over a wrong root type.
      return new DialogMoreLayoutBinding((ConstraintLayout) rootView, border1, border2, border3,
          borderLanguage, ctlAbout, ctlContent, ctlDevices, ctlGuide, ctlLanguage, ctlUser,
          switchLanguage, tvCancel, tvEmail, tvLanguageLabel, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: border1 through ctlUser are present but switchLanguage is not. The block is left at
    // that check, the four TextViews are never searched, and the message names switchLanguage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
