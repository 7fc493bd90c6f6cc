/*
 * Emits every list from the repository's flow of labels of the given type into the collector;
 * invoke returns only once that flow completes.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LabelsOfTypeTransform(
    private val viewModel: LabelViewModel
) : suspend (FlowCollector<List<Label>>, LabelType) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Label>>, type: LabelType) {
        collector.emitAll(viewModel.repository.getLabelsByType(type))
    }
}
