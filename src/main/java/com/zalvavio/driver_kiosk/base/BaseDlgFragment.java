/*
 * Dialogs extend this and implement init, uiRefresh, dataUpdate and the network callbacks; unlike
 * BaseFragment it creates no CallRetrofit.
 */
package com.zalvavio.driver_kiosk.base;

import androidx.fragment.app.DialogFragment;

import com.zalvavio.driver_kiosk.network.CallRetrofit;

/**
 * Common base of the app's dialogs.
 */
public abstract class BaseDlgFragment extends DialogFragment implements CallRetrofit.NetworkCallback {

    public abstract void init();

    public abstract void uiRefresh();

    public abstract void dataUpdate();
}
