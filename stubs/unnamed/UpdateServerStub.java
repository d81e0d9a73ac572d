// Stand-in for the app's update/changelog server (TypedArrayWrapper kind 13, ChangelogSyncTask,
// the update download): a tiny HTTP/1.0 server on 127.0.0.1 serving the bodies given to it, for
// tests and local runs only. Endpoints, relative to the base address (R.string.update_server_url):
//   GET latest.json    -> {"versionCode":2,"versionName":"1.1.0","apkUrl":"update.apk","changelog":"..."}
//                         (apkUrl may be absolute or relative to the base address)
//   GET changelog.json -> {"history":[{"versionName":"1.1.0","date":"2027-01-01","changelog":"..."}, ...]}
//   GET update.apk     -> the apk bytes
// A path with no body is answered 404 (the app treats it as a failed check / sync).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateServerStub implements Closeable {
    /** Body of each path, e.g. "latest.json" (no leading slash). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Paths requested so far, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final ServerSocket socket;

    /** Port 0 picks a free port; see {@link #baseUrl()}. */
    public UpdateServerStub(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "UpdateServerStub");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public UpdateServerStub put(String path, String body) {
        return put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public UpdateServerStub put(String path, byte[] body) {
        files.put(path, body);
        return this;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException ignored) {
                // closed, or the client went away
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        // Read the request head up to the blank line; only its first line is used.
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            byte[] b = head.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') break;
        }
        String[] requestLine = head.toString("ISO-8859-1").split("\r\n", 2)[0].split(" ");
        String path = requestLine.length > 1 ? requestLine[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        path = path.startsWith("/") ? path.substring(1) : path;
        requests.add(path);
        byte[] body = requestLine[0].equals("GET") ? files.get(path) : null;
        String status = body != null ? "200 OK" : "404 Not Found";
        if (body == null) body = new byte[0];
        String type = path.endsWith(".json") ? "application/json; charset=utf-8"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** Local run: {@code java unnamed.UpdateServerStub 8765 DIR} serves every file of DIR. */
    public static void main(String[] args) throws Exception {
        UpdateServerStub server = new UpdateServerStub(Integer.parseInt(args[0]));
        File[] list = new File(args[1]).listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isFile()) server.put(f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
        System.out.println("serving " + args[1] + " at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
