/*
 * Opens MainActivity for a logged-in user, adds each feature fragment directly into the
 * full-screen container, and checks what it shows from a mocked environment answer. The
 * environment helper builds that answer with one vehicle whose inner and outer sensors share a
 * position and a timestamp, so the reading's age and place decide both the environment screen and
 * the nearby-ad screen. One test instead lets the main looper run the screen cycle with stale
 * data.
 */
package com.zalvavio.driver_kiosk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentCurrentSit;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentEnvironment;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentLba;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentVideoGuide;

import java.time.Duration;

import org.junit.Test;

/** The environment, nearby-ad and video screens inside MainActivity. */
public class FeatureScreensTest extends KioskTestBase {

    /** One vehicle, measured the given minutes ago: indoor clean, outdoor PM10 90 (level 3). */
    static String environment(double latitude, double longitude, int minutesAgo) {
        // minutesAgo becomes a negative offset in seconds, so 20 gives a timestamp 1200 s back.
        String at = seoulTime(-60L * minutesAgo);
        // The closing brace here ends each sensor object, which is why the same fragment is
        // appended to both inner and outer.
        String gps = ",\"latitude\":" + latitude + ",\"longitude\":" + longitude + ",\"measured_at\":\"" + at + "\"}";
        return "{\"ok\":true,\"data\":{\"count\":1,\"vehicles\":[{\"vehicle_name\":\"3호차\",\"updated_at\":\"12:30\","
                + "\"inner\":{\"temperature\":23.46,\"humidity\":41,\"co2\":612.6,\"voc\":0.1,\"pm\":12,\"fpm\":5" + gps + ","
                + "\"outer\":{\"temperature\":5.0,\"humidity\":60,\"co2\":420,\"voc\":0.1,\"pm\":90,\"fpm\":20" + gps + "}]}}";
    }

    private MainActivity mainWith(String carNumber) {
        // Swaps the car number in the shared user so each test's request names its own car, as the
        // path "/zalvavio_ax?car_number=51" shows.
        login(MainScreenTest.USER.replace("\"car_number\":\"3\"", "\"car_number\":\"" + carNumber + "\""));
        return launch(MainActivity.class);
    }

    private static <T extends Fragment> T show(MainActivity activity, T fragment) {
        // The container is made visible by hand, and commitNow adds the fragment at once so
        // getView is ready when this returns.
        activity.findViewById(R.id.fullScreenContainer).setVisibility(View.VISIBLE);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fullScreenContainer, fragment).commitNow();
        return fragment;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void environmentBindsFreshValuesAndStatusImage() throws Exception {
        responses.put("zalvavio_ax", environment(35.2439, 129.2190, 1));
        MainActivity activity = mainWith("51");
        FragmentEnvironment fragment = show(activity, new FragmentEnvironment());

        // The fragment requests the environment itself, keyed by the logged-in car number.
        assertEquals("/zalvavio_ax?car_number=51", takeRequest("zalvavio_ax").getPath());
        waitUntil(() -> fragment.getView().getVisibility() == View.VISIBLE);
        // Values are rounded for display: 23.46 to one decimal, CO2 612.6 to a whole 613, and dust
        // readings to one decimal.
        assertEquals("23.5", text(fragment, R.id.txtIndoorTemp));
        assertEquals("613", text(fragment, R.id.txtIndoorCo2));
        assertEquals("90.0", text(fragment, R.id.txtOutdoorPm10));
        assertEquals("20.0", text(fragment, R.id.txtOutdoorPm25));
        ImageView status = fragment.getView().findViewById(R.id.imgStatus);
        // Outdoor PM10 90 is the level-3 case, shown with the bad-status image.
        assertEquals(R.drawable.env_status_bad, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertTrue(text(fragment, R.id.txtEnvTime).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void environmentWithoutDataShowsErrorStatus() {
        responses.put("zalvavio_ax", "{\"ok\":false}");
        MainActivity activity = mainWith("52");
        FragmentEnvironment fragment = show(activity, new FragmentEnvironment());

        // A false ok means no data: the message layout shows, the status image is hidden but keeps
        // its space, and the values show a dash.
        waitUntil(() -> "데이터 없음".equals(text(fragment, R.id.txtStatusTitle)));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.layoutStatusMessage).getVisibility());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.imgStatus).getVisibility());
        assertEquals("-", text(fragment, R.id.txtIndoorTemp));
    }

    @Test
    public void staleEnvironmentIsSkippedAndGivesNoAd() {
        connectInternet();
        responses.put("zalvavio_ax", environment(35.2439, 129.2190, 20));
        MainActivity activity = mainWith("53");

        // Stale readings: the environment step is left for the ad, which finds no fresh GPS
        // either, so the cycle is back at the seat map without waiting out either step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7 * 8));
        waitUntil(() -> MainScreenTest.content(activity) instanceof FragmentCurrentSit);
        assertEquals(2, count("zalvavio_ax"));
    }

    @Test
    public void nearbyAdShowsNearestPoiThenTheNextOne() throws Exception {
        responses.put("zalvavio_ax", environment(35.2439, 129.2190, 1));
        MainActivity activity = mainWith("54");
        FragmentLba first = show(activity, new FragmentLba());

        waitUntil(() -> first.getView().getVisibility() == View.VISIBLE);
        // The POI nearest the bus shows its title with the distance, 10 m being the least distance
        // shown.
        assertEquals("기장시장 · 약 10m", text(first, R.id.txtPoiNumber));
        assertEquals("기장 멸치와 미역, 대게를 파는 전통시장입니다.", text(first, R.id.txtPoiDesc));
        assertEquals("지역 특산품", text(first, R.id.txtFeature1Title));
        ImageView image = first.getView().findViewById(R.id.imgPoi);
        assertEquals(R.drawable.lba_poi_09, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The next round, within the 30 s cache, shows the next POI in reach without asking again.
        int requests = count("zalvavio_ax");
        FragmentLba second = show(activity, new FragmentLba());
        assertEquals(View.VISIBLE, second.getView().getVisibility());
        assertEquals("기장농협 본점", text(second, R.id.txtPoiTitle));
        assertEquals("생활 금융 서비스", text(second, R.id.txtFeature1Title));
        assertEquals(requests, count("zalvavio_ax"));
    }

    @Test
    public void videoGuideBuildsAndPreparesItsPlayer() {
        MainActivity activity = mainWith("56");
        FragmentVideoGuide fragment = show(activity, new FragmentVideoGuide());

        Player player = ((PlayerView) fragment.getView().findViewById(R.id.exoPlayerView)).getPlayer();
        assertNotNull(player);
        // The player is built and prepared as soon as the view exists; the test then waits for the
        // activity to mark video as playing.
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        waitUntil(() -> MainActivity.IS_VIDEO_PLAYING);
    }
}
