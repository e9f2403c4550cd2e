/*
 * Binds the fragment_guide4 layout, exposing its root LinearLayoutCompat and a single title text
 * view. Both inflate overloads delegate to bind for the id lookup and construction, so a layout
 * without the title makes bind throw rather than return a partly filled object.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class FragmentGuide4Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView txtGuideTitle;

  private FragmentGuide4Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView txtGuideTitle) {
    this.rootView = rootView;
    this.txtGuideTitle = txtGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's kind of
    // layout params, while the add below stays under the caller's control.
    View root = inflater.inflate(R.layout.fragment_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.txtGuideTitle;
      // The variable's type sets the lookup's return type, so a view with this id that is not an
      // AppCompatTextView fails with a ClassCastException instead of returning null.
      AppCompatTextView txtGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideTitle == null) {
        break missingId;
      }

      return new FragmentGuide4Binding((LinearLayoutCompat) rootView, txtGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
