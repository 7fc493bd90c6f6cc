package com.example.mythingsapp.ui.screens

/**
 * Describes why the Timeline screen has no visible events.
 */
enum class TimelineEmptyStateType {
    /** There are no timeline events at all. */
    NO_EVENTS,
    /** None of the events match. */
    NO_MATCHING_EVENTS
}
