/*
 * Holds the fragment_station_arrive_info layout's root FrameLayout and its two text views, one for
 * the station name and one for the user info. An instance comes from inflate followed by bind, or
 * from bind called directly on an existing view. bind finds txtArriveStationName before
 * txtArriveUserInfo and throws naming whichever is absent first.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class FragmentStationArriveInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView txtArriveStationName;

  @NonNull
  public final AppCompatTextView txtArriveUserInfo;

  /**
   * Private, so instances come only from bind, after both views were found.
   */
  private FragmentStationArriveInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView txtArriveStationName,
      @NonNull AppCompatTextView txtArriveUserInfo) {
    this.rootView = rootView;
    this.txtArriveStationName = txtArriveStationName;
    this.txtArriveUserInfo = txtArriveUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationArriveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationArriveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_station_arrive_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationArriveInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.txtArriveStationName;
      // Returns null, not an exception, when no descendant of rootView has this id; the null check
      // below turns that into the break.
      AppCompatTextView txtArriveStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtArriveStationName == null) {
        break missingId;
      }

      id = R.id.txtArriveUserInfo;
      AppCompatTextView txtArriveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtArriveUserInfo == null) {
        break missingId;
      }

      // The cast takes the layout root to be a FrameLayout, matching getRoot's declared type.
      return new FragmentStationArriveInfoBinding((FrameLayout) rootView, txtArriveStationName,
          txtArriveUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
