package sg.bigo.ads.core.b.b;

import java.util.List;

import sg.bigo.ads.common.f;

/**
 * Callback handed to f; both outcomes are passed on to sg.bigo.ads.core.b.c.b rather than
 * handled on the calling thread.
 */
final class a$3 implements f.a {
    final a outer;
    /**
     * This is the exact list that was sent, so a failure can put it back.
     */
    final List items;

    a$3(a outer, List list) {
        this.outer = outer;
        this.items = list;
    }

    @Override
    public final void a(int i, String str) {
        // The error code and message are not forwarded here.
        sg.bigo.ads.core.b.c.b.a(new a$3$1(this));
    }

    @Override
    public final void a(String str) {
        // No new send starts here; pending items wait for the next a() call.
        sg.bigo.ads.core.b.c.b.a(new a$3$2(this));
    }
}
