/*
 * Builds a pop-exit transition that slides the screen a full width off to the right while it fades
 * out; both share one 220 ms tween, so a 1080 px screen ends at x = 1080, fully transparent.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object AddEditPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return (slideOutHorizontally(
      animationSpec = tween(220),
      targetOffsetX = { fullWidth -> fullWidth }
    ) + fadeOut(tween(220)))
  }
}
