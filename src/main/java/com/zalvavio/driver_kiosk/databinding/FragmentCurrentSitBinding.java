/*
 * Wraps the fragment_current_sit layout. It inflates the layout or takes a root that is already
 * inflated, finds thirteen seat cell views by id, and holds each one as an
 * ItemBoardingSitCellBinding in a public final field, so callers reach every cell without their
 * own lookups. Both inflate overloads end in bind, and bind is the one place instances are made.
 * It either returns an object with all thirteen cells or throws before any object exists. The root
 * must be a LinearLayoutCompat, because bind casts it.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class FragmentCurrentSitBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The thirteen cell fields match ids one to thirteen, but they are sorted as text, so viewSit10
   * to viewSit13 come between viewSit1 and viewSit2.
   */
  @NonNull
  public final ItemBoardingSitCellBinding viewSit1;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit10;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit11;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit12;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit13;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit2;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit3;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit4;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit5;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit6;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit7;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit8;

  @NonNull
  public final ItemBoardingSitCellBinding viewSit9;

  /**
   * Private, so bind is the only way to get an instance. Arguments arrive in the same text-sorted
   * order as the fields, and each is stored unchanged in a final field.
   */
  private FragmentCurrentSitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemBoardingSitCellBinding viewSit1, @NonNull ItemBoardingSitCellBinding viewSit10,
      @NonNull ItemBoardingSitCellBinding viewSit11,
      @NonNull ItemBoardingSitCellBinding viewSit12,
      @NonNull ItemBoardingSitCellBinding viewSit13, @NonNull ItemBoardingSitCellBinding viewSit2,
      @NonNull ItemBoardingSitCellBinding viewSit3, @NonNull ItemBoardingSitCellBinding viewSit4,
      @NonNull ItemBoardingSitCellBinding viewSit5, @NonNull ItemBoardingSitCellBinding viewSit6,
      @NonNull ItemBoardingSitCellBinding viewSit7, @NonNull ItemBoardingSitCellBinding viewSit8,
      @NonNull ItemBoardingSitCellBinding viewSit9) {
    this.rootView = rootView;
    this.viewSit1 = viewSit1;
    this.viewSit10 = viewSit10;
    this.viewSit11 = viewSit11;
    this.viewSit12 = viewSit12;
    this.viewSit13 = viewSit13;
    this.viewSit2 = viewSit2;
    this.viewSit3 = viewSit3;
    this.viewSit4 = viewSit4;
    this.viewSit5 = viewSit5;
    this.viewSit6 = viewSit6;
    this.viewSit7 = viewSit7;
    this.viewSit8 = viewSit8;
    this.viewSit9 = viewSit9;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentCurrentSitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, even though attachment is
   * done here and not by the inflater.
   */
  @NonNull
  public static FragmentCurrentSitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view as the layout root itself; with true the inflater would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_current_sit, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first absent one. Example: if viewSit10 and
   * viewSit2 were both absent, viewSit10 is checked fifth steps earlier as the second lookup, so
   * the message names viewSit10 and viewSit2 is never looked up.
   */
  @NonNull
  public static FragmentCurrentSitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewSit1;
      View viewSit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit1 == null) {
        break missingId;
      }
      // The found View is wrapped in its own ItemBoardingSitCellBinding right away, and the field
      // holds that nested binding, not the bare View.
      ItemBoardingSitCellBinding binding_viewSit1 = ItemBoardingSitCellBinding.bind(viewSit1);

      id = R.id.viewSit10;
      View viewSit10 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit10 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit10 = ItemBoardingSitCellBinding.bind(viewSit10);

      id = R.id.viewSit11;
      View viewSit11 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit11 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit11 = ItemBoardingSitCellBinding.bind(viewSit11);

      id = R.id.viewSit12;
      View viewSit12 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit12 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit12 = ItemBoardingSitCellBinding.bind(viewSit12);

      id = R.id.viewSit13;
      View viewSit13 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit13 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit13 = ItemBoardingSitCellBinding.bind(viewSit13);

      id = R.id.viewSit2;
      View viewSit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit2 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit2 = ItemBoardingSitCellBinding.bind(viewSit2);

      id = R.id.viewSit3;
      View viewSit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit3 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit3 = ItemBoardingSitCellBinding.bind(viewSit3);

      id = R.id.viewSit4;
      View viewSit4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit4 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit4 = ItemBoardingSitCellBinding.bind(viewSit4);

      id = R.id.viewSit5;
      View viewSit5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit5 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit5 = ItemBoardingSitCellBinding.bind(viewSit5);

      id = R.id.viewSit6;
      View viewSit6 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit6 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit6 = ItemBoardingSitCellBinding.bind(viewSit6);

      id = R.id.viewSit7;
      View viewSit7 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit7 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit7 = ItemBoardingSitCellBinding.bind(viewSit7);

      id = R.id.viewSit8;
      View viewSit8 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit8 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit8 = ItemBoardingSitCellBinding.bind(viewSit8);

      id = R.id.viewSit9;
      View viewSit9 = ViewBindings.findChildViewById(rootView, id);
      if (viewSit9 == null) {
        break missingId;
      }
      ItemBoardingSitCellBinding binding_viewSit9 = ItemBoardingSitCellBinding.bind(viewSit9);

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayoutCompat, and any other root type throws ClassCastException here.
      return new FragmentCurrentSitBinding((LinearLayoutCompat) rootView, binding_viewSit1,
          binding_viewSit10, binding_viewSit11, binding_viewSit12, binding_viewSit13,
          binding_viewSit2, binding_viewSit3, binding_viewSit4, binding_viewSit5, binding_viewSit6,
          binding_viewSit7, binding_viewSit8, binding_viewSit9);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into a package:type/name string, so the message is not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is raised at bind time, before any caller can hold a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
