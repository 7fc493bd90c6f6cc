/*
 * Forwards false values to the wrapped collector and silently discards true values.
 */
package com.example.mythingsapp.ui.components.date

import kotlinx.coroutines.flow.FlowCollector

public class BoundedWheelFalseOnlyCollector(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
  public override suspend fun emit(`value`: Boolean): Unit {
    if (!`value`) collector.emit(`value`)
  }
}
