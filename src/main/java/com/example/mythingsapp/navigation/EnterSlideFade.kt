/*
 * Builds the enter transition for navigation: a 220 ms slide in from the left combined with a 220
 * ms fade in; the scope argument is not used.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EnterSlideFade : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The start offset is a negative quarter of the width, so a 400 px wide screen starts at
        // -100.
        return slideInHorizontally(tween(220)) { fullWidth -> -fullWidth / 4 }.plus(fadeIn(tween(220)))
    }
}
