/*
 * Enter transition for navigation destinations. The entering screen slides in from one full width
 * to the right, because the offset lambda returns the width itself, and fades in from alpha 0;
 * both run for 220 ms.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal val EnterSlideAndFade: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(animationSpec = tween(220), initialOffsetX = { it }) + fadeIn(animationSpec = tween(220), initialAlpha = 0f)
}
