package com.fenvavex.shoppingguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.api.StubApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub API server for a test and waits, bounded, for what the app shows. */
public final class TestSupport {

    private static StubApiServer server;

    static {
        // Requests run on the test's thread: an answer still on its way from a background thread
        // when a test ends would otherwise reach the main looper while the next test is set up.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
    }

    public interface Condition {
        boolean holds();
    }

    /** A fresh stub server (fresh favourites) that the app's API client points at. */
    public static StubApiServer startServer() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StubApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Points the app at a port where nothing listens. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views below root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private TestSupport() {
    }
}
