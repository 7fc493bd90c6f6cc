/*
 * A no-argument callback that overwrites the shared function-type state with the expirable
 * consumable type, whatever value it held before.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CategoryFunctionType

private class SetExpirableConsumableFunctionType(
    private val selectedFunctionType: MutableState<CategoryFunctionType>
) : () -> Unit {
    override fun invoke() {
        selectedFunctionType.value = CategoryFunctionType.EXPIRABLE_CONSUMABLE
    }
}
