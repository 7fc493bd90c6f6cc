/*
 * Wraps a shared function-type state in a no-argument callback that, when invoked, selects the
 * normal category function type.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CategoryFunctionType

private class SetNormalFunctionType(
    private val selectedFunctionType: MutableState<CategoryFunctionType>
) : () -> Unit {
    override fun invoke() {
        selectedFunctionType.value = CategoryFunctionType.NORMAL
    }
}
