/*
 * Holds route patterns with optional query arguments and builds concrete routes by filling in
 * their placeholders.
 */
package com.example.mythingsapp.navigation

import android.net.Uri

object NavRoutes {
    const val HOME = "home"
    const val TIMELINE = "timeline"
    const val ADD_EDIT = "add_edit?itemId={itemId}"
    const val REMINDERS = "reminders"
    const val RECYCLE_BIN = "recycle_bin"
    const val WAREHOUSE_DETAIL = "warehouse_detail?name={warehouseName}&icon={warehouseIconText}"
    const val LABEL_MANAGEMENT = "label_management"
    const val STATISTICS = "statistics"
    const val ABOUT_MYTHINGS = "about_mythings"
    const val SETTINGS = "settings"

    /**
     * A null id becomes -1, so null gives "add_edit?itemId=-1" and 5 gives "add_edit?itemId=5".
     */
    fun addEditWithId(itemId: Long?) = ADD_EDIT.replace("{itemId}", itemId?.toString() ?: "-1")

    /**
     * Both values are URI-encoded so characters like spaces or & can't break the query. A null
     * name becomes the __UNASSIGNED__ marker, and a null icon becomes an empty value.
     */
    fun warehouseDetailWithName(warehouseName: String?, warehouseIconText: String?) =
        WAREHOUSE_DETAIL
            .replace("{warehouseName}", Uri.encode(warehouseName ?: "__UNASSIGNED__"))
            .replace("{warehouseIconText}", Uri.encode(warehouseIconText ?: ""))
}
