/*
 * Composable content for one label row in a reorderable list. It looks up the label's usage count
 * and builds edit and delete handlers bound to the shared dialog states. It passes these, with the
 * drag flag and the item scope, to LabelItem.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class LabelItemContent(
        private val  label: com.example.mythingsapp.data.Label,
        private val  labelUsageCounts: State<Map<Long, Int>>,
        private val  editingLabel: androidx.compose.runtime.MutableState<com.example.mythingsapp.data.Label?>,
        private val  showEditDialog: androidx.compose.runtime.MutableState<Boolean>,
        private val  labelToDelete: androidx.compose.runtime.MutableState<com.example.mythingsapp.data.Label?>,
        private val  showDeleteConfirmDialog: androidx.compose.runtime.MutableState<Boolean>) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: sh.calvin.reorderable.ReorderableCollectionItemScope,
        isDragging: Boolean
    ) {
        // Labels absent from the count map show 0, and reading .value subscribes this row to count
        // changes.
        val usageCount = labelUsageCounts.value[label.id] ?: 0
        // Keyed on label, so the handler is rebuilt only when the label changes, not on every
        // recomposition.
        val onEdit = androidx.compose.runtime.remember(label) {
            EditLabelAction(label, editingLabel, showEditDialog)
        }
        val onDelete = androidx.compose.runtime.remember(label) {
            DeleteLabelAction(label, labelToDelete, showDeleteConfirmDialog)
        }
        LabelItem(
            label = label,
            usageCount = usageCount,
            isDragging = isDragging,
            modifier = Modifier,
            reorderableScope = scope,
            onEdit = onEdit,
            onDelete = onDelete
        )
    }
}
