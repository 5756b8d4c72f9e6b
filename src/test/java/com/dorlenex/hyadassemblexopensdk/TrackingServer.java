package com.dorlenex.hyadassemblexopensdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A local HTTP server that counts the tracking URLs reported to it.
 */
public class TrackingServer {
    private final HttpServer server;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

    public TrackingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    public ArrayList<String> urls(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(url(name));
        }
        return urls;
    }

    /**
     * How many GETs reached this name: waits up to five seconds for the expected count, then a
     * little longer for any beyond it.
     */
    public int hits(String name, int expected) throws InterruptedException {
        for (int i = 0; i < 50 && count(name) < expected; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        return count(name);
    }

    private int count(String name) {
        return Collections.frequency(new ArrayList<>(hits), "GET " + name);
    }

    public void stop() {
        server.stop(0);
    }
}
