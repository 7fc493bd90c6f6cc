package com.example.mythingsapp.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.database.AppDatabase
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    // Closes the database after the activity is gone, so no query of the screen can meet a closed pool
    @get:Rule(order = 0)
    val closeDb = object : ExternalResource() {
        override fun after() = AppDatabase.closeDatabase()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeShows() {
        rule.onNodeWithText("MT").assertExists()
        rule.onNodeWithContentDescription("首页").assertExists()
        rule.onNodeWithContentDescription("提醒").assertExists()
    }
}
