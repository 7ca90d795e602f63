package com.application.bmc.shaiganflm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.function.Supplier;

import backend.BackendServer;

/** Starts the backend stand-in on a free port, points the app at it and does the host's Firebase start. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, "stubs/backend/data.txt");
        pointAppAt(server.getAddress().getPort());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.application.bmc.shaiganflm.firebaseinitprovider");
    }

    @After
    public void stopBackend() {
        server.stop(0);
        FirebaseApp.clearInstancesForTest();
    }

    static void pointAppAt(int port) {
        ExtraClass.url = "http://localhost:" + port + "/";
        ExtraClass.URL = ExtraClass.url + "LoginService.asmx";
    }

    /** A port on this machine that nothing listens on. */
    static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the value is there, as the app's threads hand their results to it. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found))
                return found;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }
}
