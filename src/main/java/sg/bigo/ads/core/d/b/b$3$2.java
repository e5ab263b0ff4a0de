package sg.bigo.ads.core.d.b;

/**
 * A successful send: its items are done, and the next send may start.
 */
final class b$3$2 implements Runnable {
    final b$3 callback;

    b$3$2(b$3 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        b outer = this.callback.outer;
        synchronized (outer) {
            // Nothing is requeued here; clearing b only unblocks the next a().
            outer.b = false;
        }
    }
}
