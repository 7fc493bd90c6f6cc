/*
 * Callback that opens an item for editing by navigating to the add/edit route that
 * NavRoutes.addEditWithId builds from the item's id.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

import com.example.mythingsapp.data.Item

internal class OpenEditItem(private val navController: NavHostController) : (Item) -> Unit {
    override operator fun invoke(item: Item) {
        navController.navigate(NavRoutes.addEditWithId(item.id))
    }
}
