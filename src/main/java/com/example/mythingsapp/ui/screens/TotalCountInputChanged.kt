/*
 * Handles typed count text by dropping non-digit characters before storing it.
 */
package com.example.mythingsapp.ui.screens

internal class TotalCountInputChanged(
    private val totalCountText: androidx.compose.runtime.MutableState<String>,
    private val usageCount: androidx.compose.runtime.MutableState<Int>
) : (String) -> Unit {
    override fun invoke(value: String) {
        val cleaned = value.filter { it.isDigit() }
        totalCountText.value = cleaned
        // Only a positive number updates the integer, so "" or "0" keeps the previous count.
        cleaned.toIntOrNull()?.takeIf { it > 0 }?.let { usageCount.value = it }
    }
}
