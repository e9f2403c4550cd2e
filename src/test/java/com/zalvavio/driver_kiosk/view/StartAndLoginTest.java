/*
 * Drives the launcher and login screens under Robolectric with canned server answers. Without a
 * session the main screen hands off to login and finishes. The login button is enabled only while
 * both fields are filled. A successful login stores the token and shows a confirm dialog:
 * confirming opens the main screen, and cancelling drops the session. A failed login clears the
 * fields and shows an alert. submit fills both fields and clicks login, and waitForDialog polls
 * the fragment manager for a dialog by tag, which gives the asynchronous request time to answer.
 */
package com.zalvavio.driver_kiosk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.utils.PrefUtil;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.view.custom.CustomEditView;
import com.zalvavio.driver_kiosk.view.screen.login.activity.LoginActivity;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

/** The launcher sends a driver without a session to login, and the login screen. */
public class StartAndLoginTest extends KioskTestBase {

    /**
     * Login answer data: token is what ZalvavioManager must hold afterwards, and car_number 1234
     * is what the confirm dialog must show in brackets.
     */
    private static final String USER = "{\"token\":\"new-token\",\"name\":\"3호차\",\"car_number\":\"1234\","
            + "\"car_seater\":\"13\",\"driver_id\":\"7\"}";

    @Test
    public void launcherWithoutSessionOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        // No login was done in this test, so the only started activity must be the login screen;
        // getNextStartedActivity removes the intent it returns.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginButtonNeedsBothFields() {
        LoginActivity activity = launch(LoginActivity.class);
        TextView button = activity.findViewById(R.id.txtLogin);
        assertFalse(button.isEnabled());

        // Either field alone leaves the button disabled, and clearing either one disables it
        // again.
        type(activity, R.id.viewId, "driver7");
        assertFalse(button.isEnabled());
        type(activity, R.id.viewPassword, "pw");
        assertTrue(button.isEnabled());
        type(activity, R.id.viewId, "");
        assertFalse(button.isEnabled());

        // The password box hides what is typed.
        EditText password = activity.findViewById(R.id.viewPassword).findViewById(R.id.edCommon);
        // Exactly the text class with the password variation, so no other flags may be set.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void successStoresSessionAndConfirmOpensMain() throws Exception {
        responses.put("login", "{\"result\":true,\"data\":" + USER + "}");
        LoginActivity activity = submit("driver7", "pw7");

        // The body is checked as key=value pairs; the absence of token= proves the first request
        // goes out before any token is held.
        RecordedRequest request = takeRequest("login");
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("id=driver7") && form.contains("password=pw7"));
        assertFalse("no token before login", form.contains("token="));

        DialogFragment dialog = waitForDialog(activity, "DLG_LOGIN_SUCESS_CONFIRM");
        // The token is checked only after the dialog appears, because the stored session follows
        // the asynchronous answer.
        assertEquals("new-token", ZalvavioManager.getAccessToken());
        TextView message = dialog.getDialog().findViewById(R.id.txtAlertMessage);
        assertTrue(message.getText().toString().contains("[1234]"));

        dialog.getDialog().findViewById(R.id.txtConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelOnConfirmRemovesSessionAndClearsFields() {
        responses.put("login", "{\"result\":true,\"data\":" + USER + "}");
        LoginActivity activity = submit("driver7", "pw7");

        waitForDialog(activity, "DLG_LOGIN_SUCESS_CONFIRM").getDialog().findViewById(R.id.txtCancel).performClick();
        // Cancel must undo everything the success path stored: the login flag, the USER_INFO
        // preference and the typed id. It must also start no activity.
        assertFalse(ZalvavioManager.isLogin());
        assertNull(PrefUtil.getInstance().getStringPreference("USER_INFO"));
        assertEquals("", ((CustomEditView) activity.findViewById(R.id.viewId)).getString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failureClearsFieldsAndShowsAlert() {
        // The alert is checked against a fixed text rather than the server's error_message "no".
        responses.put("login", "{\"result\":false,\"result_code\":1001,\"error_message\":\"no\"}");
        LoginActivity activity = submit("driver7", "wrong");

        DialogFragment alert = waitForDialog(activity, "DLG_ALERT");
        TextView message = alert.getDialog().findViewById(R.id.txtAlertMessage);
        assertTrue(message.getText().toString().startsWith("아이디와 비밀번호가 일치하지 않습니다."));
        assertEquals("", ((CustomEditView) activity.findViewById(R.id.viewPassword)).getString());
        // With the password cleared, the button falls back to disabled, the same rule that
        // loginButtonNeedsBothFields checks.
        assertFalse(activity.findViewById(R.id.txtLogin).isEnabled());
        assertFalse(ZalvavioManager.isLogin());
    }

    /**
     * Returns right after the click, before any answer arrives, so callers must wait for the
     * outcome.
     */
    private LoginActivity submit(String id, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.viewId, id);
        type(activity, R.id.viewPassword, password);
        activity.findViewById(R.id.txtLogin).performClick();
        return activity;
    }

    /**
     * The ids name the containing custom views; the EditText inside each is edCommon. setText
     * fires its text watchers, which is what updates the button state.
     */
    private static void type(FragmentActivity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId).findViewById(R.id.edCommon)).setText(text);
    }

    /**
     * Package-visible so other tests in this package can reuse it. Once the fragment is found, a
     * non-null getDialog shows that the dialog was actually created, not just added.
     */
    static DialogFragment waitForDialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog.getDialog());
        return dialog;
    }
}
