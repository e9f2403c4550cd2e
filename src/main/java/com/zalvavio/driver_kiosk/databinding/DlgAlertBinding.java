/*
 * Binds the dlg_alert layout, a ConstraintLayout with three required text views for the alert
 * title, the message and a single confirm action. Both inflate overloads end in bind. bind checks
 * txtAlertMessage, txtAlertTitle and txtConfirm in that order and throws on the first one absent,
 * so a returned binding always has all three views.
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

public final class DlgAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtAlertMessage;

    @NonNull
    public final AppCompatTextView txtAlertTitle;

    @NonNull
    public final AppCompatTextView txtConfirm;

    private DlgAlertBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView txtAlertMessage,
                            @NonNull AppCompatTextView txtAlertTitle,
                            @NonNull AppCompatTextView txtConfirm) {
        this.rootView = rootView;
        this.txtAlertMessage = txtAlertMessage;
        this.txtAlertTitle = txtAlertTitle;
        this.txtConfirm = txtConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgAlertBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching separately keeps the returned
        // root as the dialog layout, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgAlertBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the labeled block is left early it still holds the id
        // that was not found.
        int id;
        missingId: {
            id = R.id.txtAlertMessage;
            AppCompatTextView txtAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtAlertMessage == null) {
                break missingId;
            }

            id = R.id.txtAlertTitle;
            AppCompatTextView txtAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAlertTitle == null) {
                break missingId;
            }

            // Example: if only txtConfirm is absent, the first two lookups succeed, id ends as
            // R.id.txtConfirm, and the exception names that entry.
            id = R.id.txtConfirm;
            AppCompatTextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirm == null) {
                break missingId;
            }

            // The root cast requires dlg_alert's top element to be a ConstraintLayout.
            return new DlgAlertBinding((ConstraintLayout) rootView, txtAlertMessage, txtAlertTitle,
                    txtConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
