package app.network.request.core.report;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads a stream of the logcat process line by line into a list, until the stream ends or fails.
 */
public class LogcatReader extends Thread {
    public final InputStream input;
    public final List<String> lines;

    public LogcatReader(InputStream input, List<String> lines) {
        super("LogcatReader");
        this.input = input;
        this.lines = lines;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        } catch (Exception ignored) {
        }
    }
}
