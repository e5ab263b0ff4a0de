/*
 * Implements f.a by wrapping itself in b$3$1 or b$3$2 and handing that object to
 * sg.bigo.ads.core.d.c.a, whichever outcome arrives.
 */
package sg.bigo.ads.core.d.b;

import java.util.List;

import sg.bigo.ads.common.f;

/**
 * Same pattern, dispatching both callback outcomes through sg.bigo.ads.core.d.c.a.
 */
final class b$3 implements f.a {
    final b outer;
    final List items;

    b$3(b outer, List list) {
        this.outer = outer;
        this.items = list;
    }

    @Override
    public final void a(int i, String str) {
        // The int and String arguments are not passed on; the wrapper receives only this callback.
        sg.bigo.ads.core.d.c.a.a(new b$3$1(this));
    }

    @Override
    public final void a(String str) {
        sg.bigo.ads.core.d.c.a.a(new b$3$2(this));
    }
}
