/*
 * Subclasses put bodies into responses keyed by path without its leading slash, launch activities
 * and check what the app asked for through requested, count or takeRequest. Each test gets a new
 * MockWebServer on the same port; afterwards launched activities still alive are torn down before
 * the server stops. The server answers on its own threads, hence the concurrent collections.
 */
package com.zalvavio.driver_kiosk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.PrefUtil;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.Clock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Runs the app under Robolectric against a MockWebServer that answers by path. The app's base URL
 * and MQTT broker are settings (system properties) set once per JVM to this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KioskTestBase {
    static {
        // System properties are JVM-wide, so a base URL already set, by this block or from
        // outside, is kept and every test uses the same port.
        if (System.getProperty("zalvavio.base_url") == null) {
            // Port 0 asks the system for a free port; the socket closes at once so the server can
            // bind that port in startServer.
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("zalvavio.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The broker setting is overwritten each time, whatever value was given.
        System.setProperty("zalvavio.mqtt_url", "tcp://127.0.0.1:1883");
    }

    protected final Map<String, String> responses = new ConcurrentHashMap<>();
    /**
     * Paths in arrival order with duplicates kept, so count can tell how often a call was made.
     */
    protected final List<String> requested = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected MockWebServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // App-wide statics outlive a test in the same sandbox.
        DefineUtil.CURRENT_CHECK_INFO = null;
        MainActivity.IS_VIDEO_PLAYING = false;
        // A fixed ANDROID_ID gives the app a known device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "kiosk-test-device");
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath has no query and starts with a slash; dropping it turns /a/b into
                // a/b, the form used as a key.
                String path = request.getRequestUrl().encodedPath().substring(1);
                requested.add(path);
                String body = responses.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        String url = System.getProperty("zalvavio.base_url");
        int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    @After
    public void stopServer() throws IOException {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        Clock.stopClockUpdate();
        server.shutdown();
    }

    /** Starts the activity through its whole start-up; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> activityClass) {
        // setup drives the activity through create, start and resume and makes it visible, so it
        // is fully started when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Stores a signed-in driver the way a successful login does. */
    protected void login(String userJson) {
        // The token is a fixed string; userJson is stored as given, unparsed.
        PrefUtil.getInstance().putPreference("USER_TOKEN", "token-1");
        PrefUtil.getInstance().putPreference("USER_INFO", userJson);
    }

    /** "yyyy-MM-dd HH:mm:ss" in Seoul time, the given seconds from now. */
    protected static String seoulTime(long secondsFromNow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date(System.currentTimeMillis() + secondsFromNow * 1000));
    }

    /** Gives the device an active, validated Internet connection (EnvironmentConnectivity). */
    protected void connectInternet() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attached to the current active network, so a lookup of its capabilities reports both.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 250 rounds with a 20 ms sleep give about five seconds, plus the time spent idling.
        for (int i = 0; i < 250; i++) {
            // idle runs every main-looper task due now, including ones posted from other threads
            // since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    protected int count(String path) {
        // Exact matches only, with paths as recorded without the leading slash.
        return Collections.frequency(requested, path);
    }

    /** The next request the server got for the path, skipping others; null when none comes. */
    protected RecordedRequest takeRequest(String path) throws InterruptedException {
        RecordedRequest request;
        // Each takeRequest removes a request, so ones skipped here are not seen by a later call;
        // after three seconds without a request it gives null.
        while ((request = server.takeRequest(3, TimeUnit.SECONDS)) != null) {
            // Unlike requested, the recorded URL keeps the leading slash, so it is added to the
            // path.
            if (request.getRequestUrl().encodedPath().equals("/" + path)) return request;
        }
        return null;
    }
}
