/*
 * Drives CallRetrofit against the base class's mock server and records every callback as a string
 * in events, so tests can check which callbacks fired and in what order. One test checks the form
 * fields sent with and without a session. One checks how answers, missing bodies and lost
 * connections are routed. One checks per-code and global cancelling with delayed answers, and one
 * checks a download's progress reports and saved bytes. Callbacks may arrive off the test thread,
 * so tests poll with waitUntil before asserting.
 */
package com.zalvavio.driver_kiosk.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.utils.PrefUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

/** CallRetrofit's form calls, routing, cancelling and file download. */
public class ApiClientTest extends KioskTestBase {

    /**
     * A copy-on-write list, because callbacks append from whichever thread delivers them while the
     * test thread reads; entries look like "start:5", "end:5:ok" or "fail:9:no body".
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Each client's callbacks only log to events; the request code given to a call comes back in
     * every callback, which is how the tests tell calls apart.
     */
    private CallRetrofit client() {
        return new CallRetrofit(new CallRetrofit.NetworkCallback() {
            @Override
            public void onNetworkStart(int code) {
                events.add("start:" + code);
            }

            @Override
            public void onNetworkEnd(int code, NetworkJson json) {
                // Reads json.data.name, so every success answer configured here must carry a data
                // object with a name.
                events.add("end:" + code + ":" + json.data.name);
            }

            @Override
            public void onNetworkFail(int code, NetworkJson json) {
                // A null json marks a failure with no parsed body, as with a 404 or no server at
                // all; otherwise the answer's result_code is logged.
                events.add("fail:" + code + ":" + (json == null ? "no body" : json.result_code));
            }
        }, app);
    }

    @Test
    public void formCallsCarryCommonFieldsAndTokenOnlyWhenLoggedIn() throws Exception {
        responses.put("login", "{\"result\":true,\"data\":{\"name\":\"a\"}}");
        responses.put("check_kiosk", "{\"result\":true,\"data\":{\"name\":\"b\"}}");
        NetworkData credentials = new NetworkData();
        credentials.id = "driver7";
        credentials.password = "pw";
        client().login(credentials);
        // No session yet, so the login form should carry the device fields and credentials but no
        // token.
        String form = takeRequest("login").getBody().readUtf8();
        // "device_model=" only checks that the key is sent; its value is not compared.
        for (String field : new String[]{"os=a", "device_id=kiosk-test-device", "device_model=",
                "device_os_version=35", "user_current_app_version=7.9.1", "id=driver7", "password=pw"}) {
            assertTrue(field + " in " + form, form.contains(field));
        }
        assertFalse(form.contains("token="));

        // After the base's login helper the form is expected to carry token-1 and the stored push
        // token; the empty NetworkData leaves refresh_yn unset, and unset optional fields must not
        // be sent.
        login("{\"name\":\"3호차\"}");
        PrefUtil.getInstance().putPreference("PUSH_TOKEN", "push-1");
        client().check(5, new NetworkData());
        form = takeRequest("check_kiosk").getBody().readUtf8();
        assertTrue(form, form.contains("token=token-1") && form.contains("device_push_token=push-1"));
        assertFalse("empty optional fields stay out", form.contains("refresh_yn"));
    }

    @Test
    public void resultRoutesToEndOrFailAndNoBodyOrNoConnectionToFail() throws Exception {
        responses.put("check_kiosk", "{\"result\":true,\"data\":{\"name\":\"ok\"}}");
        responses.put("run", "{\"result\":false,\"result_code\":1003}");
        CallRetrofit client = client();
        client.check(5, new NetworkData());
        NetworkData sitList = new NetworkData();
        sitList.func_type = "sit_list";
        client.run(62, sitList);
        client.board(9, sitList); // no answer configured: HTTP 404, no body

        // Answers arrive in any order, so the test waits for all three: result true goes to end,
        // result false to fail with its code, and a bodiless 404 to fail with a null body.
        waitUntil(() -> events.contains("end:5:ok") && events.contains("fail:62:1003")
                && events.contains("fail:9:no body"));
        // The three start callbacks are expected first and in call order, before any answer is
        // handled.
        assertEquals(List.of("start:5", "start:62", "start:9"), events.subList(0, 3));

        server.shutdown(); // the next request finds no server: a transport failure
        client.check(5, new NetworkData());
        waitUntil(() -> events.contains("fail:5:no body"));
        // Eight events in all: three starts and three outcomes from the first round, then start:5
        // and fail:5:no body once the server is gone.
        assertEquals(8, events.size());
    }

