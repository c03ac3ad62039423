/*
 * Stand-in for the app's download host (downloads.example), which cannot be had here. A small
 * HTTPS proxy on 127.0.0.1 that the app's HttpsURLConnection reaches through the JVM's
 * https.proxyHost/https.proxyPort, so the URLs in the code stay as they are. A CONNECT request
 * gets its tunnel, in which the server answers TLS as downloads.example, with the self-signed
 * certificate in stubs/server/downloads.example.p12; start() makes HttpsURLConnection trust it.
 *
 * Mapping: a request for https://<host>/<path>.zip (a path with the Host header, as sent in the
 * tunnel) answers with a zip made on the fly from the folder
 * stubs/server/packs/<host>/<path>/. Its entries are named <last segment of path>/<file path>,
 * as `zip -r <name>.zip <name>` makes them. E.g. https://downloads.example/app/PIP/pip_03.zip
 * zips stubs/server/packs/downloads.example/app/PIP/pip_03/ into pip_03/thumb/01.data, ...
 * Anything else answers 404.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class PackServer {

    private static ServerSocket server;
    private static String oldHost, oldPort;
    private static SSLContext tls;
    private static SSLSocketFactory oldFactory;

    /** Starts the server on a free port and points https.proxyHost/https.proxyPort at it. */
    public static synchronized int start() throws IOException {
        if (server != null) {
            return server.getLocalPort();
        }
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/server/downloads.example.p12"))) {
            char[] password = "packserver".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket s = server;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    final Socket socket = s.accept();
                    Thread t = new Thread(() -> answer(socket), "PackServer-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "PackServer");
        accept.setDaemon(true);
        accept.start();
        oldHost = System.getProperty("https.proxyHost");
        oldPort = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        return server.getLocalPort();
    }

    /** Stops the server and puts the two proxy properties and the socket factory back as they were. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
        restore("https.proxyHost", oldHost);
        restore("https.proxyPort", oldPort);
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private static void answer(Socket socket) {
        try (Socket sock = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            String host = null;
            String header;
            while ((header = in.readLine()) != null && !header.isEmpty()) {
                if (header.toLowerCase().startsWith("host:")) {
                    host = header.substring(5).trim();
                }
            }
            OutputStream out = sock.getOutputStream();
            if (line != null && line.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(sock, null, sock.getPort(), true);
                tunnel.setUseClientMode(false);
                answer(tunnel);
                return;
            }
            byte[] body = line == null ? null : pack(line, host);
            String head = body == null ? "404 Not Found\r\nContent-Type: text/plain" : "200 OK\r\nContent-Type: application/zip";
            if (body == null) {
                body = "Not found".getBytes(StandardCharsets.ISO_8859_1);
            }
            out.write(("HTTP/1.1 " + head + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /** The zip for a GET request line, or null when it maps to no pack folder. */
    private static byte[] pack(String requestLine, String host) throws IOException {
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !parts[0].equals("GET")) {
            return null;
        }
        String path = URI.create(parts[1]).getPath();
        if (host == null || path == null || !path.endsWith(".zip") || path.contains("..") || host.contains("..")) {
            return null;
        }
        host = host.replaceFirst(":\\d+$", "");
        File root = new File(System.getProperty("user.dir"), "stubs/server/packs");
        File folder = new File(new File(root, host), path.substring(0, path.length() - 4));
        if (!folder.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, folder.getName() + "/");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        zip.putNextEntry(new ZipEntry(prefix));
        zip.closeEntry();
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }
}
