/*
 * Wraps the fragment_environment layout. It inflates the layout or takes a root that is already
 * inflated, then finds twenty-seven child views by id: eight ConstraintLayout guidelines, four
 * image views, one LinearLayout and fourteen text views. Each is exposed as its concrete type in a
 * public final field, so callers set images and text without their own lookups or casts. Both
 * inflate overloads end in bind, the only place instances are created. bind returns a complete
 * object or throws before one exists, and it requires a ConstraintLayout root.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

/**
 * All state is the root and the twenty-seven view references, fixed at construction and never
 * reassigned.
 */
public final class FragmentEnvironmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required just like the visible views, so removing any of these eight ids from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideIconCenter;

  @NonNull
  public final Guideline guideIndoor;

  @NonNull
  public final Guideline guideOutdoor;

  @NonNull
  public final Guideline guideRow1;

  @NonNull
  public final Guideline guideRow2;

  @NonNull
  public final Guideline guideRow3;

  @NonNull
  public final Guideline guideRow4;

  @NonNull
  public final Guideline guideRow5;

  /**
   * The four image fields and the status LinearLayout are held as their concrete types, so callers
   * need no casts.
   */
  @NonNull
  public final AppCompatImageView imgDashboardBackground;

  @NonNull
  public final AppCompatImageView imgPm10Icon;

  @NonNull
  public final AppCompatImageView imgPm25Icon;

  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final LinearLayout layoutStatusMessage;

  /**
   * The fourteen text fields are date and time, five txtIndoor and five txtOutdoor fields with
   * matching suffixes, and the two status texts.
   */
  @NonNull
  public final AppCompatTextView txtEnvDate;

  @NonNull
  public final AppCompatTextView txtEnvTime;

  @NonNull
  public final AppCompatTextView txtIndoorCo2;

  @NonNull
  public final AppCompatTextView txtIndoorHumidity;

  @NonNull
  public final AppCompatTextView txtIndoorPm10;

  @NonNull
  public final AppCompatTextView txtIndoorPm25;

  @NonNull
  public final AppCompatTextView txtIndoorTemp;

  @NonNull
  public final AppCompatTextView txtOutdoorCo2;

  @NonNull
  public final AppCompatTextView txtOutdoorHumidity;

  @NonNull
  public final AppCompatTextView txtOutdoorPm10;

  @NonNull
  public final AppCompatTextView txtOutdoorPm25;

  @NonNull
  public final AppCompatTextView txtOutdoorTemp;

  @NonNull
  public final AppCompatTextView txtStatusDesc;

  @NonNull
  public final AppCompatTextView txtStatusTitle;

  /**
   * Private. The argument order matches the field order, which sorts the ids as text. Many
   * arguments share a type, so a swapped pair would still compile and would bind the wrong view to
   * a field.
   */
  private FragmentEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideIconCenter, @NonNull Guideline guideIndoor,
      @NonNull Guideline guideOutdoor, @NonNull Guideline guideRow1, @NonNull Guideline guideRow2,
      @NonNull Guideline guideRow3, @NonNull Guideline guideRow4, @NonNull Guideline guideRow5,
      @NonNull AppCompatImageView imgDashboardBackground, @NonNull AppCompatImageView imgPm10Icon,
      @NonNull AppCompatImageView imgPm25Icon, @NonNull AppCompatImageView imgStatus,
      @NonNull LinearLayout layoutStatusMessage, @NonNull AppCompatTextView txtEnvDate,
      @NonNull AppCompatTextView txtEnvTime, @NonNull AppCompatTextView txtIndoorCo2,
      @NonNull AppCompatTextView txtIndoorHumidity, @NonNull AppCompatTextView txtIndoorPm10,
      @NonNull AppCompatTextView txtIndoorPm25, @NonNull AppCompatTextView txtIndoorTemp,
      @NonNull AppCompatTextView txtOutdoorCo2, @NonNull AppCompatTextView txtOutdoorHumidity,
      @NonNull AppCompatTextView txtOutdoorPm10, @NonNull AppCompatTextView txtOutdoorPm25,
      @NonNull AppCompatTextView txtOutdoorTemp, @NonNull AppCompatTextView txtStatusDesc,
      @NonNull AppCompatTextView txtStatusTitle) {
    this.rootView = rootView;
    this.guideIconCenter = guideIconCenter;
    this.guideIndoor = guideIndoor;
    this.guideOutdoor = guideOutdoor;
    this.guideRow1 = guideRow1;
    this.guideRow2 = guideRow2;
    this.guideRow3 = guideRow3;
    this.guideRow4 = guideRow4;
    this.guideRow5 = guideRow5;
    this.imgDashboardBackground = imgDashboardBackground;
    this.imgPm10Icon = imgPm10Icon;
    this.imgPm25Icon = imgPm25Icon;
    this.imgStatus = imgStatus;
    this.layoutStatusMessage = layoutStatusMessage;
    this.txtEnvDate = txtEnvDate;
    this.txtEnvTime = txtEnvTime;
    this.txtIndoorCo2 = txtIndoorCo2;
    this.txtIndoorHumidity = txtIndoorHumidity;
    this.txtIndoorPm10 = txtIndoorPm10;
    this.txtIndoorPm25 = txtIndoorPm25;
    this.txtIndoorTemp = txtIndoorTemp;
    this.txtOutdoorCo2 = txtOutdoorCo2;
    this.txtOutdoorHumidity = txtOutdoorHumidity;
    this.txtOutdoorPm10 = txtOutdoorPm10;
    this.txtOutdoorPm25 = txtOutdoorPm25;
    this.txtOutdoorTemp = txtOutdoorTemp;
    this.txtStatusDesc = txtStatusDesc;
    this.txtStatusTitle = txtStatusTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params until
   * something adds it.
   */
  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the inflater a source for the root's layout params, while attachment is
   * still done by this method and not by the inflater.
   */
  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view as the layout root; with true the inflater would return
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_environment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty-seven ids one at a time in text order and breaks out at the first one not
   * found. Example: if both guideRow3 and txtIndoorCo2 were absent, guideRow3 is the sixth lookup
   * and txtIndoorCo2 the sixteenth, so only guideRow3 is named and the later ids are never
   * searched.
   */
  @NonNull
  public static FragmentEnvironmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.guideIconCenter;
      // findChildViewById is generic, so its result is cast to Guideline at this assignment. An id
      // that exists but belongs to another view type throws ClassCastException here and never
      // reaches the null check.
      Guideline guideIconCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideIconCenter == null) {
        break missingId;
      }

      id = R.id.guideIndoor;
      Guideline guideIndoor = ViewBindings.findChildViewById(rootView, id);
      if (guideIndoor == null) {
        break missingId;
      }

      id = R.id.guideOutdoor;
      Guideline guideOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (guideOutdoor == null) {
        break missingId;
      }

      id = R.id.guideRow1;
      Guideline guideRow1 = ViewBindings.findChildViewById(rootView, id);
      if (guideRow1 == null) {
        break missingId;
      }

      id = R.id.guideRow2;
      Guideline guideRow2 = ViewBindings.findChildViewById(rootView, id);
      if (guideRow2 == null) {
        break missingId;
      }

      id = R.id.guideRow3;
      Guideline guideRow3 = ViewBindings.findChildViewById(rootView, id);
      if (guideRow3 == null) {
        break missingId;
      }

      id = R.id.guideRow4;
      Guideline guideRow4 = ViewBindings.findChildViewById(rootView, id);
      if (guideRow4 == null) {
        break missingId;
      }

      id = R.id.guideRow5;
      Guideline guideRow5 = ViewBindings.findChildViewById(rootView, id);
      if (guideRow5 == null) {
        break missingId;
      }

      // The same pattern continues for the image views. No lookup uses an earlier result, so the
      // order only decides which missing id is reported.
      id = R.id.imgDashboardBackground;
      AppCompatImageView imgDashboardBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgDashboardBackground == null) {
        break missingId;
      }

      id = R.id.imgPm10Icon;
      AppCompatImageView imgPm10Icon = ViewBindings.findChildViewById(rootView, id);
      if (imgPm10Icon == null) {
        break missingId;
      }

      id = R.id.imgPm25Icon;
      AppCompatImageView imgPm25Icon = ViewBindings.findChildViewById(rootView, id);
      if (imgPm25Icon == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutStatusMessage;
      LinearLayout layoutStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusMessage == null) {
        break missingId;
      }

      id = R.id.txtEnvDate;
      AppCompatTextView txtEnvDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEnvDate == null) {
        break missingId;
      }

      id = R.id.txtEnvTime;
      AppCompatTextView txtEnvTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEnvTime == null) {
        break missingId;
      }

      id = R.id.txtIndoorCo2;
      AppCompatTextView txtIndoorCo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndoorCo2 == null) {
        break missingId;
      }

      id = R.id.txtIndoorHumidity;
      AppCompatTextView txtIndoorHumidity = ViewBindings.findChildViewById(rootView, id);
      if (txtIndoorHumidity == null) {
        break missingId;
      }

      id = R.id.txtIndoorPm10;
      AppCompatTextView txtIndoorPm10 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndoorPm10 == null) {
        break missingId;
      }

      id = R.id.txtIndoorPm25;
      AppCompatTextView txtIndoorPm25 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndoorPm25 == null) {
        break missingId;
      }

      id = R.id.txtIndoorTemp;
      AppCompatTextView txtIndoorTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtIndoorTemp == null) {
        break missingId;
      }

      id = R.id.txtOutdoorCo2;
      AppCompatTextView txtOutdoorCo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOutdoorCo2 == null) {
        break missingId;
      }

      id = R.id.txtOutdoorHumidity;
      AppCompatTextView txtOutdoorHumidity = ViewBindings.findChildViewById(rootView, id);
      if (txtOutdoorHumidity == null) {
        break missingId;
      }

      id = R.id.txtOutdoorPm10;
      AppCompatTextView txtOutdoorPm10 = ViewBindings.findChildViewById(rootView, id);
      if (txtOutdoorPm10 == null) {
        break missingId;
      }

      id = R.id.txtOutdoorPm25;
      AppCompatTextView txtOutdoorPm25 = ViewBindings.findChildViewById(rootView, id);
      if (txtOutdoorPm25 == null) {
        break missingId;
      }

      id = R.id.txtOutdoorTemp;
      AppCompatTextView txtOutdoorTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtOutdoorTemp == null) {
        break missingId;
      }

      id = R.id.txtStatusDesc;
      AppCompatTextView txtStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDesc == null) {
        break missingId;
      }

      id = R.id.txtStatusTitle;
      AppCompatTextView txtStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast requires a ConstraintLayout
      // root and throws ClassCastException for any other root type.
      return new FragmentEnvironmentBinding((ConstraintLayout) rootView, guideIconCenter,
          guideIndoor, guideOutdoor, guideRow1, guideRow2, guideRow3, guideRow4, guideRow5,
          imgDashboardBackground, imgPm10Icon, imgPm25Icon, imgStatus, layoutStatusMessage,
          txtEnvDate, txtEnvTime, txtIndoorCo2, txtIndoorHumidity, txtIndoorPm10, txtIndoorPm25,
          txtIndoorTemp, txtOutdoorCo2, txtOutdoorHumidity, txtOutdoorPm10, txtOutdoorPm25,
          txtOutdoorTemp, txtStatusDesc, txtStatusTitle);
    }
    // Reached only through a break. getResourceName turns the saved id into a package:type/name
    // string, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and surfaces at bind time, before any caller can use a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
