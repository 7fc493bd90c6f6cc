/*
 * Raises the usage count by one, updating the text and integer states together; empty or
 * non-numeric text counts as 0, giving 1.
 */
package com.example.mythingsapp.ui.screens

internal class IncrementUsageCount(
    private val totalCountText: androidx.compose.runtime.MutableState<String>,
    private val usageCount: androidx.compose.runtime.MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        val updated = (totalCountText.value.toIntOrNull() ?: 0) + 1
        totalCountText.value = updated.toString()
        usageCount.value = updated
    }
}
