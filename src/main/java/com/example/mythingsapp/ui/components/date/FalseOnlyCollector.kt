/*
 * Passes only false values on to the wrapped collector and drops every true.
 */
package com.example.mythingsapp.ui.components.date

import kotlinx.coroutines.flow.FlowCollector

public class FalseOnlyCollector(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
  public override suspend fun emit(`value`: Boolean): Unit {
    if (!`value`) collector.emit(`value`)
  }
}
