/*
 * Supplies the search feature's bottom-bar entry and registers its screen in the navigation graph.
 * The caller passes in the graph builder and the snackbar state. The injected Navigator turns the
 * screen's callbacks into route changes toward a section or the home destination.
 */
package ru.aldavik.navigator.features.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import javax.inject.Inject
import ru.aldavik.android.core.feature.nav.Navigator
import ru.aldavik.android.core.feature.ui.NavProvider
import ru.aldavik.navigator.features.home.nav.HomeDestination
import ru.aldavik.navigator.features.search.nav.R
import ru.aldavik.navigator.features.search.nav.SearchDestination
import ru.aldavik.navigator.features.section.ui.SectionDestination
import se.ansman.dagger.auto.AutoBindIntoSet

@AutoBindIntoSet
public class SearchNavProvider @Inject constructor(
  private val navigator: Navigator,
) : NavProvider {
  /**
   * Uses the same SearchDestination.route that graph registers, so the bar item and the screen
   * resolve to one destination.
   */
  override val navBarItem: NavProvider.BottomBarItem =
      NavProvider.BottomBarItem(
          index = 1,
          labelRes = R.string.search_bottomnav_label,
          icon = Icons.Outlined.Search,
          route = SearchDestination.route,
          isMore = false
      )

  override fun graph(builder: NavGraphBuilder, snackbarHostState: SnackbarHostState) {
    builder.composable(route = SearchDestination.route) {
      SearchScreen(
          snackbarHostState = snackbarHostState,
          onSectionClick = { sectionId ->
              navigator.navigate(SectionDestination(sectionId))
          },
          onCardClick = {},
          onMainScreenClick = {
              navigator.navigate(HomeDestination)
          }
      )
    }
  }
}
