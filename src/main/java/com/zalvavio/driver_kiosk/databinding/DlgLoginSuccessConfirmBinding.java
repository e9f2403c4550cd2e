/*
 * Binds the dlg_login_success_confirm layout: a ConstraintLayout root with a message text view
 * plus cancel and confirm views, and unlike the alert layouts no title view. inflate produces the
 * tree, and bind verifies txtAlertMessage, txtCancel and txtConfirm in that order. bind throws on
 * the first one missing, so every field of a returned binding is non-null.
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

public final class DlgLoginSuccessConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtAlertMessage;

    @NonNull
    public final AppCompatTextView txtCancel;

    @NonNull
    public final AppCompatTextView txtConfirm;

    private DlgLoginSuccessConfirmBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatTextView txtAlertMessage,
                                          @NonNull AppCompatTextView txtCancel,
                                          @NonNull AppCompatTextView txtConfirm) {
        this.rootView = rootView;
        this.txtAlertMessage = txtAlertMessage;
        this.txtCancel = txtCancel;
        this.txtConfirm = txtConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgLoginSuccessConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgLoginSuccessConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attach false keeps the returned root as this layout while the parent
        // supplies layout parameters; the later addView only runs when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dlg_login_success_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgLoginSuccessConfirmBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id; because it is reassigned just before each search, the
        // error path below reports the first missing view.
        int id;
        missingId: {
            id = R.id.txtAlertMessage;
            AppCompatTextView txtAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtAlertMessage == null) {
                break missingId;
            }

            // Example: with txtAlertMessage present but txtCancel missing, id is R.id.txtCancel at
            // the break and txtConfirm is never searched.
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

            // Only reached when all three lookups succeed; the cast requires the layout root to be
            // a ConstraintLayout.
            return new DlgLoginSuccessConfirmBinding((ConstraintLayout) rootView, txtAlertMessage,
                    txtCancel, txtConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
