package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class OpenWarehouseDetailAction(private val navController: NavHostController) : (String?, String?) -> Unit {
    override operator fun invoke(category: String?, warehouseName: String?) {
        navController.navigate(NavRoutes.warehouseDetailWithName(category, warehouseName))
    }
}
