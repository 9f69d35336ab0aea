package com.welnedex.ncrockymatka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welnedex.ncrockymatka.api.RetrofitClient;
import com.welnedex.ncrockymatka.api.api;
import com.welnedex.ncrockymatka.modal.Login_SendData;
import com.welnedex.ncrockymatka.modal.Registration_SendData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs each test against a fresh backend stand-in on loopback, as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Backend backend;
    Application app;

    @Before
    public void startBackend() throws IOException {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start(0);
        System.setProperty("ncrockymatka.backend", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Points the app at a loopback port that nothing listens on. */
    static void backendUnreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("ncrockymatka.backend", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Points the app at a path where the backend answers each call with 404 and no reply. */
    void backendAnswersNotFound() {
        System.setProperty("ncrockymatka.backend", backend.url() + "missing/");
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Performs the action and returns the text of the toast it leads to. */
    static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    void awaitStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    static api api() {
        return RetrofitClient.getRetrofit().create(api.class);
    }

    /** Registers a user and stores its login as LoginActivity does. */
    String signIn(String number, String pass) throws IOException {
        api().REGISTER(new Registration_SendData("Asha", number, pass)).execute();
        String token = api().LOGIN(new Login_SendData(number, pass, "123")).execute().body().getToken();
        ShareprefManager.setValue("TOKEN", token, app);
        ShareprefManager.setValue("USERNAME", number, app);
        return token;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }
}
