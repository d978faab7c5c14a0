/*
 * JUnit rule that starts a Python server process before a test class, reads the port from the
 * first line it prints, and publishes the base URL in the hcqq.server system property. After the
 * class it destroys the process. Static helpers save a logged-in user and pump the Robolectric
 * main looper until an asynchronous condition holds.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.hcqq.base.model.UserBean;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend stand-in stubs/server.py for a test class (a @ClassRule) and points the app at it.
 */
public class TestServer extends ExternalResource {

    private Process process;

    @Override
    protected void before() throws Exception {
        // The server's stderr is discarded, so only its stdout is read, and the first stdout line
        // must be the bare port number.
        process = new ProcessBuilder("python3", "stubs/server.py")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the child prints a line, so before() returns only once the port is
        // known.
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("hcqq.server", "http://127.0.0.1:" + port);
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Saves the logged-in user; each test takes its own id, so its own wrong-question book. */
    public static void login(String userId) {
        // The JSON is built by string concatenation, so an id must contain no quote or backslash.
        // Every saved user has subject "3".
        UserBean user = new Gson().fromJson("{\"userId\":\"" + userId + "\",\"subject\":\"3\"}", UserBean.class);
        FileManager.saveData(UniApplication.getInstance(), user);
    }

    /** Idles the main looper, where Volley delivers, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper idle, about 5 s, before the final
        // assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
