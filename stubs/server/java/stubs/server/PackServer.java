/*
 * Stand-in for the app's download host (downloads.example), which cannot be had here. A small
 * HTTP proxy on 127.0.0.1 that the app's HttpURLConnection reaches through the JVM's
 * http.proxyHost/http.proxyPort, so the URLs in the code stay as they are.
 *
 * Mapping: a request for http://<host>/<path>.zip (absolute-URI request line, as sent through a
 * proxy; a plain path uses the Host header) answers with a zip made on the fly from the folder
 * stubs/server/packs/<host>/<path>/. Its entries are named <last segment of path>/<file path>,
 * as `zip -r <name>.zip <name>` makes them. E.g. http://downloads.example/app/PIP/pip_03.zip
 * zips stubs/server/packs/downloads.example/app/PIP/pip_03/ into pip_03/thumb/01.data, ...
 * Anything else answers 404.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PackServer {

    private static ServerSocket server;
    private static String oldHost, oldPort;

    /** Starts the server on a free port and points http.proxyHost/http.proxyPort at it. */
    public static synchronized int start() throws IOException {
        if (server != null) {
            return server.getLocalPort();
        }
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
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return server.getLocalPort();
    }

    /** Stops the server and puts the two proxy properties back as they were. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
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
            byte[] body = line == null ? null : pack(line, host);
            OutputStream out = sock.getOutputStream();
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
    private static byte[] pack(String requestLine, String hostHeader) throws IOException {
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !parts[0].equals("GET")) {
            return null;
        }
        URI uri = URI.create(parts[1]);
        String host = uri.getHost() != null ? uri.getHost() : hostHeader;
        String path = uri.getPath();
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
