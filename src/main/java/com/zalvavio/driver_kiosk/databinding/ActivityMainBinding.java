/*
 * Binds the activity_main layout: a ConstraintLayout root plus twelve required descendants, each
 * exposed as a final field. These are three FrameLayouts, two linear layouts and seven text views.
 * inflate builds the view tree and hands it to bind, which looks every id up in a fixed order and
 * constructs the binding only once all twelve are found. A single missing id aborts the whole bind
 * with an exception, so a binding object never holds a null view.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout container3;

    @NonNull
    public final FrameLayout fullScreenContainer;

    @NonNull
    public final LinearLayoutCompat llNextStation;

    @NonNull
    public final LinearLayout llStateRun;

    @NonNull
    public final AppCompatTextView txtBoardingOutNames;

    @NonNull
    public final AppCompatTextView txtCarName;

    @NonNull
    public final AppCompatTextView txtCurrentDate;

    @NonNull
    public final AppCompatTextView txtCurrentStation;

    @NonNull
    public final AppCompatTextView txtCurrentTime;

    @NonNull
    public final AppCompatTextView txtLogout;

    @NonNull
    public final AppCompatTextView txtNextStation;

    /**
     * Private, so bind is the only way to build an instance; it stores views that bind has already
     * checked, with no further validation.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout container, @NonNull FrameLayout container3,
                                @NonNull FrameLayout fullScreenContainer,
                                @NonNull LinearLayoutCompat llNextStation,
                                @NonNull LinearLayout llStateRun,
                                @NonNull AppCompatTextView txtBoardingOutNames,
                                @NonNull AppCompatTextView txtCarName,
                                @NonNull AppCompatTextView txtCurrentDate,
                                @NonNull AppCompatTextView txtCurrentStation,
                                @NonNull AppCompatTextView txtCurrentTime,
                                @NonNull AppCompatTextView txtLogout,
                                @NonNull AppCompatTextView txtNextStation) {
        this.rootView = rootView;
        this.container = container;
        this.container3 = container3;
        this.fullScreenContainer = fullScreenContainer;
        this.llNextStation = llNextStation;
        this.llStateRun = llStateRun;
        this.txtBoardingOutNames = txtBoardingOutNames;
        this.txtCarName = txtCarName;
        this.txtCurrentDate = txtCurrentDate;
        this.txtCurrentStation = txtCurrentStation;
        this.txtCurrentTime = txtCurrentTime;
        this.txtLogout = txtLogout;
        this.txtNextStation = txtNextStation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates without a parent, so the root gets no parent-supplied
     * layout parameters and is left detached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout parameters while the
        // returned root stays the inflated layout rather than the parent; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Always holds the resource id being looked up, so after a break it names exactly the view
        // that was missing.
        int id;
        // Each null lookup breaks out of this labeled block, skipping the constructor and falling
        // through to the error path below.
        missingId: {
            id = R.id.container;
            // findChildViewById searches the root's descendants, not the root itself, so each of
            // these ids must belong to a view inside the layout.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.container3;
            FrameLayout container3 = ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }

            id = R.id.fullScreenContainer;
            FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenContainer == null) {
                break missingId;
            }

            id = R.id.llNextStation;
            // Assigning to a LinearLayoutCompat local casts the found view, so a view of another
            // class under this id throws ClassCastException instead of being bound.
            LinearLayoutCompat llNextStation = ViewBindings.findChildViewById(rootView, id);
            if (llNextStation == null) {
                break missingId;
            }

            id = R.id.llStateRun;
            LinearLayout llStateRun = ViewBindings.findChildViewById(rootView, id);
            if (llStateRun == null) {
                break missingId;
            }

            id = R.id.txtBoardingOutNames;
            AppCompatTextView txtBoardingOutNames = ViewBindings.findChildViewById(rootView, id);
            if (txtBoardingOutNames == null) {
                break missingId;
            }

            // Lookups run in field order: if txtCarName and txtLogout were both absent, id would
            // still be txtCarName's when the block breaks, and only that name appears in the
            // exception.
            id = R.id.txtCarName;
            AppCompatTextView txtCarName = ViewBindings.findChildViewById(rootView, id);
            if (txtCarName == null) {
                break missingId;
            }

            id = R.id.txtCurrentDate;
            AppCompatTextView txtCurrentDate = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentDate == null) {
                break missingId;
            }

            id = R.id.txtCurrentStation;
            AppCompatTextView txtCurrentStation = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentStation == null) {
                break missingId;
            }

            id = R.id.txtCurrentTime;
            AppCompatTextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentTime == null) {
                break missingId;
            }

            id = R.id.txtLogout;
            AppCompatTextView txtLogout = ViewBindings.findChildViewById(rootView, id);
            if (txtLogout == null) {
                break missingId;
            }

            id = R.id.txtNextStation;
            AppCompatTextView txtNextStation = ViewBindings.findChildViewById(rootView, id);
            if (txtNextStation == null) {
                break missingId;
            }

            // Reached only after all twelve checks pass; the root cast requires the layout's root
            // element to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityMainBinding((ConstraintLayout) rootView, container, container3,
                    fullScreenContainer, llNextStation, llStateRun, txtBoardingOutNames, txtCarName,
                    txtCurrentDate, txtCurrentStation, txtCurrentTime, txtLogout, txtNextStation);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id as written in the layout rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
