package com.yandex.metrica.impl.storage

// The result may be null where the mapped platform call may return null.
internal interface Mapper<I, O> {
    /**
     * One input gives one output per call; null means no result.
     */
    fun apply(input: I): O?
}
