package sg.bigo.ads.core.b.b;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.common.f;

/**
 * Keeps the items not yet sent (a) and sends them through f, one send at a time (b); the
 * outcome comes back through a$3 on sg.bigo.ads.core.b.c.b's thread.
 */
public final class a {
    final List a = new ArrayList();
    boolean b;

    public final void a() {
        List list;
        synchronized (this) {
            // A send is already in flight, so new items wait in a until it ends.
            if (b) {
                return;
            }
            b = true;
            // The list is copied and cleared under the lock, so items added later go to the next
            // send.
            list = new ArrayList(a);
            a.clear();
        }
        // Called outside the lock so items can be added meanwhile; an empty queue still starts a
        // send with an empty list.
        f.a(list, new a$3(this, list));
    }
}
