/*
 * Submitted tasks share one daemon thread, made on the first submit, so they never overlap, queue
 * without bound, and never hold the process open.
 */
package sg.bigo.ads.core.b.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks in order on one background thread.
 */
public final class b {
    private static final ExecutorService a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sg.bigo.ads.core.b.c");
        thread.setDaemon(true);
        return thread;
    });

    public static void a(Runnable runnable) {
        a.execute(runnable);
    }
}
