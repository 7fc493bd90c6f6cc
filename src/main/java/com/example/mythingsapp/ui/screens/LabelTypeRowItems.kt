/*
 * Emits a row of six pill-shaped label-type choices into a lazy list, one item per type in a fixed
 * order. Each pill compares its type with the shared selected state to choose its background, text
 * color and weight. A tap runs SelectLabelTypeAction with the view model and that pill's type.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.theme.MtTheme

internal class LabelTypeRowItems(
    private val selectedType: State<com.example.mythingsapp.data.LabelType>,
    private val viewModel: com.example.mythingsapp.viewmodel.LabelViewModel) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // This order is the on-screen order, and the list is rebuilt on every invoke.
        val types = listOf(
            com.example.mythingsapp.data.LabelType.CATEGORY,
            com.example.mythingsapp.data.LabelType.WAREHOUSE,
            com.example.mythingsapp.data.LabelType.PURCHASE_PLATFORM,
            com.example.mythingsapp.data.LabelType.ITEM_SOURCE,
            com.example.mythingsapp.data.LabelType.PAYER,
            com.example.mythingsapp.data.LabelType.SOLD_PLATFORM
        )
        // Every type gets the same null content type, and because no key is given, items are
        // identified by their position.
        scope.items(items = types, contentType =  object : Function1<com.example.mythingsapp.data.LabelType, Any?> {
            override fun invoke(item: com.example.mythingsapp.data.LabelType): Any? {
                return null
            }
        }) {
                type ->
                    val isSelected = selectedType.value == type
                    val bgColor = if (isSelected) MtTheme.colors.subtleSelectedBg else MtTheme.colors.card
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier
                            .clip(androidx.compose.foundation.shape.RoundedCornerShape(50.dp))
                            .background(bgColor)
                            .clickable(
                                interactionSource = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                                indication = null
                            ) { 
                                SelectLabelTypeAction(viewModel, type)()
                            }
                            .padding(horizontal = 16.dp)
                            .height(36.dp),
                        contentAlignment = androidx.compose.ui.Alignment.Center
                    ) {
                        Text(
                            text = type.categoryName,
                            color = if (isSelected) MtTheme.colors.subtleSelectedText else MtTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                        )
                    }
        }
    }
}
