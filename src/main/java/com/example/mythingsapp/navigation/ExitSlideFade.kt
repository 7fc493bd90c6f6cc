/*
 * Builds the exit transition for navigation: a 220 ms slide out toward the left combined with a
 * 220 ms fade out; the scope argument is not used.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ExitSlideFade : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The target offset is a negative quarter of the width, so a 400 px wide screen ends at
        // -100 as it fades.
        return slideOutHorizontally(tween(220)) { fullWidth -> -fullWidth / 4 }.plus(fadeOut(tween(220)))
    }
}
