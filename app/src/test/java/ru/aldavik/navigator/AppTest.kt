/*
 * Tests the bottom bar through the real activity: all three tabs show, and a click on a tab opens
 * a screen with its own text. The tab matcher is shared with the other test files.
 */
package ru.aldavik.navigator

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A bottom bar item, told apart from a screen text with the same words. */
fun tab(label: String) = hasText(label) and isSelectable()

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun bottomBarOpensEachTab() {
        listOf("Home", "Search", "Settings").forEach { rule.onNode(tab(it)).assertIsDisplayed() }
        rule.onNode(tab("Search")).performClick()
        // These texts serve as markers that the clicked tab's screen is the one now shown.
        rule.onNodeWithText("To the main screen").assertExists()
        rule.onNode(tab("Settings")).performClick()
        rule.onNodeWithText("Change mode").assertExists()
    }
}
