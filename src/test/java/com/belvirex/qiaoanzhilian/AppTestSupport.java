package com.belvirex.qiaoanzhilian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.common.AccountManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/** What the job tests share: the stand-in server with its seed, a signed-in account, waiting for the app's threads. */
public final class AppTestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Passw0rd1";

    private AppTestSupport() {
    }

    public static StandInServer startServer() throws IOException {
        resetMainThreadEvents();
        return StandInServer.start(new String(Files.readAllBytes(Paths.get("stubs/standin/server/seed.json")), StandardCharsets.UTF_8));
    }

    /**
     * Robolectric empties the main looper after each test. When a background thread (MQTT) posted an event for a
     * main-thread subscriber just before, its message goes with it while EventBus's main poster, one for the
     * process, stays marked busy: no main-thread event would arrive in any later test. A new process starts idle.
     * Only before a test's own work (startServer, @Before): it drops the events still waiting.
     */
    public static void resetMainThreadEvents() {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            if (poster == null) {
                return;
            }
            Field queueField = poster.getClass().getDeclaredField("queue");
            Field active = poster.getClass().getDeclaredField("handlerActive");
            queueField.setAccessible(true);
            active.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            synchronized (poster) {
                while (poll.invoke(queue) != null) {
                    // the previous test's undelivered events
                }
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in at the stand-in server as the app does after a login, and stores the token the app sends. */
    public static void signIn(StandInServer server) throws IOException {
        String body = "{\"phone_no\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/v3/am/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
            AccountManager.saveUserIdAndToken(PHONE, json.get("user_id").getAsString(), json.get("token").getAsString(),
                    json.get("code").getAsString());
        }
    }

    /**
     * Runs the main looper until done holds, moving the app's clock along with real time so that its delayed
     * posts come due; the app's network replies arrive from other threads.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Taps a view and lets the main looper run what the tap posted (ButterKnife's click guard re-arms itself
     * with a posted runnable; a tap left pending would keep it shut for the next test).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it; null if none. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String targetOf(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Text of the last toast, also for the app's toasts with their own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(com.belvirex.lib_common_ui.R.id.toast_message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
