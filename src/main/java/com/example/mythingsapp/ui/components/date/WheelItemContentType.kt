/*
 * Maps a list index to a content type, which comes out null for every index.
 */
package com.example.mythingsapp.ui.components.date

public class WheelItemContentType(
  private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = items[index]?.let { null }
}
