/*
 * Wraps ModalBottomSheet with the app's card colour and drag handle, and lays out the caller's
 * content in a full-width column. skipPartiallyExpanded makes the sheet open straight to full
 * height, with no half-open stop.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.example.mythingsapp.ui.theme.MtTheme

/** The modal sheet that [MtBottomSheet] and the other bottom sheets draw into. */
@Composable
fun MtBottomSheetShell(
    onDismissRequest: () -> Unit,
    horizontalPadding: Dp,
    topPadding: Dp,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MtTheme.colors.card,
        dragHandle = { MtBottomSheetDragHandle() }
    ) {
        // Padding is applied on start, top and end only. No bottom padding is added here, so the
        // content reaches the sheet's lower edge.
        Column(modifier = Modifier.fillMaxWidth().padding(start = horizontalPadding, top = topPadding, end = horizontalPadding), content = content)
    }
}
