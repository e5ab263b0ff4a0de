package sg.bigo.ads.core.d.b;

/**
 * A failed send: its items go back in front of the pending ones, to be sent again.
 */
final class b$3$1 implements Runnable {
    final /* synthetic */ b$3 this$1;

    b$3$1(b$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void run() {
        b outer = this.this$1.this$0;
        synchronized (outer) {
            outer.a.addAll(0, this.this$1.val$a);
            outer.b = false;
        }
    }
}
