/*
 * Click callback that sets the pending new label's function type to EXPIRABLE_CONSUMABLE in
 * its state holder. It writes only the holder it is given.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CategoryFunctionType

internal class SelectExpirableFunctionType(
    private val selectedNewLabelFunctionType: MutableState<CategoryFunctionType>
) : Function0<Unit> {
    override fun invoke() {
        selectedNewLabelFunctionType.value = CategoryFunctionType.EXPIRABLE_CONSUMABLE
    }
}
