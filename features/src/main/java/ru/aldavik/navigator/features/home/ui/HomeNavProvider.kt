/*
 * Contributes the home screen to the app's navigation: Dagger adds this provider to the
 * NavProvider set, which exposes a bottom-bar entry and, via graph, a nested graph that renders
 * HomeGraphContent with the injected navigator, the possibly null settings store and the caller's
 * snackbar state.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import javax.inject.Inject

import ru.aldavik.android.core.feature.nav.Navigator
import ru.aldavik.android.core.feature.ui.NavProvider
import ru.aldavik.datastore.settings.Settings
import ru.aldavik.navigator.features.home.nav.HomeDestination
import ru.aldavik.navigator.features.home.nav.R

import se.ansman.dagger.auto.AutoBindIntoSet

@AutoBindIntoSet
class HomeNavProvider @Inject constructor(
    private val navigator: Navigator,
    private val settingsStore: Settings?,
) : NavProvider {
    /**
     * Bottom-bar entry targets HomeDestination.route, the route the composable below is registered
     * on.
     */
    override val navBarItem: NavProvider.BottomBarItem = NavProvider.BottomBarItem(
        0,
        R.string.home_bottomnav_label,
        Icons.Outlined.Home,
        HomeDestination.route,
        false,
    )

    override fun graph(builder: NavGraphBuilder, snackbarHostState: SnackbarHostState) {
        with(builder) {
            // Nested graph registered under the route "clipy", with the home route as its start
            // destination, so navigating to "clipy" opens the composable below.
            navigation(HomeDestination.route, "clipy") {
                composable(HomeDestination.route) {
                    HomeGraphContent(
                        navigator = navigator,
                        settingsStore = settingsStore,
                        snackbarHostState = snackbarHostState
                    )
                }
            }
        }
    }
}
