/*
 * Builds the home feed screen. HomeScreen takes a view model from Hilt, follows its state and its
 * one-shot effects, and draws the stateless Home layout with a loading spinner over it. Home shows
 * an article carousel, then three titled sections, each followed by a horizontal row of author,
 * article or course cards. A section click goes to the view model through onAction, and the view
 * model answers with effects that HomeScreen turns into snackbars or navigation callbacks.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.aldavik.android.core.feature.components.core.Carousel
import ru.aldavik.android.core.feature.components.core.Section
import ru.aldavik.android.core.feature.components.core.models.Carousel
import ru.aldavik.android.core.feature.ui.R
import ru.aldavik.android.core.feature.ui.UiModePreviews
import ru.aldavik.navigator.theme.NavigatorThemeInfinite

@Composable
fun HomeScreen(
    snackbarHostState: SnackbarHostState,
    homeViewModel: HomeViewModel = hiltViewModel(),
    onCardClick: (Long) -> Unit = {},
    onSectionClick: (Int) -> Unit = {},
) {
    // Each new state value recomposes the screen, so Home and the spinner always show the latest
    // feed and loading flag.
    val state by homeViewModel.state.collectAsState()
    // The Unit key runs this block once per entry into composition. getFeed runs first in the same
    // coroutine, so effects are collected only after that call returns.
    LaunchedEffect(Unit) {
        homeViewModel.getFeed()
        homeViewModel.effects.collect { effect ->
            when (effect) {
                is HomeViewEffect.ShowError -> snackbarHostState.showSnackbar(effect.errorMessage)
                is HomeViewEffect.OnCardClick -> onCardClick(effect.cardId)
                is HomeViewEffect.OnSectionClick -> onSectionClick(effect.sectionId)
            }
        }
    }
    // This Scaffold sets no snackbarHost, so ShowError snackbars appear only where the caller
    // attaches snackbarHostState to a host.
    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Home is drawn first and the spinner after it, so the spinner sits centered on top of
            // the content while isLoading is true.
            Home(state, homeViewModel::onAction)
            AnimatedVisibility(visible = state.isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}
@Composable
private fun Home(state: HomeState, onAction: (HomeViewAction) -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null article list skips the carousel entirely, while an empty list still draws one
        // with no items. Each article is mapped field by field into a Carousel model.
        state.articles
            ?.let { list -> list.map { Carousel(it.id, it.name, it.description, it.image) } }
            ?.let {
                Carousel(modifier = Modifier.clickable(onClick = {}), it)
            }
        // The ids passed to OnSectionClick are 0 for authors, 1 for articles and 2 for poems.
        // remember(onAction) keeps the same lambda across recompositions until onAction changes.
        Section(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 30.dp),
            title = R.string.section_author,
            onClick = remember(onAction) { { onAction(HomeViewAction.OnSectionClick(0)) } })
        LazyRow(
            modifier = Modifier
                .padding(top = 18.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // orEmpty turns null authors into an empty row. With key = null, items are keyed by
            // position, so reordering the list reuses cards by index.
            state.authors.orEmpty().let { list ->
                items(
                    items = list,
                    key = null,
                    contentType = { null },
                    itemContent = { author ->
                        AuthorCard(backedId = author.id, name = author.name)
                    }
                )
            }
        }
        Section(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 36.dp),
            R.string.section_articles,
            onClick = remember(onAction) { { onAction(HomeViewAction.OnSectionClick(1)) } })
        LazyRow(
            modifier = Modifier
                .padding(top = 18.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // This is the same articles list that feeds the carousel above, so one article appears
            // in both places.
            state.articles.orEmpty().let { articles ->
                items(
                    items = articles,
                    key = null,
                    contentType = { null },
                    itemContent = { art ->
                        ArticleCard(
                            id = art.id,
                            name = art.name,
                            description = art.description,
                            image = art.image
                        )
                    }
                )
            }
        }
        Section(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 36.dp),
            R.string.section_poem,
            onClick = remember(onAction) { { onAction(HomeViewAction.OnSectionClick(2)) } })
        LazyRow(
            modifier = Modifier
                .padding(top = 18.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Courses show only their name, because every card gets image = null.
            state.courses.orEmpty().let { list ->
                items(
                    items = list,
                    key = null,
                    contentType = { null },
                    itemContent = { course ->
                        CoursesCard(name = course.name, image = null)
                    }
                )
            }
        }
    }

}

/**
 * The preview wraps nothing in the theme, so it renders an empty themed surface.
 */
@UiModePreviews
@Composable
private fun Preview() {
    NavigatorThemeInfinite {
    }
}
