/*
 * Renders the "被关联" capsule, selected whenever linked-only is on, whatever the status capsule
 * holds. A first tap only calls onLinkedOnlyClick and leaves the other filters as they are. A tap
 * while selected resets the main filter, the status capsule and the linked-only flag.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.mythingsapp.data.ItemStatus

internal class HomeLinkedOnlyCapsuleItem(
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit,
    private val onLinkedOnlyClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = "被关联",
            selected = showLinkedOnly,
            onClick = {
                // Tapping the already selected capsule clears all filters
                if (showLinkedOnly) {
                    onMainFilterChange(null)
                    onStatusCapsuleChange(null)
                    onClearLinkedOnly()
                } else {
                    onLinkedOnlyClick()
                }
            }
        )
    }
}
