/*
 * Binds the fragment_lba layout to an object holding its root FrameLayout and fourteen child
 * views. These are a feature image, a RadiusImageView, an inner FrameLayout panel, and text views
 * for a header, a disclosure line, three title and description pairs and three POI fields. inflate
 * passes the new view to bind, which looks up each child in a fixed order. It then either passes
 * all of them to the private constructor or throws for the first one it cannot find.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.view.custom.RadiusImageView;

public final class FragmentLbaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgFeature1;

  /**
   * Typed as the app's own RadiusImageView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RadiusImageView imgPoi;

  /**
   * A FrameLayout inside the root, separate from rootView even though both have the same class.
   */
  @NonNull
  public final FrameLayout panelCurrent;

  @NonNull
  public final AppCompatTextView txtDemoDisclosure;

  @NonNull
  public final TextView txtFeature1Desc;

  @NonNull
  public final TextView txtFeature1Title;

  @NonNull
  public final TextView txtFeature2Desc;

  @NonNull
  public final TextView txtFeature2Title;

  @NonNull
  public final TextView txtFeature3Desc;

  @NonNull
  public final TextView txtFeature3Title;

  @NonNull
  public final AppCompatTextView txtHeaderTitle;

  @NonNull
  public final AppCompatTextView txtPoiDesc;

  @NonNull
  public final AppCompatTextView txtPoiNumber;

  @NonNull
  public final AppCompatTextView txtPoiTitle;

  /**
   * Only bind calls this; it stores the views without checks, relying on bind having already
   * rejected any null.
   */
  private FragmentLbaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgFeature1, @NonNull RadiusImageView imgPoi,
      @NonNull FrameLayout panelCurrent, @NonNull AppCompatTextView txtDemoDisclosure,
      @NonNull TextView txtFeature1Desc, @NonNull TextView txtFeature1Title,
      @NonNull TextView txtFeature2Desc, @NonNull TextView txtFeature2Title,
      @NonNull TextView txtFeature3Desc, @NonNull TextView txtFeature3Title,
      @NonNull AppCompatTextView txtHeaderTitle, @NonNull AppCompatTextView txtPoiDesc,
      @NonNull AppCompatTextView txtPoiNumber, @NonNull AppCompatTextView txtPoiTitle) {
    this.rootView = rootView;
    this.imgFeature1 = imgFeature1;
    this.imgPoi = imgPoi;
    this.panelCurrent = panelCurrent;
    this.txtDemoDisclosure = txtDemoDisclosure;
    this.txtFeature1Desc = txtFeature1Desc;
    this.txtFeature1Title = txtFeature1Title;
    this.txtFeature2Desc = txtFeature2Desc;
    this.txtFeature2Title = txtFeature2Title;
    this.txtFeature3Desc = txtFeature3Desc;
    this.txtFeature3Title = txtFeature3Title;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtPoiDesc = txtPoiDesc;
    this.txtPoiNumber = txtPoiNumber;
    this.txtPoiTitle = txtPoiTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLbaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must add somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root can get parent-style layout params
    // while the addView below decides attachment.
    View root = inflater.inflate(R.layout.fragment_lba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLbaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Every lookup sets id before searching, and any null result breaks out of this block to the
    // throw below, so the remaining lookups are not run.
    missingId: {
      id = R.id.imgFeature1;
      // The variable's declared type picks the generic return type, so a view of another class
      // under this id throws ClassCastException here rather than reaching the null check.
      AppCompatImageView imgFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFeature1 == null) {
        break missingId;
      }

      // Trace: if imgFeature1 is found but no view has the imgPoi id, id equals R.id.imgPoi when
      // the break runs. The error then names imgPoi and not one of the later views.
      id = R.id.imgPoi;
      RadiusImageView imgPoi = ViewBindings.findChildViewById(rootView, id);
      if (imgPoi == null) {
        break missingId;
      }

      id = R.id.panelCurrent;
      FrameLayout panelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (panelCurrent == null) {
        break missingId;
      }

      id = R.id.txtDemoDisclosure;
      AppCompatTextView txtDemoDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (txtDemoDisclosure == null) {
        break missingId;
      }

      id = R.id.txtFeature1Desc;
      TextView txtFeature1Desc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature1Desc == null) {
        break missingId;
      }

      id = R.id.txtFeature1Title;
      TextView txtFeature1Title = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature1Title == null) {
        break missingId;
      }

      id = R.id.txtFeature2Desc;
      TextView txtFeature2Desc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature2Desc == null) {
        break missingId;
      }

      id = R.id.txtFeature2Title;
      TextView txtFeature2Title = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature2Title == null) {
        break missingId;
      }

      id = R.id.txtFeature3Desc;
      TextView txtFeature3Desc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3Desc == null) {
        break missingId;
      }

      id = R.id.txtFeature3Title;
      TextView txtFeature3Title = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3Title == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      AppCompatTextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txtPoiDesc;
      AppCompatTextView txtPoiDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPoiDesc == null) {
        break missingId;
      }

      id = R.id.txtPoiNumber;
      AppCompatTextView txtPoiNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPoiNumber == null) {
        break missingId;
      }

      id = R.id.txtPoiTitle;
      AppCompatTextView txtPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPoiTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every argument is non-null.
      return new FragmentLbaBinding((FrameLayout) rootView, imgFeature1, imgPoi, panelCurrent,
          txtDemoDisclosure, txtFeature1Desc, txtFeature1Title, txtFeature2Desc, txtFeature2Title,
          txtFeature3Desc, txtFeature3Title, txtHeaderTitle, txtPoiDesc, txtPoiNumber,
          txtPoiTitle);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
