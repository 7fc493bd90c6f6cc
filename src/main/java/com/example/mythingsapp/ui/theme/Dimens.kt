/*
 * Holds fixed dp sizes shared by the Compose screens: page padding, top and bottom bars, floating
 * action button, corners, form fields and floating bottom buttons. Each value is a top-level
 * constant, so changing one changes every screen that reads it.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.ui.unit.dp

val mtPageHorizontalPadding = 12.dp
val mtPageTopPadding = 2.dp
val MtSectionSpacing = 12.dp
val MtHeaderContentSpacing = 6.dp

val mtTopBarHeight = 38.dp
val mtIconButtonSize = 40.dp
val mtIconSize = 22.dp
val MtSmallIconSize = 20.dp

val mtBottomBarHeight = 52.dp
val mtBottomBarCornerRadius = 28.dp
val mtBottomBarShadowElevation = 4.dp
val mtBottomBarHorizontalPadding = 14.dp
val mtBottomBarItemSpacing = 8.dp
val MtBottomBarBottomPadding = 18.dp
val mtFabSize = 52.dp
val mtFabIconSize = 26.dp
val mtFabSpacing = 12.dp

/**
 * At 100 dp this is larger than the bottom bar height plus its bottom padding (52 + 18 = 70 dp).
 */
val mtScrollableBottomPadding = 100.dp

val MtCornerSmall = 10.dp
val mtCornerField = 12.dp
val MtCornerCard = 20.dp
val MtCornerPill = 28.dp

val MtFieldHeight = 52.dp
val MtSwitchRowHeight = 56.dp
val MtMultilineFieldHeight = 92.dp

val MtImagePickerSize = 72.dp

val MtCardPadding = 16.dp
val MtFieldSpacing = 12.dp
val MtSectionTitleBottomSpacing = 8.dp

val MtFloatingBottomButtonHeight = 52.dp
val MtFloatingBottomPadding = 24.dp
val MtFloatingBottomContentPadding = 132.dp
val MtFloatingBottomButtonSpacing = 12.dp
