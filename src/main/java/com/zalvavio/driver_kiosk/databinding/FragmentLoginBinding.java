/*
 * Binds the fragment_login layout, whose root is a ConstraintLayout, to typed references for a
 * login text view and two CustomEditView inputs. inflate always hands the new view to bind, which
 * resolves txtLogin, viewId and viewPassword in that order. It builds the object only when all
 * three exist; otherwise it throws with the name of the first absent one.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.view.custom.CustomEditView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtLogin;

  /**
   * The app's CustomEditView class; the view found under this id must be of that type for bind to
   * succeed.
   */
  @NonNull
  public final CustomEditView viewId;

  @NonNull
  public final CustomEditView viewPassword;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtLogin, @NonNull CustomEditView viewId,
      @NonNull CustomEditView viewPassword) {
    this.rootView = rootView;
    this.txtLogin = txtLogin;
    this.viewId = viewId;
    this.viewPassword = viewPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The addView afterwards
    // is what attaches it, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.txtLogin;
      AppCompatTextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.viewId;
      CustomEditView viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      // Example: with txtLogin and viewId present but this lookup null, the break leaves id set to
      // the viewPassword id.
      CustomEditView viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, txtLogin, viewId, viewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
