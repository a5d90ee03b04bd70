/*
 * Holds one lazily created instance with a main-thread executor and a three-thread pool. Callers
 * run blocking work on the pool and post UI work through the main executor.
 */
package lib.base.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Every executor handed out runs on the main thread, except networkIO(). */
public class ThreadPoolHelper {
    private static ThreadPoolHelper instance;
    private final MainThreadExecutor mainThread = new MainThreadExecutor();
    /**
     * At most three tasks run at once and later ones wait in the pool's queue; nothing here ever
     * shuts the threads down.
     */
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);

    public static synchronized ThreadPoolHelper getInstance() {
        if (instance == null) {
            instance = new ThreadPoolHelper();
        }
        return instance;
    }

    public MainThreadExecutor mainThread() {
        return mainThread;
    }

    /**
     * getExecutor and getScheduler hand back the very same main-thread executor as mainThread().
     */
    public MainThreadExecutor getExecutor() {
        return mainThread;
    }

    public MainThreadExecutor getScheduler() {
        return mainThread;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Always posts, even when called on the main thread, so the command runs on a later
            // loop pass and never inline.
            handler.post(command);
        }

        public void postDelayed(Runnable command, long delayMillis) {
            handler.postDelayed(command, delayMillis);
        }
    }
}
