/*
 * Binds the dlg_alert_select layout, the two-button form of the alert. It has a ConstraintLayout
 * root with required title and message text views plus separate cancel and confirm views. Each
 * inflate path ends in bind, which looks the four ids up in the order message, title, cancel,
 * confirm and throws on the first absent one. As a result, an instance exists only when all four
 * views were found.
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

public final class DlgAlertSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtAlertMessage;

    @NonNull
    public final AppCompatTextView txtAlertTitle;

    @NonNull
    public final AppCompatTextView txtCancel;

    @NonNull
    public final AppCompatTextView txtConfirm;

    private DlgAlertSelectBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatTextView txtAlertMessage,
                                  @NonNull AppCompatTextView txtAlertTitle,
                                  @NonNull AppCompatTextView txtCancel,
                                  @NonNull AppCompatTextView txtConfirm) {
        this.rootView = rootView;
        this.txtAlertMessage = txtAlertMessage;
        this.txtAlertTitle = txtAlertTitle;
        this.txtCancel = txtCancel;
        this.txtConfirm = txtConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgAlertSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgAlertSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters while keeping it the returned view; adding it afterwards needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dlg_alert_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgAlertSelectBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the labeled block relies on it being assigned
        // before each findChildViewById call so the error path reports the right view.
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

            // If both txtCancel and txtConfirm were absent, the break happens here with id set to
            // txtCancel, so the message never mentions txtConfirm.
            id = R.id.txtCancel;
            AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txtConfirm;
            AppCompatTextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirm == null) {
                break missingId;
            }

            return new DlgAlertSelectBinding((ConstraintLayout) rootView, txtAlertMessage,
                    txtAlertTitle, txtCancel, txtConfirm);
        }
        // Reached only by a break; getResourceName converts the id to its full resource name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
