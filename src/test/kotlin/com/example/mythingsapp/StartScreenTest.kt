/*
 * Native graphics mode makes view.draw paint real pixels. The saved PNG therefore holds what the
 * activity drew once the home text appeared and Compose went idle.
 */
package com.example.mythingsapp

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity on a fresh database, its first screen written to target/start-screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenTest {
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsAndWritesAPicture() {
        rule.onNodeWithText("MT").assertExists()
        val file = File("target/start-screen.png")
        // Drawing runs on the UI thread after Compose is idle, when the decor view has the
        // laid-out size the bitmap needs.
        rule.runOnIdle {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Only a non-empty file is checked, not the picture's content.
        assertTrue(file.length() > 0)
    }
}
