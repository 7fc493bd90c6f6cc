package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

/**
 * Holds the state and callbacks that handle a click on the LOST status capsule. Exposes `invoke`.
 */
internal class LostStatusClick(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) : Function0<Unit> {
    /**
     * If LOST is already selected, clears the filters; otherwise selects it. Either way it clears the linked-only filter.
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
