/*
 * Tests the settings screen through MainActivity, and the Settings store on its own. Native
 * graphics make the screenshot real, so the background colour tells light from dark. The second
 * test checks that a fresh store reads the mode the previous one wrote.
 */
package ru.aldavik.navigator

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import ru.aldavik.datastore.settings.Settings

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun backgroundLuminance(): Float {
        rule.waitForIdle()
        // Samples x=2 at half height, near the left edge, as the background; a luminance above 0.5
        // counts as light and below as dark.
        return Color.luminance(screenshot(rule.activity).let { it.getPixel(2, it.height / 2) })
    }

    @Test
    fun settingsChangeModeAndExitAccount() {
        rule.onNode(tab("Settings")).performClick()
        // Two nodes carry the text: the tab label and one on the opened screen.
        rule.onAllNodesWithText("Settings").assertCountEquals(2)
        listOf("Change mode", "Exit account", "Delete account").forEach {
            // performScrollTo fails when no node has the text, so this loop asserts that all three
            // items exist.
            rule.onNodeWithText(it).performScrollTo()
        }
        assertTrue(backgroundLuminance() > 0.5f)

        rule.onNodeWithText("Change mode").performScrollTo().performClick()
        // The click reaches the injected store, read here from the activity.
        assertTrue(rule.activity.settings.isDarkMode.value)
        assertTrue(backgroundLuminance() < 0.5f)

        rule.onNodeWithText("Exit account").performScrollTo().performClick()
        rule.onNode(tab("Home")).assertIsSelected()
        rule.onNodeWithText("Change mode").assertDoesNotExist()
    }

    @Test
    fun theModeSetIsReadBackByANewStore() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both values in turn, so the test covers a change whatever the starting value is.
        listOf(true, false).forEach { dark ->
            Settings(context).setDarkMode(dark)
            // A new store reads the file at construction; apply updates the in-memory preferences
            // at once, so no wait is needed.
            assertEquals(dark, Settings(context).isDarkMode.value)
        }
    }
}
