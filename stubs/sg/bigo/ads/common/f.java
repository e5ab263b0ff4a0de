package sg.bigo.ads.common;

import java.util.List;

/**
 * Stand-in for Bigo's sender to its server (none can be reached): a non-empty list is taken as
 * sent and answered with its size; an empty one fails.
 */
public final class f {
    public interface a {
        void a(int i, String str);

        void a(String str);
    }

    public static void a(List list, a callback) {
        if (list == null || list.isEmpty()) {
            callback.a(400, "nothing to send");
        } else {
            callback.a(String.valueOf(list.size()));
        }
    }
}
