/*
 * Exit transition that pairs with the enter one. The leaving screen slides out by ExitSlideOffset,
 * which returns its full width, so it moves right, and fades to alpha 0; both run for 220 ms.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal val ExitSlideAndFade: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutHorizontally(animationSpec = tween(220), targetOffsetX = ExitSlideOffset) + fadeOut(animationSpec = tween(220), targetAlpha = 0f)
}
