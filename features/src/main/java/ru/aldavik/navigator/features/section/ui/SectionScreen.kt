/*
 * Registers and draws the screen for one home section. SectionDestination builds a concrete route
 * such as "section/1", and sectionScreen registers the matching pattern and reads the id back as
 * an Int. SectionScreen then loads the feed into a HomeViewModel and lists the chosen category's
 * names.
 */
package ru.aldavik.navigator.features.section.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.aldavik.android.core.feature.nav.Destination
import ru.aldavik.android.core.feature.ui.R
import ru.aldavik.navigator.features.home.ui.HomeViewModel

/**
 * The section with [sectionId]: 0 authors, 1 articles, 2 poems, as on the home screen.
 */
class SectionDestination(sectionId: Int) : Destination {
    override val route = "section/$sectionId"

    companion object {
        /**
         * The placeholder name must match the "sectionId" used by navArgument and getInt in
         * sectionScreen.
         */
        const val ROUTE = "section/{sectionId}"
    }
}

/**
 * Adds the Section screen to the app's NavHost under [SectionDestination.ROUTE].
 */
fun NavGraphBuilder.sectionScreen() {
    composable(
        route = SectionDestination.ROUTE,
        arguments = listOf(navArgument("sectionId") { type = NavType.IntType }),
    ) {
        // A missing bundle gives 0, and Bundle.getInt also returns 0 for an absent key, so both
        // cases open the authors section.
        SectionScreen(sectionId = it.arguments?.getInt("sectionId") ?: 0)
    }
}

/**
 * The items of one home section under its title, loaded as the home feed loads them.
 */
@Composable
fun SectionScreen(sectionId: Int, homeViewModel: HomeViewModel = hiltViewModel()) {
    // Inside a NavHost destination, hiltViewModel() is scoped to this back stack entry. This
    // HomeViewModel is therefore the screen's own and fetches its own feed.
    val state by homeViewModel.state.collectAsState()
    LaunchedEffect(Unit) {
        homeViewModel.getFeed()
    }
    // Any id other than 0 or 1 shows poems: for example, section/7 gives the section_poem title
    // and the courses list.
    val (title, names) = when (sectionId) {
        0 -> R.string.section_author to state.authors?.map { it.name }
        1 -> R.string.section_articles to state.articles?.map { it.name }
        else -> R.string.section_poem to state.courses?.map { it.name }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(title),
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // The spinner sits above the list, and the list still renders. While a list is null it
        // shows no rows, because orEmpty turns null into an empty list.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        LazyColumn {
            items(names.orEmpty()) { name ->
                Text(name, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.onBackground)
            }
        }
    }
}
