/*
 * Subclasses supply init, dataUpdate, uiRefresh and the network callbacks, and inherit the helpers
 * here. callRetrofit exists only once onCreate has run, so a subclass must call super.onCreate
 * before using it. Each alert helper builds a fresh dialog, hands it the listener and texts, and
 * shows it through dialogShow under a fixed tag.
 */
package com.zalvavio.driver_kiosk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.listener.DialogListener;
import com.zalvavio.driver_kiosk.network.CallRetrofit;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.view.dialog.DlgAlert;
import com.zalvavio.driver_kiosk.view.dialog.DlgAlertSelect;
import com.zalvavio.driver_kiosk.view.screen.login.activity.LoginActivity;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

/**
 * Common base of the app's activities: owns the activity's CallRetrofit, opens the login and main
 * screens, shows the alert dialogs and swaps fragments into a container.
 */
public abstract class BaseActivity extends AppCompatActivity implements CallRetrofit.NetworkCallback {

    /**
     * Made in onCreate with this activity as both callback and context, so the subclass's
     * NetworkCallback methods are the ones it is given.
     */
    protected CallRetrofit callRetrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callRetrofit = new CallRetrofit(this, this);
    }

    public abstract void init();

    public abstract void dataUpdate();

    public abstract void uiRefresh();

    // 로그인 화면 이동
    public void goLoginAct(int loginType) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login type travels as an extra under DefineUtil.INTENT_KEY.LOGIN_TYPE; this activity
        // is not finished, so it stays beneath the login screen.
        intent.putExtra(DefineUtil.INTENT_KEY.LOGIN_TYPE, loginType);
        startActivity(intent);
    }

    // 메인 화면 이동
    public void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops this screen from the task, so back from the main screen does not return
        // here.
        finish();
    }

    // 확인 알림
    public void showAlert(DialogListener listener, String btnMessage, String title, String message, boolean isCancel) {
        DlgAlert dlgAlert = new DlgAlert();
        dlgAlert.setDialogSetting(listener, title, message, btnMessage, isCancel);
        // The tag names the dialog in the fragment manager; showing twice adds two separate
        // dialogs under the same tag.
        dialogShow(dlgAlert, "DLG_ALERT");
    }

    // 선택 알림
    public void showAlertSelect(DialogListener listener, String btnCancel, String btnOk, String title, String message) {
        DlgAlertSelect dlgAlertSelect = new DlgAlertSelect();
        dlgAlertSelect.setDialogSetting(listener, btnCancel, btnOk, title, message);
        dialogShow(dlgAlertSelect, "DLG_ALERT_SELECT");
    }

    public void dialogShow(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing happens.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hiddenKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces whatever the container holds with the fragment, fading when animate is true. The
     * commit allows state loss, so a switch after onSaveInstanceState is not an error.
     */
    public void switchContent(Fragment fragment, int containerId, boolean backStack, boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Animations set here apply only to operations added after them, so this call must stay
        // before replace.
        if (animate) ft.setCustomAnimations(R.anim.ani_fade_in, R.anim.ani_fade_out);
        ft.replace(containerId, fragment);
        // With backStack the back key undoes the replace and brings the previous fragment back.
        if (backStack) ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
