/*
 * Checks the helper rules one class per test: text masking and number formatting, date arithmetic,
 * seat capacity and index parsing, nearby-POI matching, sentence cutting, air-quality
 * classification and sensor freshness, vehicle-number resolution, the session store, resource
 * lookup with bitmap resizing, and the logging interceptor. Most tests call static methods with
 * fixed inputs and compare exact outputs, so each assertion is a worked example of its rule. The
 * session, nearby-POI, view and interceptor tests also use the base's app context, preferences or
 * mock server.
 */
package com.zalvavio.driver_kiosk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.network.HttpLogInterceptor;
import com.zalvavio.driver_kiosk.utils.image.BitmapWidthResize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The helpers and the rules the screens rest on: one test per helper class. */
public class HelperRulesTest extends KioskTestBase {

    @Test
    public void textUtilMasksNamesAndFormats() {
        // Masking keeps the first character and, for names longer than two, the last, with a star
        // in between; a one-character name still becomes "A*" and null stays null.
        assertEquals("A*", TextUtil.maskName("AB"));
        assertEquals("K*m", TextUtil.maskName("Kim"));
        assertEquals("홍*동", TextUtil.maskName("홍길동"));
        assertEquals("A*", TextUtil.maskName("A"));
        assertNull(TextUtil.maskName(null));
        // Only null and the empty string count as null; a lone space does not.
        assertTrue(TextUtil.isNull("") && TextUtil.isNull(null) && !TextUtil.isNull(" "));
        // Thousands get commas and decimals show two places, so "1234.5" gives "1,234.50"; with
        // the flag set a zero comes back empty, and text that is not a number is returned
        // unchanged.
        assertEquals("1,234,567", TextUtil.makeStringWithComma("1234567", false));
        assertEquals("1,234.50", TextUtil.makeStringWithComma("1234.5", false));
        assertEquals("", TextUtil.makeStringWithComma("0", true));
        assertEquals("12a", TextUtil.makeStringWithComma("12a", false));
        // A cell number needs the dashed 3-4-4 shape; the 3-3-4 form and null fail.
        assertTrue(TextUtil.isValidCellPhoneNumber("010-1234-5678"));
        assertFalse(TextUtil.isValidCellPhoneNumber("010-123-4567"));
        assertFalse(TextUtil.isValidCellPhoneNumber(null));
        assertTrue(TextUtil.isEmailCheck("driver@kiosk.example"));
        assertFalse(TextUtil.isEmailCheck("driver@kiosk.c0m"));
        // At minimum length 8, "abcd123!" passes while "abcd1234", letters and digits only, fails.
        assertTrue(TextUtil.isValidPassword("abcd123!", 8));
        assertFalse(TextUtil.isValidPassword("abcd1234", 8));
    }

    @Test
    public void timeUtilCountsInSeoulTime() {
        // Each differ method subtracts the second time from the first; differMin truncates, so 119
        // seconds is 1 minute, and an earlier first date gives a negative day count.
        assertEquals(19, TimeUtil.differSec("2026-12-16 12:00:19", "2026-12-16 12:00:00"));
        assertEquals(1, TimeUtil.differMin("2026-12-16 12:01:59", "2026-12-16 12:00:00"));
        assertEquals(-2, TimeUtil.differDay("2026-12-14", "2026-12-16"));
        // The day list includes both ends and runs across the year boundary.
        assertEquals(List.of("2026-12-30", "2026-12-31", "2027-01-01"),
                TimeUtil.getDifferDayList("2026-12-30", "2027-01-01"));
        // Output is expected in Korean weekday and AM/PM names: 15:04 on a Wednesday gives "(수)
        // 오후"; an unparsable input gives an empty string rather than an exception.
        assertEquals("12월 16일 (수) 오후",
                TimeUtil.timeConvert("2026-12-16 15:04:05", "yyyy-MM-dd HH:mm:ss", "MM월 dd일 (E) a"));
        assertEquals("", TimeUtil.timeConvert("not a date", "yyyy-MM-dd HH:mm:ss", "HH:mm"));
    }

    @Test
    public void seatValidatorCapsCapacityAndRejectsBadSeats() {
        // capacity reads the leading digits and caps them at the given maximum: "12인승" gives 12
        // and "45" is capped to 13, while text with no digits, or null, gives 0.
        assertEquals(12, SeatDataValidator.capacity("12인승", 13));
        assertEquals(13, SeatDataValidator.capacity("45", 13));
        assertEquals(0, SeatDataValidator.capacity("많음", 13));
        assertEquals(0, SeatDataValidator.capacity(null, 13));
        // seatIndex turns a 1-based seat number into a 0-based index, "3" into 2; 0, numbers past
        // capacity, a leading sign and values too large for an int all give -1.
        assertEquals(2, SeatDataValidator.seatIndex("3", 12));
        assertEquals(-1, SeatDataValidator.seatIndex("0", 12));
        assertEquals(-1, SeatDataValidator.seatIndex("13", 12));
        assertEquals(-1, SeatDataValidator.seatIndex("+5", 12));
        assertEquals(-1, SeatDataValidator.seatIndex("99999999999", 12));
    }

