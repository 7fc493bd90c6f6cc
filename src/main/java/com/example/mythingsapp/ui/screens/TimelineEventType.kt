/*
 * Kinds of timeline events, each one shown as a filter chip.
 */
package com.example.mythingsapp.ui.screens

enum class TimelineEventType {
    PURCHASE,
    START_USE,
    EXPIRE,
    FINISH,
    SOLD,
    WARRANTY
}
