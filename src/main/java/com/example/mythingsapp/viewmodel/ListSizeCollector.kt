/*
 * Forwards each received list's size downstream; a value that is not a List fails the cast.
 */
package com.example.mythingsapp.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ListSizeCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as List<*>).size)
    }
}
