/*
 * Lays out the label list as a full-width LazyColumn that is at most 520dp tall and has 6dp of
 * vertical padding. It builds the LabelListBuilder once for each pair of reorderableState and
 * labelUsageCounts and uses it as the column content. The listState it is given is shared, so
 * scrolling and drag reordering act on the same list.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.Label
import sh.calvin.reorderable.ReorderableLazyListState

internal class LabelListColumn(
    private val listState: LazyListState,
    private val reorderableState: ReorderableLazyListState,
    private val labelUsageCounts: State<Map<Long, Int>>,
    private val sortedList: SnapshotStateList<Label>,
    private val editingLabel: MutableState<Label?>,
    private val showEditDialog: MutableState<Boolean>,
    private val labelToDelete: MutableState<Label?>,
    private val showDeleteConfirmDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Because the height is capped, a long list scrolls inside the 520dp box instead of
        // growing the surrounding layout.
        val modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp)
        val contentPadding = PaddingValues(top = 6.dp, bottom = 6.dp)
        // Only reorderableState and labelUsageCounts are remember keys. If any other holder is
        // swapped for a new instance, the cached builder keeps the old one until one of those two
        // keys changes.
        val labelListBuilder = remember(reorderableState, labelUsageCounts) { LabelListBuilder(sortedList, reorderableState, labelUsageCounts, editingLabel, showEditDialog, labelToDelete, showDeleteConfirmDialog) }
        LazyColumn(modifier, listState, contentPadding, content = labelListBuilder)
    }
}