    @Test
    public void nearbyAdEngineMatchesWithinRadiusNearestFirst() {
        NearbyAdEngine.Poi poi = new NearbyAdEngine.Poi();
        // An unset radius falls back to 300 m and larger radii are capped at 300, while 120 is
        // kept.
        assertEquals(300, NearbyAdEngine.getRadiusMeters(poi));
        poi.radius_m = 500;
        assertEquals(300, NearbyAdEngine.getRadiusMeters(poi));
        poi.radius_m = 120;
        assertEquals(120, NearbyAdEngine.getRadiusMeters(poi));
        // A half-valid trigger point falls back to the POI's own point as a pair.
        poi.latitude = 35.0;
        poi.longitude = 129.0;
        poi.trigger_latitude = 36.0;
        assertEquals(35.0, poi.getTriggerLatitude(), 0);
        // 0,0 counts as no position, as do latitudes past 90 and NaN.
        assertFalse(NearbyAdEngine.isValidCoordinate(0.0, 0.0));
        assertFalse(NearbyAdEngine.isValidCoordinate(91.0, 129.0));
        assertFalse(NearbyAdEngine.isValidCoordinate(Double.NaN, 129.0));
        // Distances are shown in 10 m steps with 10 m as the least, so 994 gives 990; from 1 km up
        // they are shown in kilometres to one decimal, so 1234 gives 1.2km.
        assertEquals("약 10m", NearbyAdEngine.formatDistance(4));
        assertEquals("약 990m", NearbyAdEngine.formatDistance(994));
        assertEquals("약 1.2km", NearbyAdEngine.formatDistance(1234));
        // One degree of latitude is about 111,195 m, the great-circle figure for a 6371 km Earth
        // radius, checked to within 1 m.
        assertEquals(111_195, NearbyAdEngine.distanceMeters(35, 129, 36, 129), 1);

        // Matches come nearest first; the point 35.30, 129.30 has no POI within reach and gives an
        // empty list.
        List<NearbyAdEngine.Match> matches = NearbyAdEngine.findNearby(app, 35.2439, 129.2190);
        List<String> titles = new ArrayList<>();
        for (NearbyAdEngine.Match match : matches) titles.add(match.poi.title);
        assertEquals(List.of("기장시장", "기장농협 본점", "기장군 보건소"), titles);
        assertTrue(NearbyAdEngine.findNearby(app, 35.30, 129.30).isEmpty());
    }

    @Test
    public void lbaContentCutsTheFirstSentence() {
        // The text is trimmed and cut after the first period; without a period the trimmed whole
        // comes back, and null gives an empty string.
        assertEquals("Open daily.", LbaContentBinder.firstSentence(" Open daily. Free entry. "));
        assertEquals("No period", LbaContentBinder.firstSentence("No period "));
        assertEquals("", LbaContentBinder.firstSentence(null));
    }

    /**
     * Fixed climate values plus the given dust readings, timestamped ageMs in the past in Seoul
     * time; the offset passed to seoulTime is in seconds, hence the division.
     */
    private static EnvironmentApiResponse.Sensor sensor(double pm, double fpm, long ageMs) {
        EnvironmentApiResponse.Sensor sensor = new EnvironmentApiResponse.Sensor();
        sensor.temperature = 20.0;
        sensor.humidity = 50.0;
        sensor.co2 = 500.0;
        sensor.pm = pm;
        sensor.fpm = fpm;
        sensor.measured_at = seoulTime(-ageMs / 1000);
        return sensor;
    }

    @Test
    public void environmentRulesClassifyValidateAndAgeReadings() {
        long now = System.currentTimeMillis();
        EnvironmentApiResponse.Vehicle vehicle = new EnvironmentApiResponse.Vehicle();
        vehicle.inner = sensor(15, 8, 0);
        vehicle.outer = sensor(15.1, 1, 0);
        // With both sensors fresh this gives level 1. Once the outer sensor is 11 minutes old, the
        // timed classify gives 0, while the overload without a time still gives 3 from those outer
        // readings.
        assertEquals(1, AirQualityClassifier.classify(vehicle, now));
        vehicle.outer = sensor(20, 40, 11 * 60_000L);
        assertEquals("a stale sensor does not count", 0, AirQualityClassifier.classify(vehicle, now));
        assertEquals(3, AirQualityClassifier.classify(vehicle));
        vehicle.inner = sensor(-1, Double.NaN, 0);
        // A negative PM10 with a NaN PM2.5 inside gives -1.
        assertEquals(-1, AirQualityClassifier.classify(vehicle, now));

        // The age limit is inclusive: exactly MAX_AGE_MS old is fresh and one millisecond more is
        // not; timestamps up to 120,000 ms ahead of now are also accepted.
        assertTrue(SensorDataFreshness.isTimestampFresh(now - SensorDataFreshness.MAX_AGE_MS, now));
        assertFalse(SensorDataFreshness.isTimestampFresh(now - SensorDataFreshness.MAX_AGE_MS - 1, now));
        assertTrue(SensorDataFreshness.isTimestampFresh(now + 120_000, now));
        assertFalse(SensorDataFreshness.isTimestampFresh(now + 120_001, now));
        // Month 13 does not parse and gives null; midnight KST is 15:00 UTC the day before, which
        // fixes the epoch value.
        assertNull(SensorDataFreshness.parseKst("2026-13-01 00:00:00"));
        assertEquals(Long.valueOf(1_797_346_800_000L), SensorDataFreshness.parseKst("2026-12-16 00:00:00"));
        // One fresh sensor is enough: the inner one is fresh though the outer one is 11 minutes
        // old.
        assertTrue(SensorDataFreshness.hasFreshMeasurement(vehicle, now));

        vehicle.inner = sensor(10, 5, 0);
        vehicle.outer = sensor(10, 5, 0);
        // Validity needs both sensors fresh and in range: humidity 100.5 fails, and so does an
        // outer reading 20 minutes old.
        assertTrue(EnvironmentDataValidity.vehicleValid(vehicle, now));
        vehicle.outer.humidity = 100.5;
        assertFalse(EnvironmentDataValidity.vehicleValid(vehicle, now));
        vehicle.outer = sensor(10, 5, 20 * 60_000L);
        assertFalse(EnvironmentDataValidity.vehicleValid(vehicle, now));
    }

