package com.yandex.metrica.impl.storage

// An entry with a rank and the source it came from; the source indexes SourcePrioritizer's priorities.
internal class SourcedInfo(val rank: Int, val source: Int)
