package sg.bigo.ads.core.b.b;

/**
 * A successful send: its items are done, and the next send may start.
 */
final class a$3$2 implements Runnable {
    final a$3 callback;

    a$3$2(a$3 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        a outer = this.callback.outer;
        synchronized (outer) {
            // Nothing is requeued here; clearing b only unblocks the next a().
            outer.b = false;
        }
    }
}
