package com.yandex.metrica.impl.storage

import kotlin.math.sign

// Orders entries by rank first, then by the priority of their source.
internal class PriorityComparator(private val prioritizer: SourcePrioritizer) : Comparator<SourcedInfo> {
    /**
     * Rank difference is reduced to its sign, so only its direction counts; ties fall through to
     * source priority.
     */
    override fun compare(first: SourcedInfo, second: SourcedInfo): Int = (first.rank - second.rank).sign.takeIf {
        it != 0
    }
        ?: (prioritizer.sourcePriorities[first.source] - prioritizer.sourcePriorities[second.source])
}
