package sg.bigo.ads.core.d.b;

/**
 * A successful send: its items are done, and the next send may start.
 */
final class b_2$3$2 implements Runnable {
    final /* synthetic */ b_2$3 this$1;

    b_2$3$2(b_2$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void run() {
        b_2 outer = this.this$1.this$0;
        synchronized (outer) {
            outer.b = false;
        }
    }
}
