/*
 * Groups fixed composable slot lambdas for components: empty RowScope content for action rows with
 * nothing to show, a small close icon for a delete badge, and a clear label for the date-range
 * picker. Each lambda lives in an object and is created once, so callers get the same instance
 * every time.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Shared content lambdas used by the component composables.
 */
internal class ComponentSlots {

    internal object MtScreenLayoutSlots {
        /**
         * Empty content; the top header and bottom sheet objects below hold the same empty slot.
         */
        internal val noActions: @Composable RowScope.() -> Unit = {}
    }

    internal object MtTopHeaderSlots {
        internal val noActions: @Composable RowScope.() -> Unit = {}
    }

    internal object MtBottomSheetSlots {
        internal val noTitleActions: @Composable RowScope.() -> Unit = {}
    }

    internal object ThemePreviewCardSlots {
        /**
         * Draws a 14 dp close icon in the tertiary text color, with 删除 as its content description.
         */
        internal val deleteBadgeIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(14.dp),
                tint = MtTheme.colors.textTertiary,
            )
        }
    }

    internal object DateRangePickerDialogSlots {
        /**
         * Renders text only and handles no clicks itself.
         */
        internal val clearActionText: @Composable RowScope.() -> Unit = {
            Text(
                text = "清空",
                color = MtTheme.colors.primaryDark,
                fontSize = 14.sp,
            )
        }
    }
}
