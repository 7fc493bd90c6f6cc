/*
 * Fills a LazyColumn with one item per label in sortedList. It hands LazyListScope.items the item
 * count, the key and content-type factories, and a LabelListItemContent renderer. Every state
 * holder is only passed along, so the rows read and write the same instances the caller owns.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.mythingsapp.data.Label
import sh.calvin.reorderable.ReorderableLazyListState

internal class LabelListBuilder(
    private val sortedList: SnapshotStateList<Label>,
    private val reorderableState: ReorderableLazyListState,
    private val labelUsageCounts: State<Map<Long, Int>>,
    private val editingLabel: MutableState<Label?>,
    private val showEditDialog: MutableState<Boolean>,
    private val labelToDelete: MutableState<Label?>,
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The size is read each time this runs, so a rebuild after sortedList changes picks up the
        // new count.
        lazyColumn.items(sortedList.size, { LabelIdKey(sortedList[it]) }, { null }) { LabelListItemContent(sortedList, reorderableState, labelUsageCounts, editingLabel, showEditDialog, labelToDelete, showDeleteConfirmDialog)(this, it) }
    }
}
