/*
 * post compresses first, so maxBytes limits the bytes actually sent. Example: a 900-byte body that
 * gzips to 300 bytes passes a limit of 500, while the same body sent uncompressed throws before
 * any connection opens. Both timeouts are 15 seconds, and the finally block disconnects on every
 * path, whether the method returns or throws.
 */
package app.network.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Posts report bodies over HTTP.
 */
public final class ReportSender {

    public enum Compression {
        NONE,
        GZIP
    }

    /**
     * Posts body to url, gzipped when asked, and returns the answer's text. A body over maxBytes
     * (after compression) is not sent; with checkStatus an answer other than 2xx throws.
     */
    public static String post(long maxBytes, String url, byte[] body, Compression compression,
                              String contentType, boolean checkStatus) throws IOException {
        byte[] data = body;
        if (compression == Compression.GZIP) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The gzip stream is closed before toByteArray so that its trailer is written; reading
            // the bytes inside the block would give a truncated stream.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(body);
            }
            data = bytes.toByteArray();
        }
        if (data.length > maxBytes) {
            throw new IOException("report of " + data.length + " bytes is over " + maxBytes);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            if (compression == Compression.GZIP) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            int status = connection.getResponseCode();
            if (checkStatus && (status < 200 || status > 299)) {
                throw new IOException("report sent to " + url + " got HTTP " + status);
            }
            // A status of 400 or more reads the error stream, which can be null, and then the
            // answer is empty. Without checkStatus, a 404 body still comes back as text.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // The loop ends when read returns -1 at the end of the stream, and the
                    // collected bytes are decoded as UTF-8.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
            }
            return answer.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
