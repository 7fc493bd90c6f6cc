/*
 * Shows a bottom sheet of six toggle chips for filtering timeline events, and keeps no state of
 * its own. The caller owns both the visibility flag and the selected set. Each chip shows as
 * selected when its type is in selectedEventTypes, and reports taps through onToggleEventType. The
 * sheet's action button calls onClear, and dismissing the sheet calls onDismiss. Chips change only
 * after the caller updates the set it passes back in.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.ui.components.MtBottomSheet
import com.example.mythingsapp.ui.components.MtFilterOptionChip

@Composable
fun EventFilterSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    selectedEventTypes: Set<TimelineEventType>,
    onToggleEventType: (TimelineEventType) -> Unit,
    onClear: () -> Unit
) {
    // When showSheet is false nothing is composed, so the sheet leaves composition entirely and is
    // built anew each time the flag turns true.
    if (showSheet) {
        MtBottomSheet(
            onDismissRequest = onDismiss,
            title = "事件筛选",
            actionText = "清空",
            onActionClick = onClear
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each pair links an enum value to its chip label. With three chips at
                    // weight(1f), each chip gets a third of the row width left after the two 10.dp
                    // gaps.
                    listOf(
                        TimelineEventType.PURCHASE to "买入",
                        TimelineEventType.START_USE to "开始",
                        TimelineEventType.EXPIRE to "到期"
                    ).forEach { (eventType, label) ->
                        MtFilterOptionChip(
                            text = label,
                            selected = eventType in selectedEventTypes,
                            onClick = { onToggleEventType(eventType) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                // This row holds the other three types, so all six enum values get a chip. Any new
                // enum value must be added to one of these lists to appear here.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    listOf(
                        TimelineEventType.FINISH to "用完",
                        TimelineEventType.SOLD to "售出",
                        TimelineEventType.WARRANTY to "保修"
                    ).forEach { (eventType, label) ->
                        MtFilterOptionChip(
                            text = label,
                            selected = eventType in selectedEventTypes,
                            onClick = { onToggleEventType(eventType) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
