package sg.bigo.ads.core.d.b;

import java.util.List;

import sg.bigo.ads.common.f;

/**
 * Same pattern, dispatching both callback outcomes through sg.bigo.ads.core.d.c.a.
 */
final class b$3 implements f.a {
    final /* synthetic */ b this$0;
    final /* synthetic */ List val$a;

    b$3(b outer, List list) {
        this.this$0 = outer;
        this.val$a = list;
    }

    @Override
    public final void a(int i, String str) {
        // The error code and message are dropped at this point.
        sg.bigo.ads.core.d.c.a.a(new b$3$1(this));
    }

    @Override
    public final void a(String str) {
        sg.bigo.ads.core.d.c.a.a(new b$3$2(this));
    }
}
