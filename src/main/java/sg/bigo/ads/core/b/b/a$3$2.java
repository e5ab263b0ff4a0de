package sg.bigo.ads.core.b.b;

/**
 * A successful send: its items are done, and the next send may start.
 */
final class a$3$2 implements Runnable {
    final /* synthetic */ a$3 this$1;

    a$3$2(a$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void run() {
        a outer = this.this$1.this$0;
        synchronized (outer) {
            outer.b = false;
        }
    }
}
