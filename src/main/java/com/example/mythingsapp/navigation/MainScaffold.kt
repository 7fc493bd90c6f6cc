/*
 * Lays out the main screen as a full-size, theme-colored Box. The page content fills it, an
 * optional bottom navigation bar floats at the bottom center above the system navigation bar, and
 * a toast host sits on top. Taps on the bar navigate through the NavHostController, saving and
 * restoring per-tab state.
 */
package com.example.mythingsapp.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.example.mythingsapp.ui.components.MtToastHost
import com.example.mythingsapp.ui.theme.MtTheme

@Composable
fun MainScaffold(
    navController: NavHostController,
    showBottomBar: Boolean,
    currentRoute: String?,
    onAddClick: () -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MtTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted first, so the bar and toast host, emitted later in the same Box, draw on top of
        // the content.
        content(Modifier.fillMaxSize())

        if (showBottomBar) {
            BottomNavigationBar(
                currentRoute = currentRoute,
                onNavigate = { route ->
                    navController.navigate(route) {
                        // Pops back to the start destination and saves the popped screens' state,
                        // so switching tabs doesn't grow the back stack.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // launchSingleTop prevents a second copy of the target, and restoreState
                        // brings back the state saved when it was left.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                onAddClick = onAddClick,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 36.dp)
            )
        }

        // Emitted last so toasts appear above both the content and the bar.
        MtToastHost()
    }
}
