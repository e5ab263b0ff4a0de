package sg.bigo.ads.core.b.b;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.common.f_2;

/**
 * Keeps the items not yet sent (a) and sends them through f_2, one send at a time (b); the
 * outcome comes back through a_2$3 on sg.bigo.ads.core.b.c.b_2's thread.
 */
public final class a_2 {
    final List a = new ArrayList();
    boolean b;

    public final void a() {
        List list;
        synchronized (this) {
            if (b) {
                return;
            }
            b = true;
            list = new ArrayList(a);
            a.clear();
        }
        f_2.a(list, new a_2$3(this, list));
    }
}
