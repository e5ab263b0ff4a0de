package com.yandex.metrica.impl.storage

// Priority of each source, indexed by the source.
internal class SourcePrioritizer(val sourcePriorities: IntArray)
