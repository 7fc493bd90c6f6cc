package com.example.mythingsapp.ui.screens

class TimelineDayContentType(
    private val items: List<DateGroup>
) : (Int) -> Any? {
    // Default content type: the item is read, but no content type is assigned
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
