/*
 * Renders one capsule of an indexed status list, where a null entry stands for "全部". Selection
 * compares by identity with selectedStatusCapsule, so the null entry is selected when no capsule
 * is chosen.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.mythingsapp.data.ItemStatus

/** 状态胶囊项：label + 选中 + 点击 */
class HomeStatusCapsuleItemContent(
    private val items: List<ItemStatus?>,
    private val selectedStatusCapsule: ItemStatus?,
    private val onMainFilterChange: (MainFilter) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val status = items[index] // status 为 null 表示「全部」
        val label = status?.label ?: "全部"
        val isSelected = selectedStatusCapsule === status
        // The click object is rebuilt only when the selection, the status or a callback changes.
        // When already selected it clears both filters; otherwise it picks this status.
        val onClick = remember(isSelected, onMainFilterChange, onStatusCapsuleChange, status) {
            HomeStatusCapsuleClick(isSelected, onMainFilterChange, onStatusCapsuleChange, status)
        }
        StatusCapsule(label = label, selected = isSelected, onClick = onClick)
    }
}
