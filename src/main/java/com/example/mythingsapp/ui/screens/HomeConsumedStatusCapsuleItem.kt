package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.ItemStatus

/**
 * Contenedora de HomeConsumedStatusCapsuleItem que agrupa estados y callbacks, construye composables UI y gestiona eventos de usuario. Expone `invoke`.
 */
internal class HomeConsumedStatusCapsuleItem(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) {
    /**
     * Construye o actualiza la cápsula del estado CONSUMED con los datos y callbacks actuales. Uso: interno.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = ItemStatus.CONSUMED.label,
            selected = selectedStatusCapsule == ItemStatus.CONSUMED && !showLinkedOnly,
            onClick = remember(selectedStatusCapsule, showLinkedOnly, onMainFilterChange, onStatusCapsuleChange, onClearLinkedOnly) {
                ConsumedStatusClick(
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
