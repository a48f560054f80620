/*
 * Stand-in for the SDK's servers on this machine: the publish access (licence) check, which
 * always refuses (code -4), the device config service, which knows no settings for any device,
 * and the stats report, which takes every report. An HTTP server on localhost; point the SDK at
 * it with the system property selvalio.server (see com.selvalio.common.util.SdkServer).
 */
package com.selvalio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

public final class AccessServer {

    public static final String REFUSAL = "{\"success\":false,\"code\":-4,\"message\":\"publish access refused\"}";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private volatile String lastAccessRequest;

    /** Listens on localhost at the port (0 for any free one). */
    public AccessServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The base URL for the selvalio.server setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The body of the latest publish access request, or null. */
    public String lastAccessRequest() {
        return lastAccessRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int status = 200;
        String reply;
        if (path.equals("/GetLiveAccess")) {
            lastAccessRequest = body;
            reply = REFUSAL;
        } else if (path.equals("/get_device_info")) {
            reply = "{\"ret_code\":0,\"enabled\":0,\"configs\":[]}";
        } else if (path.equals("/report")) {
            reply = "ok";
        } else {
            status = 404;
            reply = "";
        }
        byte[] bytes = reply.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF8);
    }
}
