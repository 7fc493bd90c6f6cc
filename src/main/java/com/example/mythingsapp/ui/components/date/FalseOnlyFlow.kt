/*
 * Wraps a boolean flow so each collector receives only its false values, filtered per collection
 * through FalseOnlyCollector.
 */
package com.example.mythingsapp.ui.components.date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FalseOnlyFlow(
  private val source: Flow<Boolean>,
) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
    source.collect(FalseOnlyCollector(collector))
  }
}
