/*
 * Shows a bottom sheet of chips for filtering by category, but only while showSheet is true. The
 * caller owns the selection: each tap sends that label's name to onCategorySelected, and the
 * sheet's action button calls onClear.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.components.MtBottomSheet
import com.example.mythingsapp.ui.components.MtFilterOptionChip

@Composable
fun CategoryFilterSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    selectedCategories: Set<String>,
    categoryLabels: List<Label>,
    onCategorySelected: (String) -> Unit,
    onClear: () -> Unit,
) {
    // When false, nothing is composed, so the sheet leaves composition and onDismiss must flip
    // this flag for it to close.
    if (showSheet) {
        MtBottomSheet(
            onDismissRequest = onDismiss,
            title = "分类筛选",
            actionText = "清空",
            onActionClick = onClear,
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Deleted labels get no chip, so a deleted category still in selectedCategories
                // can only be removed through onClear.
                categoryLabels.filter { !it.isDeleted }.forEach { label ->
                    val isSelected = selectedCategories.contains(label.name)
                    MtFilterOptionChip(
                        text = label.name,
                        selected = isSelected,
                        onClick = { onCategorySelected(label.name) },
                    )
                }
            }
        }
    }
}
