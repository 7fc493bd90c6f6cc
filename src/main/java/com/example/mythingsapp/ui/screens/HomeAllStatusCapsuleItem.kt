/*
 * Renders the "全部" status capsule. It counts as selected only while no status capsule is chosen
 * and the linked-only view is off. A tap clears the status capsule and the linked-only flag.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.mythingsapp.data.ItemStatus

internal class HomeAllStatusCapsuleItem(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = "全部",
            selected = selectedStatusCapsule == null && !showLinkedOnly,
            onClick = {
                // Tapping the already selected capsule also clears the main filter
                if (selectedStatusCapsule == null && !showLinkedOnly) {
                    // Only a tap on the already selected capsule also resets the main filter.
                    // Order: main filter, status capsule, then linked-only.
                    onMainFilterChange(null)
                    onStatusCapsuleChange(null)
                    onClearLinkedOnly()
                } else {
                    onStatusCapsuleChange(null)
                    onClearLinkedOnly()
                }
            }
        )
    }
}