    @Test
    public void cancelDropsOnlyThatCodeAndCancelAllDropsTheRest() throws Exception {
        // Every answer is held back 300 ms, long enough to cancel a call before its body arrives.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                return new MockResponse().setBody("{\"result\":true,\"data\":{\"name\":\"late\"}}")
                        .setBodyDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        CallRetrofit client = client();
        client.check(5, new NetworkData());
        client.check(61, new NetworkData());
        // Only code 5 is dropped and code 61 still ends, so cancel works per request code rather
        // than on the whole client.
        client.cancel(5);
        waitUntil(() -> events.contains("end:61:late"));

        client.check(5, new NetworkData());
        client.check(62, new NetworkData());
        client.cancelAll();
        // Waits past the 300 ms delay so any answer that was not cancelled would be logged by now;
        // the expected list then holds the two later starts and no end for 5 or 62.
        Thread.sleep(600);
        waitUntil(() -> true);
        assertEquals(List.of("start:5", "start:61", "end:61:late", "start:5", "start:62"), events);
    }

    @Test
    public void downloadSavesIntoFilesDirAndReportsProgress() throws Exception {
        // Byte i holds i cast to byte, so the saved file can be compared byte for byte and a
        // misordered chunk would show.
        byte[] body = new byte[10_000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("guide.mp4")
                        ? new MockResponse().setBody(new okio.Buffer().write(body))
                        : new MockResponse().setResponseCode(404);
            }
        });
        List<String> progress = new CopyOnWriteArrayList<>();
        CallRetrofit.NetworkDownloadCallback callback = new CallRetrofit.NetworkDownloadCallback() {
            @Override
            public void onDownloadStart() {
                progress.add("start");
            }

            @Override
            public void onDownloadEnd(String path) {
                progress.add("end:" + path);
            }

            @Override
            public void onDownloadFail() {
                progress.add("fail");
            }

            @Override
            public void onDownloadProgress(long totalBytes, long downloadedBytes) {
                progress.add(downloadedBytes + "/" + totalBytes);
            }
        };
        // The URL's last path segment is expected to become the file name under app.getFilesDir().
        client().downloadFileWithDynamicUrlSync(server.url("/files/guide.mp4").toString(), callback);
        waitUntil(() -> progress.get(progress.size() - 1).startsWith("end:"));

        File saved = new File(app.getFilesDir(), "guide.mp4");
        // Reads come in chunks of at most 4096 bytes, each reported against the whole length.
        assertEquals("start", progress.get(0));
        // The first report is 0 of 10000, sent before any bytes are read.
        assertEquals("0/10000", progress.get(1));
        assertEquals("10000/10000", progress.get(progress.size() - 2));
        assertEquals("end:" + saved.getAbsolutePath(), progress.get(progress.size() - 1));
        long last = 0;
        // Each report between the first and the end must grow, by at most 4096; with full chunks
        // that is 4096, 8192, then 10000.
        for (String step : progress.subList(2, progress.size() - 1)) {
            long done = Long.parseLong(step.substring(0, step.indexOf('/')));
            assertTrue(step, done > last && done - last <= 4096);
            last = done;
        }
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));

        progress.clear();
        // A 404 must end in fail and leave no file under the missing name.
        client().downloadFileWithDynamicUrlSync(server.url("/files/missing.mp4").toString(), callback);
        waitUntil(() -> progress.contains("fail"));
        assertFalse(new File(app.getFilesDir(), "missing.mp4").exists());
    }
}
