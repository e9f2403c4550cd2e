package com.zalvavio.driver_kiosk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.view.screen.login.activity.LoginActivity;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartAndLoginTest extends KioskTestBase {

    @Test
    public void launcherWithoutSessionOpensLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
