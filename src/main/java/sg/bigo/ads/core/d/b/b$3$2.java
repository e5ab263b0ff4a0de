package sg.bigo.ads.core.d.b;

/**
 * A successful send: its items are done, and the next send may start.
 */
final class b$3$2 implements Runnable {
    final /* synthetic */ b$3 this$1;

    b$3$2(b$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void run() {
        b outer = this.this$1.this$0;
        synchronized (outer) {
            outer.b = false;
        }
    }
}
