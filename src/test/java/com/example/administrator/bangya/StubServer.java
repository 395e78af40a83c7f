package com.example.administrator.bangya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.example.api.APIddress;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test rule: the stub server on a free port with stubs/data.json (or a changed copy), the signed-in user, waiting for the app's threads, a pull. */
public class StubServer extends ExternalResource {
    /** A change to the data for one test class, e.g. tickets generated in the test. */
    public interface Change {
        void apply(JSONObject data) throws Exception;
    }

    private final Change change;
    private Process process;

    public StubServer() {
        this(null);
    }

    public StubServer(Change change) {
        this.change = change;
    }

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String data = "stubs/data.json";
        if (change != null) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));
            change.apply(json);
            File changed = File.createTempFile("data", ".json");
            changed.deleteOnExit();
            Files.write(changed.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            data = changed.getPath();
        }
        process = new ProcessBuilder("python3", "stubs/server.py", data, String.valueOf(port)).start();
        new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        APIddress.GONGDAN = "http://localhost:" + port;
        login("");
    }

    /** The signed-in engineer u1 of company c1, with the given role. */
    public static void login(String role) {
        MyApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("companyid", "c1").putString("uid", "u1").putString("username", "张工")
                .putString("role", role).putString("batchEditing", "").commit();
    }

    /** Runs the main looper until the condition holds (the app loads on worker threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** A finger moved over a pull-to-refresh layout from one height to another. */
    public static void pull(View layout, float fromY, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Override
    protected void after() {
        process.destroy();
    }
}
