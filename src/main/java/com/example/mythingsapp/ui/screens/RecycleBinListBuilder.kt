/*
 * Fills a lazy list with one card per entry of the deleted-items state, followed by one footer
 * row. Every card's content receives the same shared item-to-delete and dialog-visibility states.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.ItemViewModel

private class RecycleBinListBuilder(
    private val deletedItems: State<List<Item>>,
    private val viewModel: ItemViewModel,
    private val itemToDelete: MutableState<Item?>,
    private val showConfirmDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Reads the state once, so the row count, the key lambda and the row content all index the
        // same list snapshot.
        val list = deletedItems.value

        // Every row reports a null content type, so all cards share one reuse pool.
        lazyColumn.items(
            list.size,
            key = { index -> list[index].id },
            contentType = { null },
        ) { index ->
            val item = list[index]
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MtTheme.colors.card),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = null,
            ) {
                RecycleBinCardContent(
                    item = item,
                    viewModel = viewModel,
                    itemToDelete = itemToDelete,
                    showConfirmDialog = showConfirmDialog,
                )
            }
        }

        // The footer is added after the rows, so it always ends the list, even when the list is
        // empty.
        lazyColumn.item(content = recycleBinFooter())
    }
}

/** One deleted item: a tap restores it, a long press stages it for the permanent-delete dialog. */
@Composable
private fun RecycleBinCardContent(
    item: Item,
    viewModel: ItemViewModel,
    itemToDelete: MutableState<Item?>,
    showConfirmDialog: MutableState<Boolean>,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { viewModel.restoreItem(item.id) },
                onLongClick = {
                    itemToDelete.value = item
                    showConfirmDialog.value = true
                },
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(item.name, color = MtTheme.colors.textPrimary, fontSize = 15.sp)
        Text(item.warehouse ?: "未记录位置", color = MtTheme.colors.textSecondary, fontSize = 13.sp)
    }
}

/** Bottom room under the last card. */
private fun recycleBinFooter(): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(48.dp))
}
