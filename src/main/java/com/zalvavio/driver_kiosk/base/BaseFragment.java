package com.zalvavio.driver_kiosk.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.network.CallRetrofit;

/**
 * Common base of the app's fragments. callRetrofit is made in onCreate, before onCreateView, with
 * the fragment itself as its callback.
 */
public abstract class BaseFragment extends Fragment implements CallRetrofit.NetworkCallback {

    protected BaseActivity baseActivity;
    protected CallRetrofit callRetrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callRetrofit = new CallRetrofit(this, requireContext());
    }

    public abstract void init();

    public abstract void onBack();

    public abstract void uiRefresh();

    public abstract void dataUpdate();

    @Override
    public void onNetworkStart(int code) {
    }

    @Override
    public void onNetworkEnd(int code, NetworkJson json) {
    }

    @Override
    public void onNetworkFail(int code, NetworkJson json) {
    }
}
