/*
 * Binds the item_boarding_sit_cell layout: a LinearLayoutCompat root holding a FrameLayout, the
 * text views txtSitNumber and txtUserName, and two plain views, viewX1 and viewX2. Both inflate
 * overloads pass the fresh tree to bind, which resolves the five children in declaration order and
 * throws for the first that is absent. Every field of a returned instance is therefore non-null.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class ItemBoardingSitCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout llSitContent;

  @NonNull
  public final AppCompatTextView txtSitNumber;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View viewX1;

  @NonNull
  public final View viewX2;

  private ItemBoardingSitCellBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout llSitContent, @NonNull AppCompatTextView txtSitNumber,
      @NonNull AppCompatTextView txtUserName, @NonNull View viewX1, @NonNull View viewX2) {
    this.rootView = rootView;
    this.llSitContent = llSitContent;
    this.txtSitNumber = txtSitNumber;
    this.txtUserName = txtUserName;
    this.viewX1 = viewX1;
    this.viewX2 = viewX2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingSitCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingSitCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_boarding_sit_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingSitCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.llSitContent;
      FrameLayout llSitContent = ViewBindings.findChildViewById(rootView, id);
      if (llSitContent == null) {
        break missingId;
      }

      id = R.id.txtSitNumber;
      AppCompatTextView txtSitNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSitNumber == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.viewX1;
      // No narrower type is requested, so this lookup cannot raise a ClassCastException; a null
      // still breaks out to the throw.
      View viewX1 = ViewBindings.findChildViewById(rootView, id);
      if (viewX1 == null) {
        break missingId;
      }

      id = R.id.viewX2;
      View viewX2 = ViewBindings.findChildViewById(rootView, id);
      if (viewX2 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast throws ClassCastException
      // if the layout root is not a LinearLayoutCompat.
      return new ItemBoardingSitCellBinding((LinearLayoutCompat) rootView, llSitContent, txtSitNumber,
          txtUserName, viewX1, viewX2);
    }
    // Example: if viewX1 is present and viewX2 is not, id holds R.id.viewX2 here, so the message
    // names viewX2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
