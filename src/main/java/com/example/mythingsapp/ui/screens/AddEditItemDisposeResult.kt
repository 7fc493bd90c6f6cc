/*
 * Supplies the cleanup half of a DisposableEffect on the add/edit screen. Compose calls dispose
 * when the effect leaves composition or its keys change, and dispose resets five shared state
 * holders.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.Reminder

class AddEditItemDisposeResult(
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val showLinkItemDialog: MutableState<Boolean>,
    private val costToDelete: MutableState<AdditionalCost?>,
    private val reminderToDelete: MutableState<Reminder?>,
    private val isExiting: MutableState<Boolean>
) : DisposableEffectResult {
    // Reset transient dialog and exit state when the screen leaves composition
    override fun dispose() {
    // Clearing the pending-delete targets to null, along with the flags, keeps the dialogs closed
    // if these holders outlive the composition.
    showDeleteConfirmDialog.value = false
    showLinkItemDialog.value = false
    costToDelete.value = null
    reminderToDelete.value = null
    isExiting.value = false
    
    }
}
