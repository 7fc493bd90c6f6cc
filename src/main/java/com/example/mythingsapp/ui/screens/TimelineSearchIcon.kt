package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.example.mythingsapp.ui.theme.MtTheme

/**
 * 搜索图标，用于时间轴顶部工具栏。
 */
internal fun TimelineSearchIcon(mtIconSize: Dp): @Composable BoxScope.() -> Unit = {
    Icon(
        Icons.Default.Search,
        "搜索",
        modifier = Modifier.size(mtIconSize),
        tint = MtTheme.colors.textPrimary,
    )
}
