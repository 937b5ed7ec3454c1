package com.melrivel.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The storage part of the stand-in server, path style: GET /bucket?prefix=..&amp;max-keys=.. lists
 * the keys under stubs/data/oss/bucket as a ListBucketResult document; GET /bucket/key serves
 * the object, with Range for the video player.
 */
final class Storage {
    private static final Path ROOT = StandInServer.DATA.resolve("oss");

    private Storage() {
    }

    static boolean handles(String path) {
        String[] parts = path.split("/", 3);
        return parts.length > 1 && !parts[1].isEmpty() && Files.isDirectory(ROOT.resolve(parts[1]));
    }

    static void handle(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/", 3);
        Path bucket = ROOT.resolve(parts[1]);
        if (parts.length < 3 || parts[2].isEmpty()) {
            list(exchange, parts[1], bucket);
        } else {
            object(exchange, bucket, parts[2]);
        }
    }

    private static void list(HttpExchange exchange, String name, Path bucket) throws IOException {
        Map<String, String> query = StandInServer.form(exchange);
        String prefix = query.getOrDefault("prefix", "");
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "100"));
        List<String> keys;
        try (Stream<Path> files = Files.walk(bucket)) {
            keys = files.filter(Files::isRegularFile)
                    .map(f -> bucket.relativize(f).toString().replace('\\', '/'))
                    .filter(k -> k.startsWith(prefix))
                    .sorted()
                    .limit(maxKeys)
                    .collect(Collectors.toList());
        }
        // IsTruncated is always false and no NextMarker is given, even when max-keys cut the list
        // short, and each Contents holds only Key and Size; a real bucket listing marks such a
        // list as truncated and also gives LastModified and ETag.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>")
                .append("<Name>").append(name).append("</Name><Prefix>").append(escape(prefix)).append("</Prefix>")
                .append("<MaxKeys>").append(maxKeys).append("</MaxKeys><IsTruncated>false</IsTruncated>");
        for (String key : keys) {
            xml.append("<Contents><Key>").append(escape(key)).append("</Key><Size>")
                    .append(Files.size(bucket.resolve(key))).append("</Size></Contents>");
        }
        xml.append("</ListBucketResult>");
        StandInServer.send(exchange, 200, "application/xml", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static void object(HttpExchange exchange, Path bucket, String key) throws IOException {
        Path file = bucket.resolve(key).normalize();
        if (!file.startsWith(bucket) || !Files.isRegularFile(file)) {
            StandInServer.send(exchange, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes());
            return;
        }
        byte[] data = Files.readAllBytes(file);
        String type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".png") ? "image/png" : "application/octet-stream";
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        // Only bytes=start- and bytes=start-end are read here; the suffix form bytes=-n that HTTP
        // range requests allow is not taken.
        if (range != null && range.startsWith("bytes=")) {
            String[] span = range.substring(6).split("-", 2);
            from = Integer.parseInt(span[0]);
            if (span.length > 1 && !span[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(span[1]));
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : to - from + 1);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, to - from + 1);
            }
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
