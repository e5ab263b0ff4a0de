package sg.bigo.ads.core.d.b;

/**
 * A failed send: its items go back in front of the pending ones, to be sent again.
 */
final class b_2$3$1 implements Runnable {
    final /* synthetic */ b_2$3 this$1;

    b_2$3$1(b_2$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void run() {
        b_2 outer = this.this$1.this$0;
        synchronized (outer) {
            outer.a.addAll(0, this.this$1.val$a);
            outer.b = false;
        }
    }
}
