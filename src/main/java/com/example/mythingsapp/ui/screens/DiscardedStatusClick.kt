package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

/**
 * Holds the state and callbacks that handle a click on the DISCARDED status capsule. Exposes `invoke`.
 */
internal class DiscardedStatusClick(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) : Function0<Unit> {
    /**
     * If DISCARDED is already selected, clears the filters; otherwise selects it. Either way it clears the linked-only filter.
     */
    override fun invoke(): Unit = if (selectedStatusCapsule == ItemStatus.DISCARDED && !showLinkedOnly) {
        onMainFilterChange(null)
        onStatusCapsuleChange(null)
        onClearLinkedOnly()
    } else {
        onStatusCapsuleChange(ItemStatus.DISCARDED)
        onClearLinkedOnly()
    }
}
