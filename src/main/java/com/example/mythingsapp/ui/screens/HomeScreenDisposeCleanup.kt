/*
 * Resets the home screen's dialog and selection state when this composable leaves composition.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.Item

@Composable
internal fun HomeScreenDisposeCleanup(
    showDeleteConfirmDialog: MutableState<Boolean>,
    itemToDelete: MutableState<Item?>,
    isSelectionMode: MutableState<Boolean>,
    selectedItems: MutableState<Set<Long>>
) = DisposableEffect(Unit) {
    // Because the effect is keyed on Unit, it starts only once, and this reset runs only on
    // disposal.
    onDispose {
        showDeleteConfirmDialog.value = false
        itemToDelete.value = null
        isSelectionMode.value = false
        selectedItems.value = emptySet()
    }
}
