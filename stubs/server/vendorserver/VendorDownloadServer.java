package vendorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's download server (https://downloads.vendor.example), which can't be had
 * here: an HTTPS server on 127.0.0.1:443 that serves the files of one folder under their names,
 * with Content-Length, and answers 404 for a file it lacks. Its certificate is the one the build
 * makes (target/vendor-server.p12, named by the system property vendor.keystore); the app reaches
 * it through the JVM's hosts file and trust store settings (see pom.xml).
 */
public final class VendorDownloadServer implements AutoCloseable {
    private final HttpsServer server;

    public VendorDownloadServer(Path folder) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "build-only".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("vendor.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> serve(folder, exchange));
        server.start();
    }

    private static void serve(Path folder, HttpExchange exchange) throws IOException {
        Path file = folder.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        try (OutputStream body = exchange.getResponseBody()) {
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = Files.size(file);
            exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
            Files.copy(file, body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Serves the folder given as the first argument until the process is stopped. */
    public static void main(String[] args) throws Exception {
        new VendorDownloadServer(Paths.get(args[0]));
    }
}
