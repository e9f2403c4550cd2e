/*
 * Binds the inflated view_editbox layout to typed fields. inflate creates the view tree, and bind
 * looks up the edit text and the inner linear layout by id, failing fast when either is absent.
 * The root view must itself be a LinearLayoutCompat, because bind casts it to that type.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class ViewEditboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatEditText edCommon;

    @NonNull
    public final LinearLayoutCompat llEditBox;

    private ViewEditboxBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatEditText edCommon,
        @NonNull LinearLayoutCompat llEditBox) {
        this.rootView = rootView;
        this.edCommon = edCommon;
        this.llEditBox = llEditBox;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates without attaching, so the parent's layout params are applied, and the view is
        // then added by hand below; passing true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.view_editbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditboxBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either lookup jump to one shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.edCommon;
            AppCompatEditText edCommon = ViewBindings.findChildViewById(rootView, id);
            if (edCommon == null) {
                break missingId;
            }
            id = R.id.llEditBox;
            LinearLayoutCompat llEditBox = ViewBindings.findChildViewById(rootView, id);
            if (llEditBox == null) {
                break missingId;
            }
            return new ViewEditboxBinding((LinearLayoutCompat) rootView, edCommon, llEditBox);
        }
        // Turns the numeric id into its resource name so the exception message shows the layout id
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
