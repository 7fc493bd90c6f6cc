/*
 * Navigates to the route built by NavRoutes.addEditWithId for the given id.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

class NavigateToAddEdit(private val navController: NavHostController) : Function1<Long, Unit> {
    override operator fun invoke(id: Long) {
        this.navController.navigate(NavRoutes.addEditWithId(id))
    }
}
