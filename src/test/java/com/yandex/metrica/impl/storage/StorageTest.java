/*
 * Covers two parts of the storage package: the order PriorityComparator gives when a
 * SourcePrioritizer is built from per-source priorities, and the list ActiveSubscriptionMapper
 * returns from a SubscriptionManager whose Robolectric shadow holds set subscriptions.
 */
package com.yandex.metrica.impl.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The comparator's order and the mapper's subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void sortsByRankThenBySourcePriority() {
        // source 0 has priority 5, source 1 priority 2, source 2 priority 9
        PriorityComparator comparator = new PriorityComparator(new SourcePrioritizer(new int[]{5, 2, 9}));
        SourcedInfo rank1Source0 = new SourcedInfo(1, 0);
        SourcedInfo rank1Source1 = new SourcedInfo(1, 1);
        SourcedInfo rank0Source2 = new SourcedInfo(0, 2);
        SourcedInfo rank7Source1 = new SourcedInfo(7, 1);
        // The input is shuffled so that the sort has to move every element.
        List<SourcedInfo> infos = new ArrayList<>(Arrays.asList(rank7Source1, rank1Source0, rank0Source2, rank1Source1));
        infos.sort(comparator);
        // Rank sorts first; within rank 1, source 1 (priority 2) comes before source 0 (priority
        // 5), so the lower priority number goes first.
        assertEquals(Arrays.asList(rank0Source2, rank1Source1, rank1Source0, rank7Source1), infos);
    }

    @Test
    public void mapsToTheActiveSubscriptions() {
        SubscriptionManager manager = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        List<SubscriptionInfo> active = Arrays.asList(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo());
        // The shadow hands back exactly this list as the active subscriptions.
        shadowOf(manager).setActiveSubscriptionInfoList(active);
        // The mapper must return the same subscriptions in the same order.
        assertEquals(active, ActiveSubscriptionMapper.INSTANCE.apply(manager));
    }
}
