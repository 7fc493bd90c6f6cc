/*
 * When invoked, navigates to the literal reminders route instead of one built by a NavRoutes
 * helper.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class OpenRemindersAction(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate("reminders")
    }
}
