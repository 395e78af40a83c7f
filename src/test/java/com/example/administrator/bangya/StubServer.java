package com.example.administrator.bangya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.api.APIddress;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test rule: the stub server on a free port with stubs/data.json, the signed-in user, waiting for the app's threads. */
public class StubServer extends ExternalResource {
    private Process process;

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/server.py", "stubs/data.json", String.valueOf(port)).start();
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

    @Override
    protected void after() {
        process.destroy();
    }
}
