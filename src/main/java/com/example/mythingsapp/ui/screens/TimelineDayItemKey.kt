/*
 * Turns an (index, group) key function into an index-only key lookup.
 */
package com.example.mythingsapp.ui.screens

class TimelineDayItemKey(
    private val key: (Int, DateGroup) -> Any,
    private val items: List<DateGroup>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
