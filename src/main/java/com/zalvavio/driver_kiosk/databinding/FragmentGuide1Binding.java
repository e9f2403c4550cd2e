/*
 * Wraps the fragment_guide1 layout, whose root must be a LinearLayoutCompat, and exposes its one
 * required child, the txtGuideTitle text view. Both inflate overloads end in bind, which returns
 * the binding or throws if that view is absent.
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

public final class FragmentGuide1Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView txtGuideTitle;

  private FragmentGuide1Binding(@NonNull LinearLayoutCompat rootView,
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
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater itself never attaches, so bind
   * receives the layout's own root.
   */
  @NonNull
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.txtGuideTitle;
      AppCompatTextView txtGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideTitle == null) {
        break missingId;
      }

      // With only one lookup, reaching here means the title was found. A root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new FragmentGuide1Binding((LinearLayoutCompat) rootView, txtGuideTitle);
    }
    // Only a failed lookup leads here, so id is txtGuideTitle's id and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
