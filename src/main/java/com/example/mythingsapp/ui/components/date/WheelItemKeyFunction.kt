/*
 * Produces each index's key by passing the index and its item to key.
 */
package com.example.mythingsapp.ui.components.date

public class WheelItemKeyFunction(
  private val key: (index: Int, item: Any?) -> Any,
  private val items: List<Any?>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
