/*
 * Lists the date kinds the item form can target, one constant per date field.
 */
package com.example.mythingsapp.ui.screens.addedit

enum class DateTarget { PURCHASE, WARRANTY, SOLD, EXPIRY, START_USING, FINISHED, CUSTOM_REMINDER }
