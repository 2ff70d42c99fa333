/*
 * Stands in for the app's backend servers (https://203.0.113.1, https://203.0.113.10,
 * https://exchange.welfare.example) and for the image hosts, as an HTTP proxy on 127.0.0.1.
 * One port takes proxied requests (absolute URIs, handed to an HttpServer) and CONNECT tunnels
 * (relayed to an HttpsServer whose certificate, for those three hosts, is in stubs/server/stub-key.p12; the tests' JVM
 * trusts it through stubs/server/stub-trust.p12). The API is answered over HTTPS only, as it carries
 * the device code and access token; images and pages also come over plain HTTP. The state and answers are in Store.
 */
package com.tc.fuli.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static final String KEYSTORE = "stubs/server/stub-key.p12", PASSWORD = "stubpass";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAE0lEQVR4XmP4ukwZK2LAFBrMEgDFzW+B+6NKGgAAAABJRU5ErkJggg==");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static StubServer running;

    public final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final int port, httpPort, httpsPort;

    /** Starts the stand-in once and points http(s).proxyHost/proxyPort at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(running.port));
        }
        return running;
    }

    /** The proxy port (HTTP requests and CONNECT). */
    public int port() {
        return port;
    }

    private StubServer() throws Exception {
        InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        HttpServer http = HttpServer.create(loopback, 0);
        HttpsServer https = HttpsServer.create(loopback, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
        httpPort = http.getAddress().getPort();
        httpsPort = https.getAddress().getPort();
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = front.getLocalPort();
        pool.execute(() -> {
            while (true) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Reads the first request head: CONNECT is answered and tunnelled to HTTPS, anything else goes to HTTP. */
    private void relay(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                if (head.toString(ISO_8859_1).endsWith("\r\n\r\n")) break;
            }
            boolean connect = head.toString(ISO_8859_1).startsWith("CONNECT ");
            Socket server = new Socket(InetAddress.getLoopbackAddress(), connect ? httpsPort : httpPort);
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
            } else {
                server.getOutputStream().write(head.toByteArray());
            }
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = Objects.toString(exchange.getRequestURI().getPath(), "/");
            String api = path.startsWith("/api/") ? path.substring(5)
                    : path.equals("/getExchangeAdPlayNum") ? path.substring(1) : null;
            if (api == null) {
                serveFile(exchange, path.toLowerCase());
                return;
            }
            if (!(exchange instanceof HttpsExchange)) {
                send(exchange, 403, "application/json;charset=utf-8", gson.toJson(Store.no("HTTPS only: " + api)).getBytes(UTF_8));
                return;
            }
            if (store.failing.contains(api)) {
                send(exchange, 500, "application/json;charset=utf-8", gson.toJson(Store.no("服务器错误: " + api)).getBytes(UTF_8));
                return;
            }
            Map<String, Object> answer;
            int code = 200;
            try {
                answer = store.answer(api, params(exchange));
                if (answer == null) {
                    code = 404;
                    answer = Store.no("没有该接口: " + api);
                }
            } catch (RuntimeException e) {
                code = 500;
                answer = Store.no(e.toString());
            }
            send(exchange, code, "application/json;charset=utf-8", gson.toJson(answer).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Images get a tiny PNG, *.apk a small zip standing in for the update package (a withdrawn one 404), the rest a short page. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        // Every image path gets the same PNG bytes with an image/png type, whatever the file name
        // or extension (.jpg, .gif, .webp, .bmp too), unlike real image hosts, which send the
        // requested image with its own type.
        if (path.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
            send(exchange, 200, "image/png", PNG);
        } else if (path.startsWith("/download/") && !path.equals(store.packagePath())) {
            send(exchange, 404, "text/html;charset=utf-8", "<html><body>404</body></html>".getBytes(UTF_8));
        } else if (path.endsWith(".apk")) {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("stand-in update package " + path).getBytes(UTF_8));
            }
            send(exchange, 200, "application/vnd.android.package-archive", apk.toByteArray());
        } else {
            // Any other path gets a 200 page that echoes the lowercased path, even one no real
            // host has, where a real web server would answer a missing file with an error status.
            send(exchange, 200, "text/html;charset=utf-8", ("<html><body>" + path + "</body></html>").getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Query string, plus an urlencoded or multipart/form-data body (text fields). */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), p);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = Objects.toString(exchange.getRequestHeaders().getFirst("Content-Type"), "");
        int boundary = type.indexOf("boundary=");
        if (type.startsWith("multipart/form-data") && boundary >= 0) {
            String mark = "--" + type.substring(boundary + 9).split(";")[0].replace("\"", "").trim();
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(mark))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher name = NAME.matcher(part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else if (body.length > 0) {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    private static void form(String encoded, Map<String, String> p) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }
}
