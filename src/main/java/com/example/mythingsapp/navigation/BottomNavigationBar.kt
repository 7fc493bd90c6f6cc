/*
 * Draws a floating bottom bar: a rounded card with four route icons, plus a separate circular add
 * button beside it, both aligned to the bottom center of the caller's box. Which icon is
 * highlighted comes only from comparing currentRoute with each item's route string, so the bar
 * keeps no selection state of its own. A tap on an unselected icon passes its route to onNavigate,
 * and the add button calls onAddClick. The caller must then supply the new currentRoute for the
 * highlight to move. Sizes, spacing, elevation and most colors come from theme values.
 */
package com.example.mythingsapp.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PieChart
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtBottomBarCornerRadius
import com.example.mythingsapp.ui.theme.mtBottomBarHeight
import com.example.mythingsapp.ui.theme.mtBottomBarHorizontalPadding
import com.example.mythingsapp.ui.theme.mtBottomBarItemSpacing
import com.example.mythingsapp.ui.theme.mtBottomBarShadowElevation
import com.example.mythingsapp.ui.theme.mtFabIconSize
import com.example.mythingsapp.ui.theme.mtFabSize
import com.example.mythingsapp.ui.theme.mtFabSpacing
import com.example.mythingsapp.ui.theme.mtIconButtonSize
import com.example.mythingsapp.ui.theme.mtIconSize

/**
 * A null currentRoute matches no item, so no icon is highlighted; the modifier applies only to the
 * outer Box.
 */
@Composable
fun BottomNavigationBar(
    currentRoute: String?,
    onNavigate: (String) -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Local to this function; label is used only as the icon's content description and is never
    // shown as text.
    data class NavItem(
        val route: String,
        val icon: ImageVector,
        val label: String
    )

    // Rebuilt on every recomposition, and list order is the left-to-right display order. The route
    // strings must equal what the caller passes as currentRoute, or no icon will ever be
    // highlighted.
    val navItems = listOf(
        NavItem("home", Icons.Outlined.Home, "首页"),
        NavItem("statistics", Icons.Filled.PieChart, "统计"),
        NavItem("timeline", Icons.Filled.Timeline, "时间轴"),
        NavItem("settings", Icons.Outlined.Settings, "设置")
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        /**
         * spacedBy places mtFabSpacing between the nav card and the add button.
         */
        Row(
            horizontalArrangement = Arrangement.spacedBy(mtFabSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Navigation Items
            Surface(
                modifier = Modifier.height(mtBottomBarHeight),
                shape = RoundedCornerShape(mtBottomBarCornerRadius),
                color = MtTheme.colors.card,
                shadowElevation = mtBottomBarShadowElevation
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = mtBottomBarHorizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(mtBottomBarItemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    navItems.forEach { item ->
                        val isSelected = currentRoute == item.route
                        // Each loop iteration gets its own remembered source, tied to its position
                        // in the loop, which holds while the list keeps a fixed length and order.
                        // Passing indication = null with it removes the ripple on tap.
                        val interactionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .size(mtIconButtonSize)
                                .background(
                                    color = if (isSelected) MtTheme.colors.selectedBg else Color.Transparent,
                                    shape = CircleShape
                                )
                                .clickable(interactionSource = interactionSource, indication = null) {
                                    // A tap on the already selected icon is ignored, so the
                                    // current route is not navigated to again. For example, with
                                    // currentRoute "home", tapping home does nothing, while
                                    // tapping settings calls onNavigate("settings").
                                    if (!isSelected) onNavigate(item.route)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // A selected icon is tinted selectedText on a selectedBg circle, and
                            // the others use textSecondary on a transparent background.
                            Icon(
                                imageVector = item.icon,
                                contentDescription = item.label,
                                modifier = Modifier.size(mtIconSize),
                                tint = if (isSelected) MtTheme.colors.selectedText else MtTheme.colors.textSecondary
                            )
                        }
                    }
                }
            }

            // FAB
            Surface(
                modifier = Modifier.size(mtFabSize),
                shape = CircleShape,
                color = MtTheme.colors.selectedBg,
                shadowElevation = mtBottomBarShadowElevation
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // fillMaxSize makes the whole mtFabSize circle respond to taps, not just the
                // smaller icon, again with no ripple.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = interactionSource, indication = null, onClick = onAddClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The white tint is fixed rather than taken from the theme, and it sits on the
                    // selectedBg fill.
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "添加物品",
                        modifier = Modifier.size(mtFabIconSize),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
