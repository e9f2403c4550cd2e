/*
 * Collects an id and password, sends them through the inherited callRetrofit login call, and
 * handles the outcome in onNetworkEnd or onNetworkFail. The login button stays disabled until both
 * fields pass TextUtil.isNull, and it is rechecked whenever an EDIT_INPUT_START event arrives on
 * the default EventBus. A successful login saves the returned user info first and then asks for
 * confirmation: confirming moves to the main screen, while cancelling removes the saved info again
 * and clears both fields. The EventBus registration made in onCreateView is undone in
 * onDestroyView.
 */
package com.zalvavio.driver_kiosk.view.screen.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.DlgData;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentLoginBinding;
import com.zalvavio.driver_kiosk.listener.DialogListener;
import com.zalvavio.driver_kiosk.network.NetworkConstant;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.utils.TextUtil;
import com.zalvavio.driver_kiosk.view.dialog.DlgLoginSucessConfirm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentLogin extends BaseFragment {
    private BaseActivity baseActivity;
    private FragmentLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so the dialog callbacks and the failure alert can reach goMain, dialogShow and
        // showAlert; the cast throws if the host activity is not a BaseActivity.
        baseActivity = ((BaseActivity)getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        // The check avoids a second registration when the view is recreated while this fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs only after inflation, because init reads the binding fields.
        init();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void init() {
        binding.txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = binding.viewId.getString();
                String password = binding.viewPassword.getString();

                NetworkData networkData = new NetworkData();
                networkData.id = id;
                networkData.password = password;
                // The fields are sent as they read at click time; the result is handled in
                // onNetworkEnd or onNetworkFail under NetworkConstant.LOGIN.
                callRetrofit.login(networkData);
            }
        });
        // Sets the starting state, so an empty form opens with the button disabled.
        btnCheck();
    }

    private void btnCheck() {
        // Disabling first means the button ends enabled only when TextUtil.isNull rejects neither
        // value; for example, a filled id with an empty password leaves it disabled.
        binding.txtLogin.setEnabled(false);
        String id = binding.viewId.getString();
        String password = binding.viewPassword.getString();

        if (!TextUtil.isNull(id) && !TextUtil.isNull(password)) {
            binding.txtLogin.setEnabled(true);
        }
    }

    @Override
    public void dataUpdate() {

    }

    @Override
    public void onNetworkStart(int networkID) {
        super.onNetworkStart(networkID);
    }

    @Override
    public void onNetworkEnd(int networkID, NetworkJson networkJson) {
        super.onNetworkEnd(networkID, networkJson);

        if (networkID == NetworkConstant.LOGIN) { // 로그인
            // Saved before the dialog appears, so the info is already stored while the choice is
            // pending; only the cancel branch undoes it.
            ZalvavioManager.saveNetworkUserInfo(networkJson);

            DlgLoginSucessConfirm dlgLoginSucessConfirm = new DlgLoginSucessConfirm();
            dlgLoginSucessConfirm.setDialogSetting(new DialogListener() {
                @Override
                public void onSendDlgData(DlgData data) {
                    // A null result, or a button type other than CONFIRM or CANCEL, leaves the
                    // stored info and the fields untouched.
                    if (data != null) {
                        if (data.dlgBtnType == DlgData.DLG_SELECT.CONFIRM) {
                            baseActivity.goMain();
                        } else if (data.dlgBtnType == DlgData.DLG_SELECT.CANCEL) {
                            // Drops the info saved at the top of this method and empties both
                            // inputs for a fresh attempt.
                            ZalvavioManager.removeUserInfo();
                            binding.viewId.setString(null);
                            binding.viewPassword.setString(null);
                        }
                    }
                }
            });
            // The string is the tag the dialog is shown under.
            baseActivity.dialogShow(dlgLoginSucessConfirm, "DLG_LOGIN_SUCESS_CONFIRM");
        }
    }

    @Override
    public void onNetworkFail(int networkID, NetworkJson networkJson) {
        super.onNetworkFail(networkID, networkJson);

        if (networkID == NetworkConstant.LOGIN) { // 로그인
            // Both fields are cleared before the alert appears, so the user has to retype both
            // values.
            binding.viewId.setString(null);
            binding.viewPassword.setString(null);
            // The listener is empty, so closing the alert triggers nothing further.
            baseActivity.showAlert(new DialogListener() {
                @Override
                public void onSendDlgData(DlgData data) {

                }
            }, "확인", "", "아이디와 비밀번호가 일치하지 않습니다.\n다시 확인 후 이용해주세요.", true);
        }
    }

    @Subscribe
    public void onEvent(EventData data) {
        if (data.getEvent() == EventData.EVENTBUS_TYPE.EDIT_INPUT_START) {
            // Input events are what drive the button state, since this fragment attaches no text
            // listeners of its own.
            btnCheck();
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void uiRefresh() {

    }
}
