/*
 * Shows the recycle-bin items from viewModel.deletedItems. A tap restores an item, and a long
 * press starts a permanent delete. The long press stores the chosen item and opens a confirmation
 * dialog. That dialog only enables deletion after the user types an exact phrase, and every way of
 * closing it resets all three dialog state values together.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.components.ListItemCard
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.ItemViewModel

/**
 * collectAsState gives the flow's latest value, so each new deletedItems emission redraws the list
 * with the current bin contents.
 */
@Composable
fun RecycleBinScreen(viewModel: ItemViewModel, onBackClick: () -> Unit) {
    // 使用 collectAsState 订阅回收站列表
    val deletedItems by viewModel.deletedItems.collectAsState()

    // Holds the item picked by a long press for as long as the dialog is open, so the confirm
    // button knows what to delete; it is cleared on every close.
    var itemToDelete by remember { mutableStateOf<Item?>(null) }
    // Set together with itemToDelete by the long press; the dialog appears only when both are set.
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Reset to empty on each close, so a reopened dialog always starts with its delete button
    // disabled.
    var deleteConfirmText by remember { mutableStateOf("") }

    MtScreenLayout(title = "回收站", contentModifier = Modifier.padding(bottom = 48.dp)) {

        // An empty bin shows a placeholder line instead of the list.
        if (deletedItems.isEmpty()) {
            Text("回收站为空", color = MtTheme.colors.textSecondary, modifier = Modifier.padding(vertical = 16.dp))
        } else {
            // weight(1f) gives the list the remaining height of the layout column, so it scrolls
            // inside it rather than pushing past the bottom padding.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying by id keeps each card tied to its item when another is removed; card and
                // subtitle clicks both restore, and only the long press leads to permanent
                // deletion.
                items(deletedItems, key = { it.id }) { item ->
                    ListItemCard(
                        title = item.name,
                        subtitle = item.warehouse ?: "未记录位置",
                        statusText = "回收站", statusColor = MtTheme.colors.error,
                        trailingIcon = Icons.Default.Delete, onIconClick = { },
                        trailingIconTint = MtTheme.colors.error,
                        onCardClick = {
                            viewModel.restoreItem(item.id)
                        },
                        onSubClick = {
                            viewModel.restoreItem(item.id)
                        },
                        onLongClick = {
                            itemToDelete = item
                            showConfirmDialog = true
                        }
                    )
                }
            }
        }
    }

    // The non-null check here is what makes the later itemToDelete!! in the confirm button hold.
    if (showConfirmDialog && itemToDelete != null) {
        // Cancel, outside dismissal and confirm all clear the same three values; confirm first
        // passes the held item to permanentlyDeleteItem. The button is enabled only when the field
        // text equals the phrase exactly, so extra spaces keep it disabled.
        AlertDialog(
            onDismissRequest = { showConfirmDialog = false; itemToDelete = null; deleteConfirmText = "" },
            title = { Text("永久删除") },
            text = {
                Column {
                    Text("该物品及其附加费用、提醒、关联将被永久删除，不可恢复。", color = MtTheme.colors.textSecondary)
                    Spacer(Modifier.height(12.dp))
                    // Single-line input that is compared against the required phrase on every
                    // keystroke to toggle the delete button.
                    OutlinedTextField(
                        value = deleteConfirmText,
                        onValueChange = { deleteConfirmText = it },
                        label = { Text("输入「确认删除」以继续") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = MtTheme.colors.primaryDark,
                            unfocusedBorderColor = MtTheme.colors.divider
                        )
                    )
                }
            },
            containerColor = MtTheme.colors.card,
            confirmButton = {
                TextButton(
                    onClick = { viewModel.permanentlyDeleteItem(itemToDelete!!); showConfirmDialog = false; itemToDelete = null; deleteConfirmText = "" },
                    enabled = deleteConfirmText == "确认删除"
                ) { Text("删除", color = MtTheme.colors.error, fontWeight = FontWeight.Bold) }
            },
            dismissButton = { TextButton(onClick = { showConfirmDialog = false; itemToDelete = null; deleteConfirmText = "" }) { Text("取消", color = MtTheme.colors.primary) } }
        )
    }
}
