/*
 * Shows one full-width row naming the main item a cost is linked to, with a minus button that
 * passes that link back for removal.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * 封装关联成本条目的一行展示与移除动作
 */
@Composable
@Suppress("ktlint:standard:function-naming")
internal fun ColumnScope.CostLinkRowContent(
    mainItem: Item,
    onRemoveLinkClick: (CostLink) -> Unit,
    mainItemLink: CostLink,
) {
    Row(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // Weight 1f makes the label fill whatever width the button leaves, so the button stays at
        // the row's end.
        androidx.compose.material3.Text(
            text = "已关联至：${mainItem.name}",
            modifier = androidx.compose.ui.Modifier.weight(1f),
            color = MtTheme.colors.textPrimary,
            fontSize = 15.sp,
        )
        // The button removes nothing itself; it only hands mainItemLink to onRemoveLinkClick.
        SmallCircleMinusButton(onClick = { onRemoveLinkClick(mainItemLink) })
    }
}
