package com.application.bmc.shaiganflm.NetworkUtils;

import com.application.bmc.shaiganflm.ExtraClass;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Tells whether the service's host (from ExtraClass.url) can be reached.
 */
public class InternetConnection {

    /**
     * Connects to the service's host off the calling thread, since Android forbids network on the
     * main thread, and waits at most timeOut ms for it.
     */
    public boolean internetConnectionAvailable(final int timeOut) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            final URL service = new URL(ExtraClass.url);
            return executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Socket socket = new Socket();
                    try {
                        int port = service.getPort() == -1 ? service.getDefaultPort() : service.getPort();
                        socket.connect(new InetSocketAddress(service.getHost(), port), timeOut);
                        return true;
                    } finally {
                        socket.close();
                    }
                }
            }).get(timeOut, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return false;
        } finally {
            executor.shutdownNow();
        }
    }
}
