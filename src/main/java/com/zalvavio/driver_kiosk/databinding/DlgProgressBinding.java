/*
 * Binds the dlg_progress layout, a LinearLayout root containing one required ProgressBar. bind
 * reuses the root as the fullscreenLoading field and searches only for progress_common, so the
 * binding fails only when that ProgressBar is missing. getRoot and fullscreenLoading return the
 * same object.
 */
package com.zalvavio.driver_kiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvavio.driver_kiosk.R;

public final class DlgProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fullscreenLoading;

    @NonNull
    public final ProgressBar progressCommon;

    private DlgProgressBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout fullscreenLoading,
                               @NonNull ProgressBar progressCommon) {
        this.rootView = rootView;
        this.fullscreenLoading = fullscreenLoading;
        this.progressCommon = progressCommon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgProgressBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned root is this layout, then adds it to parent
        // only when asked; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgProgressBinding bind(@NonNull View rootView) {
        // Left unset until the ProgressBar lookup, the only lookup that can break out of the
        // block.
        int id;
        missingId: {
            // The root layout itself is the fullscreen loading view.
            LinearLayout fullscreenLoading = (LinearLayout) rootView;

            // The ProgressBar is searched among the root's descendants, since findChildViewById
            // does not match the root itself.
            id = R.id.progress_common;
            ProgressBar progressCommon = ViewBindings.findChildViewById(rootView, id);
            if (progressCommon == null) {
                break missingId;
            }

            // Both this cast and the earlier fullscreenLoading cast require the layout root to be
            // a LinearLayout.
            return new DlgProgressBinding((LinearLayout) rootView, fullscreenLoading, progressCommon
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
