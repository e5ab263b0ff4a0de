package sg.bigo.ads.core.b.b;

import java.util.List;

import sg.bigo.ads.common.f_2;

/**
 * Callback handed to f_2; both outcomes are passed on to sg.bigo.ads.core.b.c.b_2 rather than
 * handled on the calling thread.
 */
final class a_2$3 implements f_2.a_2 {
    final /* synthetic */ a_2 this$0;
    final /* synthetic */ List val$a;

    a_2$3(a_2 outer, List list) {
        this.this$0 = outer;
        this.val$a = list;
    }

    @Override
    public final void a(int i, String str) {
        // The error code and message are not forwarded here.
        sg.bigo.ads.core.b.c.b_2.a(new a_2$3$1(this));
    }

    @Override
    public final void a(String str) {
        sg.bigo.ads.core.b.c.b_2.a(new a_2$3$2(this));
    }
}
