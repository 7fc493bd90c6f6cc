package com.example.mythingsapp.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.database.AppDatabase
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun closeDb() = AppDatabase.closeDatabase()

    @Test
    fun homeShows() {
        rule.onNodeWithText("MT").assertExists()
        rule.onNodeWithContentDescription("首页").assertExists()
        rule.onNodeWithContentDescription("提醒").assertExists()
    }
}
