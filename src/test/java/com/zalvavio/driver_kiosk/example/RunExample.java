/*
 * open builds an activity, runs it through setup and makes it current; runFor then advances the
 * paused main looper by the real time that passed and opens any activity the current one started.
 * find, texts and capture all read the windows of current: its decor view first, then the dialogs
 * of its showing dialog fragments. shots and lastTexts carry the picture count and the last
 * printed text line between captures.
 */
package com.zalvavio.driver_kiosk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The run example (README): starts the app from its launcher and plays the host's part. The main
 * looper runs in real time; the steps in the system property "steps", comma-separated, act as
 * touch screen and keyboard: "type ID TEXT", "tap ID" (ID is a view id name), "wait SECONDS".
 * After each step, and whenever the screen changes during a wait, it saves a PNG of the screen
 * under target/run-example/ and prints the visible texts. Not part of the test suite: run it with
 * run-example.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RunExample {

    private final File out = new File("target/run-example");
    /**
     * Every controller opened, oldest first; runFor relies on the previous one being second to
     * last.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private int shots;
    private String lastTexts = "";
    private final long startedAt = realMillis();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host state: the device's id and a validated Internet connection.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "kiosk-run-example");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        out.mkdirs();

        open(Robolectric.buildActivity(MainActivity.class));
        // Gives start-up work a second and a half of real time before the first picture.
        runFor(1500);
        capture("start");
        String steps = System.getProperty("steps", "");
        // An empty property means no steps; split would otherwise give one empty step, which the
        // default case rejects.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            // The limit of 3 keeps spaces in the text: "type password my pass" types "my pass".
            // Text cannot hold commas, since steps are split on them first.
            String[] words = step.trim().split(" ", 3);
            switch (words[0]) {
                // The id may name a container; editor picks the first EditText inside it, depth
                // first.
                case "type" -> editor(find(words[1])).setText(words.length > 2 ? words[2] : "");
                case "tap" -> find(words[1]).performClick();
                case "wait" -> {
                    // Fractional seconds work: "wait 2.5" runs for 2500 ms.
                    long end = realMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                    while (realMillis() < end) {
                        runFor(250);
                        // Pictures during a wait are taken only when the visible text changed
                        // since the last capture.
                        if (!texts().equals(lastTexts)) capture(step.trim() + " …");
                    }
                }
                default -> throw new IllegalArgumentException("unknown step: " + step);
            }
            // Lets the screen settle (network answers, fades) before the step's picture.
            runFor(3000);
            capture(step.trim());
        }
        for (ActivityController<? extends Activity> controller : started) {
            // Activities still alive are driven down in lifecycle order; ones already destroyed in
            // runFor are skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Real time: System.currentTimeMillis() in sandboxed code reads Robolectric's clock. */
    private static long realMillis() {
        return Instant.now().toEpochMilli();
    }

    private void open(ActivityController<? extends Activity> controller) {
        started.add(controller);
        current = controller.setup();
    }

    /** Lets the main looper run for the given real time, following activities as they start. */
    private void runFor(long millis) throws Exception {
        long last = realMillis();
        long end = last + millis;
        while (realMillis() < end) {
            // The sleep hands real time to the app's other threads; the looper is then advanced by
            // exactly the time measured.
            Thread.sleep(25);
            long now = realMillis();
            // Advancing by elapsed time makes posted delays and timers fire at their real pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Robolectric records startActivity instead of launching; reading the intent also
            // removes it, so each is opened once.
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next != null) {
                Activity previous = current.get();
                // Built with the recorded intent so its extras, such as the login type, reach the
                // new activity.
                open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next));
                // open just appended the new controller, so the previous one is second to last; it
                // is torn down only if it called finish, else it stays alive underneath.
                if (previous.isFinishing()) started.get(started.size() - 2).pause().stop().destroy();
            }
        }
    }

    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(current.get().getWindow().getDecorView());
        if (current.get() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current.get()).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                // Dialog windows are separate from the decor view, so each showing one is added
                // after it; only fragments held directly by the activity's manager are checked.
                if (dialog != null && dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    private View find(String idName) {
        int id = current.get().getResources().getIdentifier(idName, "id", current.get().getPackageName());
        List<View> windows = windows();
        // Searching from the last window down lets a dialog win over a view with the same id
        // beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            // isShown also checks the ancestors, so views inside hidden layouts are skipped.
            if (view != null && view.isShown()) return view;
        }
        throw new IllegalStateException("no view " + idName + " on screen");
    }

    private static EditText editor(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editor(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) collect(window, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // Password fields print bullets of the same length: a four-letter password shows as
            // ••••.
            texts.add(text.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? "•".repeat(text.getText().length()) : text.getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void capture(String label) throws Exception {
        List<View> windows = windows();
        View screen = windows.get(0);
        // createBitmap rejects a zero width or height, which a window not yet laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View dialog : windows.subList(1, windows.size())) {
            // Each dialog dims everything under it by alpha 120 of 255, so a second dialog darkens
            // the first as well.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            // Dialogs are drawn centred: a 400-pixel-wide dialog on the 1280-pixel mdpi screen
            // starts at x = 440.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        // Two-digit numbering keeps files in order: the first picture is 01.png, the hundredth
        // 100.png.
        File file = new File(out, String.format("%02d.png", ++shots));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        lastTexts = texts();
        System.out.println("[" + file.getPath() + "] t=" + (realMillis() - startedAt) / 1000 + "s "
                + label + " · " + current.get().getClass().getSimpleName());
        System.out.println("    " + lastTexts);
    }
}
