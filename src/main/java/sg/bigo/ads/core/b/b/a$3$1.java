package sg.bigo.ads.core.b.b;

/**
 * A failed send: its items go back in front of the pending ones, to be sent again.
 */
final class a$3$1 implements Runnable {
    final a$3 callback;

    a$3$1(a$3 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        a outer = this.callback.outer;
        synchronized (outer) {
            // Inserting at 0 keeps the failed items ahead of any items queued since, so their
            // order holds.
            outer.a.addAll(0, this.callback.items);
            // Clearing b under the same lock lets the next a() start a send.
            outer.b = false;
        }
    }
}
