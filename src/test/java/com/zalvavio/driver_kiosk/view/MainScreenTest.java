/*
 * Launches MainActivity for a logged-in user against canned server answers and checks the parts it
 * joins: header, logout, run status, expired session, seat map, drop-off alert and the timed
 * screen cycle. Timed behaviour is tested by advancing Robolectric's main looper with idleFor,
 * while network answers are awaited with waitUntil. USER, content and overlay are also used by
 * FeatureScreensTest.
 */
package com.zalvavio.driver_kiosk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.utils.PrefUtil;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.view.screen.login.activity.LoginActivity;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentCurrentSit;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentEnvironment;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentLba;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen as MainActivity joins its parts. */
public class MainScreenTest extends KioskTestBase {

    /**
     * A 12-seater with car number 3; other tests rewrite car_number so that each asks for its own
     * vehicle.
     */
    static final String USER = "{\"name\":\"3호차\",\"car_number\":\"3\",\"car_seater\":\"12\",\"driver_id\":\"7\"}";

    /**
     * A RUN answer with two stations. The first arrives arriveTime from now and has one passenger
     * getting off ("end") and one getting on ("start"). The second only names the next stop.
     */
    private static String check(String arriveTime) {
        return "{\"result\":true,\"data\":{\"driver_state\":\"RUN\",\"driver_id\":\"7\",\"station_list\":["
                + "{\"name\":\"기장시장\",\"arriveTime\":\"" + arriveTime + "\",\"run_list\":["
                + "{\"boarding_type\":\"end\",\"name\":\"홍길동\",\"current_boarding_count\":\"2\"},"
                + "{\"boarding_type\":\"start\",\"name\":\"김철수\",\"current_boarding_count\":\"1\"}]},"
                + "{\"name\":\"대변항\"}]}}";
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsCarVersionClockAndRefreshesProfile() throws Exception {
        login(USER);
        responses.put("profile", "{\"result\":true,\"data\":{\"name\":\"3호차\",\"car_number\":\"3\",\"car_seater\":\"13\"}}");
        MainActivity activity = launch(MainActivity.class);

        assertEquals("3호차", text(activity, R.id.txtCarName));
        // The text view named for logout shows the app version.
        assertEquals("v7.9.1", text(activity, R.id.txtLogout));
        waitUntil(() -> text(activity, R.id.txtCurrentTime).matches("\\d\\d:\\d\\d")
                && text(activity, R.id.txtCurrentDate).matches("\\d\\d월 \\d\\d일 .+"));

        String form = takeRequest("profile").getBody().readUtf8();
        // Launching asks for the profile with func_type=select and the session token, and the
        // answer's car_seater 13 replaces the stored 12.
        assertTrue(form, form.contains("func_type=select") && form.contains("token=token-1"));
        waitUntil(() -> "13".equals(ZalvavioManager.getUserInfo().car_seater));
    }

    @Test
    public void logoutAsksFirstThenRemovesSession() {
        login(USER);
        MainActivity activity = launch(MainActivity.class);

        activity.findViewById(R.id.txtLogout).performClick();
        // Cancelling the confirm dialog leaves the session in place.
        StartAndLoginTest.waitForDialog(activity, "DLG_ALERT_SELECT").getDialog().findViewById(R.id.txtCancel).performClick();
        assertTrue(ZalvavioManager.isLogin());

        activity.findViewById(R.id.txtLogout).performClick();
        // Runs pending main-thread work so the first dialog is gone before the second is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = StartAndLoginTest.waitForDialog(activity, "DLG_ALERT_SELECT");
        dialog.getDialog().findViewById(R.id.txtConfirm).performClick();
        assertFalse(ZalvavioManager.isLogin());
        // Confirming clears the session and the stored user, starts LoginActivity and finishes
        // this screen.
        assertNull(PrefUtil.getInstance().getStringPreference("USER_INFO"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runStatusShowsStationsAndHoldsSeatMap() throws Exception {
        login(USER);
        // The current stop is 600 s away, well outside the drop-off alert window.
        responses.put("check_kiosk", check(seoulTime(600)));
        MainActivity activity = launch(MainActivity.class);

        String form = takeRequest("check_kiosk").getBody().readUtf8();
        // The first run-status check on launch asks for a refresh.
        assertTrue(form, form.contains("refresh_yn=y"));
        waitUntil(() -> "기장시장".equals(text(activity, R.id.txtCurrentStation)));
        assertEquals("대변항", text(activity, R.id.txtNextStation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNextStation).getVisibility());
        // Drop-off names are masked and followed by their count in brackets; the boarding
        // passenger is not listed here.
        assertEquals("하차승객 : 홍*동(2)", text(activity, R.id.txtBoardingOutNames));

        // RUN: the seat map stays for 10 s, then the cycle goes on with the next screen.
        assertTrue(content(activity) instanceof FragmentCurrentSit);
        // After 9 s the seat map is still up; 2 s more passes the 10 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(content(activity) instanceof FragmentCurrentSit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(content(activity) instanceof FragmentCurrentSit);
    }

    @Test
    public void expiredTokenLogsOut() {
        login(USER);
        // result_code 1003 ends the session: the server's message shows as a toast, the user is
        // logged out and LoginActivity opens.
        responses.put("check_kiosk", "{\"result\":false,\"result_code\":1003,\"error_message\":\"다른 기기에서 로그인했습니다\"}");
        MainActivity activity = launch(MainActivity.class);

        waitUntil(activity::isFinishing);
        assertEquals("다른 기기에서 로그인했습니다", ShadowToast.getTextOfLatestToast());
        assertFalse(ZalvavioManager.isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seatMapColoursSeatsAndCrossesSeatTwelve() throws Exception {
        login(USER);
        // States map to seat styles: 300 boarded, 200 booked, 100 empty with no name shown; seat
        // 13 lies past the 12-seat capacity.
        responses.put("run", "{\"result\":true,\"list\":["
                + "{\"sit_number\":\"1\",\"name\":\"홍길동\",\"state\":\"300\"},"
                + "{\"sit_number\":\"2\",\"name\":\"김영희\",\"state\":\"200\"},"
                + "{\"sit_number\":\"5\",\"name\":\"이몽룡\",\"state\":\"100\"},"
                + "{\"sit_number\":\"13\",\"name\":\"성춘향\",\"state\":\"300\"}]}");
        MainActivity activity = launch(MainActivity.class);

        String form = takeRequest("run").getBody().readUtf8();
        assertTrue(form, form.contains("func_type=sit_list"));
        View grid = content(activity).getView();
        // The seat list loads asynchronously, so the test waits for seat 1's masked name before
        // checking colours.
        waitUntil(() -> "홍*동".equals(seatText(grid, R.id.viewSit1, R.id.txtUserName)));

        assertSeat(grid, R.id.viewSit1, R.drawable.bg_boarding_sit, R.color.text_white);
        assertEquals("김*희", seatText(grid, R.id.viewSit2, R.id.txtUserName));
        assertSeat(grid, R.id.viewSit2, R.drawable.bg_boarding_sit_pre, R.color.gray_medium);
        assertEquals("", seatText(grid, R.id.viewSit5, R.id.txtUserName));
        assertSeat(grid, R.id.viewSit5, R.drawable.bg_boarding_sit_basic, R.color.gray_dark);
        // A 12-seater: seat 12 is crossed out and seat 13 is not shown.
        View seat12 = grid.findViewById(R.id.viewSit12);
        assertEquals(View.VISIBLE, seat12.findViewById(R.id.viewX1).getVisibility());
        assertEquals(View.VISIBLE, seat12.findViewById(R.id.viewX2).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.viewSit13).getVisibility());

        // EventData 19 (posted with every run-status check) reloads the seats.
        int before = count("run");
        // dataUpdate must trigger exactly one more seat request.
        activity.dataUpdate();
        waitUntil(() -> count("run") == before + 1);
    }

    @Test
    public void dropOffAlertShowsOnlyWhenNextStopIsUnder30SecondsAway() {
        login(USER);
        responses.put("check_kiosk", check(seoulTime(120)));
        MainActivity activity = launch(MainActivity.class);
        waitUntil(() -> "기장시장".equals(text(activity, R.id.txtCurrentStation)));
        // Waits in real time and then runs the main looper, so alert work scheduled since launch
        // has run; at 120 s away the alert stays hidden.
        sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.container3).getVisibility());

        // At 20 s away, inside the 30-second window, the alert shows the station and the masked
        // drop-off names.
        responses.put("check_kiosk", check(seoulTime(20)));
        activity.dataUpdate();
        waitUntil(() -> activity.findViewById(R.id.container3).getVisibility() == View.VISIBLE);
        assertEquals("기장시장", text(activity, R.id.txtArriveStationName));
        assertEquals("하차승객 : 홍*동(2)", text(activity, R.id.txtArriveUserInfo));
    }

    @Test
    public void cycleShowsLegacyScreensThenEnvironmentThenAdThenStartsOver() {
        login(USER.replace("\"car_number\":\"3\"", "\"car_number\":\"41\""));
        connectInternet();
        responses.put("zalvavio_ax", FeatureScreensTest.environment(35.2439, 129.2190, 0));
        MainActivity activity = launch(MainActivity.class);

        List<String> shown = new ArrayList<>();
        shown.add(content(activity).getClass().getSimpleName());
        // Each screen stays 7 s; the start screen plus seven steps gives the eight names in this
        // fixed order.
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            shown.add(content(activity).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("FragmentCurrentSit", "FragmentGuide1", "FragmentGuide4", "FragmentGuide2",
                "FragmentGuide3", "FragmentGuide6", "FragmentGuide7", "FragmentGuide5"), shown);

        // After the guide screens come the environment and nearby-ad overlays, each awaited
        // because both ask the server before showing, and then the seat map again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitUntil(() -> overlay(activity) instanceof FragmentEnvironment && overlay(activity).getView().isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitUntil(() -> overlay(activity) instanceof FragmentLba && overlay(activity).getView().isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(content(activity) instanceof FragmentCurrentSit);
        // Half a second after the cycle starts over, the overlay container is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.findViewById(R.id.fullScreenContainer).getVisibility());
    }

    @Test
    public void cycleSkipsEnvironmentWithoutConnectivityAndLeavesAnUnavailableAd() {
        login(USER.replace("\"car_number\":\"3\"", "\"car_number\":\"42\""));
        // 35.30, 129.30 is the point where HelperRulesTest finds no POI in reach.
        responses.put("zalvavio_ax", FeatureScreensTest.environment(35.30, 129.30, 0));
        MainActivity activity = launch(MainActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7 * 8));
        // No connectivity: straight to the ad step; no POI near the bus: no ad, back to the seat map.
        waitUntil(() -> content(activity) instanceof FragmentCurrentSit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.findViewById(R.id.fullScreenContainer).getVisibility());
        // One request only, made by the ad step.
        assertEquals("only the ad asked for the location", 1, count("zalvavio_ax"));
    }

    /**
     * The fragment in the main container, where the seat map and guide screens rotate.
     */
    static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The fragment in the full-screen overlay, used by the environment and ad steps.
     */
    static Fragment overlay(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fullScreenContainer);
    }

    private static String seatText(View grid, int seat, int id) {
        return ((TextView) grid.findViewById(seat).findViewById(id)).getText().toString();
    }

    /**
     * Compares the seat's background by drawable resource id and its number's text colour by
     * resolved colour value.
     */
    private static void assertSeat(View grid, int seat, int background, int textColor) {
        View cell = grid.findViewById(seat);
        assertEquals(background, shadowOf(cell.findViewById(R.id.llSitContent).getBackground()).getCreatedFromResId());
        assertEquals(cell.getResources().getColor(textColor, null),
                ((TextView) cell.findViewById(R.id.txtSitNumber)).getCurrentTextColor());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
