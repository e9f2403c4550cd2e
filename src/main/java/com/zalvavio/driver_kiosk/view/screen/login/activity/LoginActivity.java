/*
 * onCreate inflates the view-bound layout, sets it as content and calls init, which puts
 * FragmentLogin into the container; the data, refresh and network hooks are left empty.
 */
package com.zalvavio.driver_kiosk.view.screen.login.activity;

import android.os.Bundle;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.ActivityLoginBinding;
import com.zalvavio.driver_kiosk.view.screen.login.fragment.FragmentLogin;

/*
* 로그인 액티비티
* */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    @Override
    public void init() {
        // After recreation the fragment manager has already restored the last fragment during
        // super.onCreate, so this check keeps a second FragmentLogin from being stacked on it.
        if(getSupportFragmentManager().findFragmentById(R.id.container) == null){
            switchContent(new FragmentLogin(), R.id.container, false, false);
        }
    }

    @Override
    public void dataUpdate() {
    }

    @Override
    public void uiRefresh() {
    }

    @Override
    public void onNetworkStart(int id) {
    }

    @Override
    public void onNetworkEnd(int id, NetworkJson json) {
    }

    @Override
    public void onNetworkFail(int id, NetworkJson json) {
    }
}
