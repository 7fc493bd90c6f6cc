package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

/**
 * Holds the state and callbacks that handle a click on a status capsule. Exposes `invoke`.
 */
internal class HomeStatusCapsuleClick(
    private val selected: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val status: ItemStatus?
) : Function0<Unit> {
    /**
     * If the capsule is already selected, clears the filters; otherwise selects its status.
     */
    override fun invoke(): Unit = if (selected) {
        onMainFilterChange(null)
        onStatusCapsuleChange(null)
    } else {
        onStatusCapsuleChange(status)
    }
}
