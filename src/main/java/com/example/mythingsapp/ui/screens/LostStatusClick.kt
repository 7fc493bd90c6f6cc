package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

/**
 * Contenedora de LostStatusClick que agrupa estados y callbacks y gestiona el clic en la cápsula del estado LOST. Expone `invoke`.
 */
internal class LostStatusClick(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) : Function0<Unit> {
    /**
     * Si LOST ya está seleccionado limpia los filtros; si no, lo selecciona. En ambos casos limpia el filtro de solo enlazados.
     */
    override fun invoke(): Unit = if (selectedStatusCapsule == ItemStatus.LOST && !showLinkedOnly) {
        onMainFilterChange(null)
        onStatusCapsuleChange(null)
        onClearLinkedOnly()
    } else {
        onStatusCapsuleChange(ItemStatus.LOST)
        onClearLinkedOnly()
    }
}
