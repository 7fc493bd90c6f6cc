/*
 * Wraps a Boolean flow, passing upstream values through a FalseOnlyCollector on each
 * collection.
 */
package com.example.mythingsapp.ui.components.date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean类型的Flow，上游的值经过滤收集器转发给下游
 */
class FilteredBooleanFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call creates a fresh filter collector.
        upstream.collect(FalseOnlyCollector(collector))
    }
}
