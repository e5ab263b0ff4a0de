package sg.bigo.ads.core.d.b;

import java.util.List;

import sg.bigo.ads.common.f_2;

/**
 * Same pattern, dispatching both callback outcomes through sg.bigo.ads.core.d.c.a_2.
 */
final class b_2$3 implements f_2.a_2 {
    final /* synthetic */ b_2 this$0;
    final /* synthetic */ List val$a;

    b_2$3(b_2 outer, List list) {
        this.this$0 = outer;
        this.val$a = list;
    }

    @Override
    public final void a(int i, String str) {
        // The error code and message are dropped at this point.
        sg.bigo.ads.core.d.c.a_2.a(new b_2$3$1(this));
    }

    @Override
    public final void a(String str) {
        sg.bigo.ads.core.d.c.a_2.a(new b_2$3$2(this));
    }
}
