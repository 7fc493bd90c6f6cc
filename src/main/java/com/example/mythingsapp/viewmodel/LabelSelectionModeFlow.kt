package com.example.mythingsapp.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether each upstream set has any entries.
class LabelSelectionModeFlow(
    private val upstream: Flow<Set<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(value.isNotEmpty())
        }
    }
}
