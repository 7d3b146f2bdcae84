/*
 * Tests the search screen in two ways. Through MainActivity it types text, switches chips and
 * opens a section. Directly on SearchViewModel it checks that each chip action loads only its own
 * category. The helpers find chips and tabs as selectable nodes, which tells them apart from list
 * text with the same words.
 */
package ru.aldavik.navigator

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ru.aldavik.android.core.feature.components.core.models.SectionType
import ru.aldavik.navigator.features.home.ui.HomeState
import ru.aldavik.navigator.features.search.ui.SearchViewAction
import ru.aldavik.navigator.features.search.ui.SearchViewModel

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Chips are selectable nodes, so this skips list entries that share the label.
     */
    private fun chip(label: String) = rule.onNode(hasText(label) and isSelectable())

    @Test
    fun searchFiltersByTextAndChipAndOpensASection() {
        rule.onNode(tab("Search")).performClick()
        // The screen's text field is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextInput("pushkin")
        rule.onNodeWithText("Alexander Pushkin").assertExists()
        rule.onNodeWithText("Mikhail Lermontov").assertDoesNotExist()

        // Clearing the query before picking a chip keeps the text filter out of the chip check.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        chip("Authors").performClick()
        rule.onNodeWithText("Mikhail Lermontov").assertExists()
        rule.onNodeWithText("The Sail").assertDoesNotExist()
        // All loses its mark once another chip is picked.
        chip("Authors").assertIsSelected()
        chip("All").assertIsNotSelected()

        rule.onNode(hasSetTextAction()).performTextReplacement("zzz")
        rule.onNodeWithText("Nothing found").assertExists()

        rule.onNode(hasSetTextAction()).performTextReplacement("")
        // The non-selectable match picks the section header, not the chip with the same label.
        rule.onNode(hasText("Poems") and !isSelectable()).performScrollTo().performClick()
        rule.waitUntilAtLeastOneExists(hasText("Silentium"), 5_000)
        rule.onNodeWithText("Alexander Pushkin").assertDoesNotExist()
    }

    @Test
    fun eachChipLoadsOnlyItsCategoryAndIsTheOneMarked() {
        // This fake's remote calls throw; the test checks only which lists end up non-null and
        // which chip is marked.
        val viewModel = SearchViewModel(FakeFeed(HomeState(), null))
        SectionType.entries.forEach { type ->
            viewModel.onAction(SearchViewAction.OnSectionItemClick(type))
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.state.value
            // ALL is expected to fill all three lists, and every other type only its own.
            val all = type == SectionType.ALL
            assertEquals(all || type == SectionType.COMPANY, state.companies != null)
            assertEquals(all || type == SectionType.ARTICLE, state.articles != null)
            assertEquals(all || type == SectionType.COURSE, state.courses != null)
            // Exactly one chip, the one just clicked, may be selected after each action.
            assertEquals(listOf(type), state.filterList.filter { it.sectionSelected }.map { it.sectionType })
        }
    }
}
