/*
 * Maps a SubscriptionManager to its active subscriptions by returning the platform's
 * activeSubscriptionInfoList as is.
 */
package com.yandex.metrica.impl.storage

import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager

internal object ActiveSubscriptionMapper : Mapper<SubscriptionManager, List<SubscriptionInfo>> {
    override fun apply(subscriptionManager: SubscriptionManager) = subscriptionManager.activeSubscriptionInfoList
}
