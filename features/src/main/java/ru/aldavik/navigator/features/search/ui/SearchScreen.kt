/*
 * Draws the search screen and passes its events on. SearchScreen gets SearchViewModel from Hilt,
 * loads all data once, then turns each view-model effect into one of the caller's navigation
 * callbacks. Search builds a text field, filter chips and up to three result groups from
 * SearchState, and sends every input back as a SearchViewAction.
 */
package ru.aldavik.navigator.features.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.aldavik.android.core.feature.components.core.Section
import ru.aldavik.android.core.feature.components.core.models.SectionType
import ru.aldavik.android.core.feature.ui.R as CoreR

@Composable
internal fun SearchScreen(
    snackbarHostState: SnackbarHostState,
    onSectionClick: (Int) -> Unit,
    onCardClick: (Long) -> Unit,
    onMainScreenClick: () -> Unit,
    searchViewModel: SearchViewModel = hiltViewModel(),
) {
    val state by searchViewModel.state.collectAsState()
    // Keyed on Unit, this runs once when the screen enters composition and is cancelled when it
    // leaves. getAll() finishes before effects are collected because both run in order in one
    // coroutine, and collect never returns.
    LaunchedEffect(Unit) {
        searchViewModel.getAll()
        searchViewModel.effects.collect { effect ->
            when (effect) {
                SearchViewEffect.GoToMainScreen -> onMainScreenClick()
                is SearchViewEffect.OnSectionClick -> onSectionClick(effect.sectionId)
                is SearchViewEffect.OnCardClick -> onCardClick(effect.cardId)
            }
        }
    }
    // The Box stacks its children, so the centred spinner is drawn over the results and not above
    // them.
    Box(contentAlignment = Alignment.Center) {
        Search(state, searchViewModel::onAction)
        AnimatedVisibility(visible = state.isLoading) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun Search(state: SearchState, onAction: (SearchViewAction) -> Unit) {
    // The typed text lives here and not in SearchState, and rememberSaveable keeps it across
    // recreation. The field shows each keystroke at once, while OnSearchChange passes the same
    // value to the view model.
    var searchText by rememberSaveable { mutableStateOf("") }
    // Modifier order matters here. The background comes before padding, so it fills the padded
    // margin. The padding comes after verticalScroll, so the margin scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = searchText,
            onValueChange = {
                searchText = it
                onAction(SearchViewAction.OnSearchChange(it))
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one chip per filter entry. Whether a chip is selected comes only from the
            // view model's sectionSelected, and a tap just reports the chip's sectionType.
            state.filterList.forEach { item ->
                FilterChip(
                    selected = item.sectionSelected,
                    onClick = { onAction(SearchViewAction.OnSectionItemClick(item.sectionType)) },
                    label = { Text(stringResource(item.sectionType.label())) },
                )
            }
        }
        // The empty message comes above the sections. When every list is null or empty, the
        // sections below draw nothing, so this text is all that shows.
        if (state.isEmpty) {
            Text(stringResource(R.string.search_empty), color = MaterialTheme.colorScheme.onBackground)
        }
        // A null list is a category that the current filter hides.
        SearchSection(0, CoreR.string.section_author, state.companies?.map { it.name }, onAction)
        // The ids 0, 1 and 2 are what SectionScreen reads back from the route: 0 means authors, 1
        // articles, and any other id poems. Changing the ids on one side only opens the wrong
        // list.
        SearchSection(1, CoreR.string.section_articles, state.articles?.map { it.name }, onAction)
        SearchSection(2, CoreR.string.section_poem, state.courses?.map { it.name }, onAction)
        // This sends an action instead of calling onMainScreenClick. Navigation happens only when
        // a GoToMainScreen effect reaches the collector above.
        TextButton(onClick = { onAction(SearchViewAction.OnMainScreenClick) }) {
            Text(stringResource(R.string.search_main_screen_btn))
        }
    }
}

@Composable
private fun SearchSection(sectionId: Int, title: Int, names: List<String>?, onAction: (SearchViewAction) -> Unit) {
    // A null list and an empty list both draw nothing, not even the header. isNullOrEmpty also
    // smart-casts names to non-null for the loop below.
    if (names.isNullOrEmpty()) return
    Section(title = title, onClick = { onAction(SearchViewAction.OnSectionClick(sectionId)) })
    names.forEach { Text(it, color = MaterialTheme.colorScheme.onBackground) }
}

/**
 * This when has no else branch, so adding a SectionType breaks compilation here until the new
 * value gets a label.
 */
private fun SectionType.label() = when (this) {
    SectionType.ALL -> R.string.search_filter_all
    SectionType.COMPANY -> R.string.search_filter_company
    SectionType.ARTICLE -> R.string.search_filter_article
    SectionType.COURSE -> R.string.search_filter_course
}
