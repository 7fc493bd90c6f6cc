/*
 * Renders one row of the reorderable label list. It looks up the label at the given index and
 * wraps the row in a draggable item keyed by that label's id. It then hands the label and the
 * caller's state holders to LabelItemContent, which looks up the usage count and builds the two
 * click callbacks. The callbacks only write to the state holders the caller passed in.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.mythingsapp.data.Label
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class LabelListItemContent(
    private val items: List<Label>,
    private val reorderableState: ReorderableLazyListState,
    private val labelUsageCounts: State<Map<Long, Int>>,
    private val editingLabel: MutableState<Label?>,
    private val showEditDialog: MutableState<Boolean>,
    private val labelToDelete: MutableState<Label?>,
    private val showDeleteConfirmDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val label = items[index]
        // The row is keyed by label.id, so the reorder state can follow it while it is being
        // dragged and after its index changes.
        scope.ReorderableItem(reorderableState, label.id) { dragging ->
            LabelItemContent(label, labelUsageCounts, editingLabel, showEditDialog, labelToDelete, showDeleteConfirmDialog)(this, dragging)
        }
    }
}
