package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.ItemStatus

/**
 * Contenedora de HomeLostStatusCapsuleItem que agrupa estados y callbacks, construye composables UI y gestiona eventos de usuario. Expone `invoke`.
 */
internal class HomeLostStatusCapsuleItem(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) {
    /**
     * Construye o actualiza la cápsula del estado LOST con los datos y callbacks actuales. Uso: interno.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = ItemStatus.LOST.label,
            selected = selectedStatusCapsule == ItemStatus.LOST && !showLinkedOnly,
            onClick = remember(selectedStatusCapsule, showLinkedOnly, onMainFilterChange, onStatusCapsuleChange, onClearLinkedOnly) {
                LostStatusClick(
                    selectedStatusCapsule,
                    showLinkedOnly,
                    onMainFilterChange,
                    onStatusCapsuleChange,
                    onClearLinkedOnly
                )
            }
        )
    }
}
