package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

/**
 * Contenedora de HomeStatusCapsuleClick que agrupa estados y callbacks y gestiona el clic en una cápsula de estado. Expone `invoke`.
 */
internal class HomeStatusCapsuleClick(
    private val selected: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val status: ItemStatus?
) : Function0<Unit> {
    /**
     * Si la cápsula ya está seleccionada limpia los filtros; si no, selecciona su estado.
     */
    override fun invoke(): Unit = if (selected) {
        onMainFilterChange(null)
        onStatusCapsuleChange(null)
    } else {
        onStatusCapsuleChange(status)
    }
}
