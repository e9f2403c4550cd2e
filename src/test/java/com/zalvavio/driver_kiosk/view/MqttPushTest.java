/*
 * Checks that a message on the broker topic carrying the driver id from the check_kiosk answer
 * makes the main screen call check_kiosk again, while a message on another driver's topic does
 * not. The test logs in, serves a STOP state naming driver 77 and waits for the first check. It
 * then connects its own Paho client to RetrofitClient.MQTT_SERVER_IP and publishes, draining the
 * main looper between short sleeps so the app's queued work can run.
 */
package com.zalvavio.driver_kiosk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.network.RetrofitClient;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;

/** A push on the driver's topic, through the real broker at the MQTT setting. */
public class MqttPushTest extends KioskTestBase {

    @Test
    public void messageOnDriverTopicRechecksRunStatusAndOtherTopicsDoNot() throws Exception {
        login(MainScreenTest.USER);
        responses.put("check_kiosk", "{\"result\":true,\"data\":{\"driver_state\":\"STOP\",\"driver_id\":\"77\"}}");
        launch(MainActivity.class);
        waitUntil(() -> count("check_kiosk") == 1);

        // A fixed client id and in-memory persistence; connect throws MqttException if the broker
        // cannot be reached, which fails the test before any publish.
        MqttClient publisher = new MqttClient(RetrofitClient.MQTT_SERVER_IP, "kiosk-test-publisher", new MemoryPersistence());
        publisher.connect();
        try {
            // The app subscribes on its own worker once the check answer names the driver, so the
            // first message may come before the subscription: publish until one arrives.
            for (int attempt = 0; attempt < 10 && count("check_kiosk") == 1; attempt++) {
                // The topic is "DRIVER_KIOSK_" followed by the driver_id served above, 77.
                publish(publisher, "DRIVER_KIOSK_77");
                for (int i = 0; i < 10 && count("check_kiosk") == 1; i++) idleAndSleep();
            }
            // The loop gives up after 10 publishes, each followed by up to ten 100 ms waits (about
            // 10 s in all), so this wait then requires the second check.
            waitUntil(() -> count("check_kiosk") == 2);

            // 78 is not the served driver id, so after about 2 s of idling the count must still be
            // 2.
            publish(publisher, "DRIVER_KIOSK_78");
            for (int i = 0; i < 20; i++) idleAndSleep();
            assertEquals(2, count("check_kiosk"));
        } finally {
            // Paho refuses to close a client that is still connected, so it must be disconnected
            // first.
            publisher.disconnect();
            publisher.close();
        }
    }

    private static void publish(MqttClient publisher, String topic) throws MqttException {
        // Both topics get the same payload, so only the topic decides whether the app rechecks.
        publisher.publish(topic, new MqttMessage("run_update".getBytes(StandardCharsets.UTF_8)));
    }

    private static void idleAndSleep() throws InterruptedException {
        // Drains the work queued on the main looper, then sleeps so the MQTT and network threads
        // can deliver.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }
}
