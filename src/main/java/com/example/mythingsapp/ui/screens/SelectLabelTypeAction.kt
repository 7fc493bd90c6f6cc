/*
 * Click handler of one label-type pill: switches the view model to that pill's type.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.viewmodel.LabelViewModel

internal class SelectLabelTypeAction(
    private val viewModel: LabelViewModel,
    private val type: LabelType
) : () -> Unit {
    override fun invoke() {
        viewModel.selectType(type)
    }
}
