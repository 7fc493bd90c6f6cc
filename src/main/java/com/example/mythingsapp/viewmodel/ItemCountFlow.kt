/*
 * A cold Flow<Int>: each collection collects the source list flow once, feeding its lists to a
 * ListSizeCollector wrapped around the downstream collector.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemCountFlow(
    private val source: Flow<List<ItemWithTotalCost>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ListSizeCollector(collector))
    }
}
