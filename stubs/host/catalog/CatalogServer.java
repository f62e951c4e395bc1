/*
 * Stand-in for the catalog host that MainActivity.jsonUrl names, which can't be had here: a small
 * HTTP server on 127.0.0.1 that serves a catalog data file for any *.php path and the icons beside
 * it under /icons/. start() points the JVM's standard http.proxyHost/http.proxyPort settings at it,
 * so the app's own URLs (catalog.example) reach this machine unchanged.
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogServer {
    /** The catalog data file this project ships: more than 8 apps. */
    public static final Path CATALOG = Paths.get("stubs/host/catalog/catalog.json");

    private final HttpServer server;
    private final Path catalogFile;

    private CatalogServer(Path catalogFile) throws IOException {
        this.catalogFile = catalogFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Serves the given catalog file and routes the app's HTTP requests here. */
    public static CatalogServer start(Path catalogFile) throws IOException {
        return new CatalogServer(catalogFile);
    }

    /** Stops serving; the proxy setting stays, so the catalog host is then unreachable. */
    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = path.endsWith(".php") ? catalogFile
                : path.startsWith("/icons/") ? catalogFile.resolveSibling("icons").resolve(Paths.get(path).getFileName()) : null;
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
