/*
 * Lowers the usage count by one and writes the result to both the text state and the integer
 * state, keeping them in step.
 */
package com.example.mythingsapp.ui.screens

internal class DecrementUsageCount(
    private val totalCountText: androidx.compose.runtime.MutableState<String>,
    private val usageCount: androidx.compose.runtime.MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        val current = totalCountText.value.toIntOrNull() ?: 1
        // The floor is 1: text "1", empty or non-numeric gives 1, and "5" gives 4.
        val updated = (current - 1).coerceAtLeast(1)
        totalCountText.value = updated.toString()
        usageCount.value = updated
    }
}
