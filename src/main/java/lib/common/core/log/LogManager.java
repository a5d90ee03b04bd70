package lib.common.core.log;

import java.util.Timer;
import java.util.TimerTask;

/** Keeps the debug log lines until they are uploaded, and runs the periodic upload task. */
public class LogManager {
    public static final long UPLOAD_PERIOD_MS = 60 * 1000L;
    private static LogManager instance;
    private final StringBuilder content = new StringBuilder();
    private Timer timer;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public synchronized void append(String line) {
        content.append(line).append('\n');
    }

    /** Returns what was logged since the last call and starts a new log. */
    public synchronized String getLogContent() {
        String log = content.toString();
        content.setLength(0);
        return log;
    }

    /** Runs the task every period; a task scheduled again replaces the one before. */
    public synchronized void scheduleTask(TimerTask task) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("sdk-log-upload", true);
        timer.schedule(task, UPLOAD_PERIOD_MS, UPLOAD_PERIOD_MS);
    }
}
