/*
 * Stores the chosen status, or null, in the Compose MutableState it holds, so composables that
 * read that state recompose with the new selection.
 */
package com.example.mythingsapp.navigation

import androidx.compose.runtime.MutableState

import com.example.mythingsapp.data.ItemStatus

internal class SetStatusCapsuleAction(private val selectedStatusCapsuleDelegate: MutableState<ItemStatus?>) : (ItemStatus?) -> Unit {
    override operator fun invoke(value: ItemStatus?) {
        selectedStatusCapsuleDelegate.value = value
    }
}