    @Test
    public void vehicleSequenceComesFromCarNumberThenName() {
        NetworkData user = new NetworkData();
        user.car_number = "012";
        user.name = "버스 12 호차";
        // An all-digit car number is used as is, leading zero kept. A car number with other
        // characters falls back to the digits in the name, so "버스 12 호차" gives "12". A name with
        // no digits, or no user, gives null.
        assertEquals("012", VehicleSequenceResolver.resolve(user));
        user.car_number = "부산 70아 1234";
        assertEquals("12", VehicleSequenceResolver.resolve(user));
        user.name = "기장 셔틀";
        assertNull(VehicleSequenceResolver.resolve(user));
        assertNull(VehicleSequenceResolver.resolve((NetworkData) null));

        // The no-argument form reads the logged-in user, here "7호차", giving "7".
        login("{\"name\":\"7호차\"}");
        assertEquals("7", VehicleSequenceResolver.resolve());
    }

    @Test
    public void zalvavioManagerKeepsTheSession() {
        NetworkJson json = new NetworkJson();
        json.data = new NetworkData();
        json.data.token = "t1";
        json.data.name = "3호차";
        // An answer with a token logs in; a later one without a token keeps t1 but replaces the
        // user data.
        ZalvavioManager.saveNetworkUserInfo(json);
        assertTrue(ZalvavioManager.isLogin());

        // A profile answer without a token keeps the session and refreshes the user.
        json.data.token = null;
        json.data.name = "4호차";
        ZalvavioManager.saveNetworkUserInfo(json);
        assertEquals("t1", ZalvavioManager.getAccessToken());
        assertEquals("4호차", ZalvavioManager.getUserInfo().name);

        // Service info is kept apart from the session, so it survives removeUserInfo.
        ZalvavioManager.saveServiceInfo(json);
        ZalvavioManager.removeUserInfo();
        assertFalse(ZalvavioManager.isLogin());
        assertNull(ZalvavioManager.getUserInfo());
        assertEquals("4호차", ZalvavioManager.getServiceInfo().data.name);

        NetworkJson conts = new NetworkJson();
        conts.list = new ArrayList<>();
        NetworkData entry = new NetworkData();
        entry.key = "notice";
        entry.value = "hello";
        conts.list.add(entry);
        ZalvavioManager.setContsValue(conts);
        assertEquals("hello", ZalvavioManager.getContsValue("notice"));
        // An unknown key gives an empty string, not null.
        assertEquals("", ZalvavioManager.getContsValue("missing"));
        // The same one-degree span as above, here as the whole number 111.
        assertEquals(111, ZalvavioManager.getDistance(35, 129, 36, 129));
    }

    @Test
    public void viewUtilAndBitmapResizeWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Looks a resource up by name and type, giving 0 when no such resource exists.
        assertEquals(R.drawable.lba_poi_09, ViewUtil.getResourceById("lba_poi_09", activity, "drawable"));
        assertEquals(0, ViewUtil.getResourceById("lba_poi_99", activity, "drawable"));

        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Scales to width 100 keeping the ratio, 400x200 to 100x50, and recycles the source, so
        // callers must not draw the source afterwards.
        Bitmap resized = new BitmapWidthResize(100).transform(source);
        assertEquals(100, resized.getWidth());
        assertEquals(50, resized.getHeight());
        assertTrue(source.isRecycled());
    }

    @Test
    public void httpLogInterceptorLeavesTheExchangeIntact() throws Exception {
        responses.put("echo", "{\"result\":true}");
        // The interceptor reads both bodies to log them; the test checks that the server still
        // gets "ping" and the caller still reads the whole answer.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpLogInterceptor()).build();
        Request request = new Request.Builder().url(server.url("/echo"))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("text/plain"), "ping")).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals("{\"result\":true}", response.body().string());
        }
        assertEquals("ping", takeRequest("echo").getBody().readUtf8());
    }
}
