package sg.bigo.ads.core.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** b$3 hands both outcomes of a send to sg.bigo.ads.core.d.c.a, where b handles them. */
public class bTest {
    /** Waits until the worker has run what was handed to it before. */
    private static void drainWorker() throws InterruptedException {
        // This works only if the worker runs tasks one at a time in the order given: when this one
        // runs, earlier ones are done.
        CountDownLatch latch = new CountDownLatch(1);
        sg.bigo.ads.core.d.c.a.a(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aSentListIsDoneAndAFailedOneGoesBackToPending() throws Exception {
        b outer = new b();
        outer.a.addAll(Arrays.asList("x", "y"));
        outer.a();
        drainWorker();
        assertTrue(outer.a.isEmpty());
        assertFalse(outer.b);

        List<String> failed = Arrays.asList("z");
        outer.a.add("w");
        outer.b = true;
        new b$3(outer, failed).a(500, "server error");
        drainWorker();
        // The failed list goes back ahead of "w", which was added during the send, and b is false
        // again.
        assertEquals(Arrays.asList("z", "w"), outer.a);
        assertFalse(outer.b);
    }
}
