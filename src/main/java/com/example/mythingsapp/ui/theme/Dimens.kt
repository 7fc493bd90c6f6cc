package com.example.mythingsapp.ui.theme

import androidx.compose.ui.unit.dp

val MtPageHorizontalPadding = 12.dp
val MtPageTopPadding = 2.dp
val MtSectionSpacing = 12.dp
val MtHeaderContentSpacing = 6.dp

val MtTopBarHeight = 38.dp
val MtIconButtonSize = 40.dp
val MtIconSize = 22.dp
val MtSmallIconSize = 20.dp

val MtBottomBarHeight = 52.dp
val MtBottomBarCornerRadius = 28.dp
val MtBottomBarShadowElevation = 4.dp
val MtBottomBarHorizontalPadding = 14.dp
val MtBottomBarItemSpacing = 8.dp
val MtBottomBarBottomPadding = 18.dp
val MtFabSize = 52.dp
val MtFabIconSize = 26.dp
val MtFabSpacing = 12.dp

val MtScrollableBottomPadding = 100.dp

val MtCornerSmall = 10.dp
val MtCornerField = 12.dp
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
