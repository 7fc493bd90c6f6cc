/*
 * A no-argument callback that sets the shared function-type state to the sized type; calling it
 * again changes nothing further.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CategoryFunctionType

private class SetSizedFunctionType(
    private val selectedFunctionType: MutableState<CategoryFunctionType>
) : () -> Unit {
    override fun invoke() {
        selectedFunctionType.value = CategoryFunctionType.SIZED
    }
}
