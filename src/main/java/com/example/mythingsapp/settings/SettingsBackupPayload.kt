/*
 * Converts display settings to and from backup JSON. Decoding rewrites a retired layout value
 * before Gson maps the object, then drops a dangling theme selection.
 */
package com.example.mythingsapp.settings

import com.example.mythingsapp.data.DisplaySettings
import com.google.gson.Gson
import com.google.gson.JsonParser

internal const val DISPLAY_SETTINGS_BACKUP_FILE = "display_settings.json"

internal fun encodeDisplaySettingsBackup(gson: Gson, settings: DisplaySettings): String {
    return gson.toJson(settings)
}

internal fun decodeDisplaySettingsBackup(gson: Gson, json: String): DisplaySettings {
    // Fails if the backup's top level is not a JSON object.
    val root = JsonParser.parseString(json).asJsonObject
    val homeLayout = root.get("homeLayout")
        ?.takeUnless { it.isJsonNull }
        ?.asString
    // Older backups may still carry the retired COMPACT layout.
    if (homeLayout == "COMPACT") {
        root.addProperty("homeLayout", "DEFAULT")
    }
    return sanitizeDisplaySettings(gson.fromJson(root, DisplaySettings::class.java)!!)
}

internal fun sanitizeDisplaySettings(settings: DisplaySettings): DisplaySettings {
    // With no selection there is nothing to check, so the settings return unchanged.
    val selectedId = settings.selectedCustomThemeId ?: return settings
    val selectedExists = settings.customThemes.any { it.id == selectedId }
    // A selected id that matches no entry in customThemes is cleared to null.
    return if (selectedExists) settings else settings.copy(selectedCustomThemeId = null)
}
