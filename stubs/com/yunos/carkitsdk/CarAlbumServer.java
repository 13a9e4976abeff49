// Stand-in for the head unit's album web server (part of the car stand-in, CarKitManager): the car's photos and
// videos, served over HTTP on 127.0.0.1 once the phone asks the car to startWebServer. The list answers
// api/getAlbumList/{token}/{offset}/{limit} with the files whose id is above offset; each file is fetched at its
// filePath followed by "/" and the token. A wrong token gets 403.
package com.yunos.carkitsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CarAlbumServer {
    /** One file of the car's album: 1 a photo (jpg), 2 a video (mp4). */
    public static final class Item {
        final int id, fileType;
        final byte[] bytes;

        Item(int id, int fileType, byte[] bytes) {
            this.id = id;
            this.fileType = fileType;
            this.bytes = bytes;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private HttpServer server;
    private String token;

    /** What the car's camera records: adds a file to the album; returns its id. */
    public synchronized int add(int fileType, byte[] bytes) {
        int id = items.size() + 1;
        items.add(new Item(id, fileType, bytes));
        return id;
    }

    public synchronized boolean isStarted() {
        return server != null;
    }

    /** Starts the server (once) with a new token; returns {port, token}. */
    synchronized String[] start() throws IOException {
        if (server == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/", this::handle);
            server.start();
        }
        return new String[]{String.valueOf(server.getAddress().getPort()), token};
    }

    synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        // /api/getAlbumList/{token}/{offset}/{limit}  or  /api/file/{id}/{token}
        byte[] body;
        String type = "application/json";
        int status = 200;
        synchronized (this) {
            if (p.length == 6 && "getAlbumList".equals(p[2]) && token.equals(p[3])) {
                int offset = Integer.parseInt(p[4]), limit = Integer.parseInt(p[5]);
                StringBuilder data = new StringBuilder();
                int n = 0;
                for (Item it : items) {
                    if (it.id <= offset || n >= limit) continue;
                    if (n++ > 0) data.append(',');
                    data.append("{\"id\":").append(it.id).append(",\"filePath\":\"http://127.0.0.1:")
                            .append(server.getAddress().getPort()).append("/api/file/").append(it.id)
                            .append("\",\"fileType\":\"").append(it.fileType).append("\",\"fileSize\":\"")
                            .append((it.bytes.length + 1023) / 1024).append("\"}");
                }
                body = ("{\"count\":" + n + ",\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8);
            } else if (p.length == 5 && "file".equals(p[2]) && token.equals(p[4])) {
                int id = Integer.parseInt(p[3]);
                Item it = id >= 1 && id <= items.size() ? items.get(id - 1) : null;
                if (it == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    body = it.bytes;
                    type = it.fileType == 1 ? "image/jpeg" : "video/mp4";
                }
            } else {
                status = 403;
                body = new byte[0];
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
