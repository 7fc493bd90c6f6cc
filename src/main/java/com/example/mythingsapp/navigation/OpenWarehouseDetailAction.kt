/*
 * Navigates to the warehouse detail route that NavRoutes.warehouseDetailWithName builds from the
 * name and the icon text; either of these may be null.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class OpenWarehouseDetailAction(private val navController: NavHostController) : (String?, String?) -> Unit {
    override operator fun invoke(warehouseName: String?, warehouseIconText: String?) {
        navController.navigate(NavRoutes.warehouseDetailWithName(warehouseName, warehouseIconText))
    }
}
