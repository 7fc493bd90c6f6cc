/*
 * Shows the Home screen's delete confirmations: one dialog for a single pending item and one for
 * the current multi-selection. The caller owns all state, and nothing here closes a dialog, so the
 * callbacks must clear the item or reset the flag. The two checks are independent, so both dialogs
 * can appear at once if both are set.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.mythingsapp.R
import com.example.mythingsapp.data.Item

/**
 * 封装 Home 屏单个删除与批量删除的确认对话框。
 */
@Composable
fun HomeDeleteDialogs(
    itemToDelete: Item?,
    showDeleteConfirmDialog: Boolean,
    selectedItemsCount: Int,
    onDismissSingle: () -> Unit,
    onConfirmSingle: (Item) -> Unit,
    onDismissBatch: () -> Unit,
    onConfirmBatch: () -> Unit
) {
    // A non-null item opens the single-item dialog, and Kotlin's smart cast lets the confirm
    // button pass that same item to onConfirmSingle.
    if (itemToDelete != null) {
        AlertDialog(
            onDismissRequest = onDismissSingle,
            confirmButton = {
                TextButton(onClick = {
                    onConfirmSingle(itemToDelete)
                }) { Text(stringResource(R.string.confirm_delete)) }
            },
            dismissButton = {
                TextButton(onClick = onDismissSingle) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.confirm_delete)) },
            text = { Text(stringResource(R.string.delete_item_confirm)) }
        )
    }

    // The batch title inserts selectedItemsCount directly, so a count of 3 reads "确认删除选中的 3 个物品？".
    if (showDeleteConfirmDialog) {
        AlertDialog(
            onDismissRequest = onDismissBatch,
            confirmButton = {
                TextButton(onClick = onConfirmBatch) {
                    Text(text = stringResource(R.string.confirm_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissBatch) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            title = { Text(text = "确认删除选中的 $selectedItemsCount 个物品？") },
            text = { Text(text = stringResource(R.string.delete_item_confirm)) }
        )
    }
}
