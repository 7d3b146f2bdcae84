/*
 * Provides the settings tab: a bottom-bar item and a graph entry at "settings". The entry gets the
 * shared snackbar host, and both of its account callbacks send the Navigator to HomeDestination.
 */
package ru.aldavik.navigator.features.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import javax.inject.Inject
import ru.aldavik.android.core.feature.nav.Destination
import ru.aldavik.android.core.feature.nav.Navigator
import ru.aldavik.android.core.feature.ui.NavProvider
import ru.aldavik.navigator.features.home.nav.HomeDestination
import se.ansman.dagger.auto.AutoBindIntoSet

/**
 * This route takes no arguments, so one fixed route is enough.
 */
object SettingsDestination : Destination {
    override val route = "settings"
}

/**
 * The settings tab. The app has no account screen, so leaving or deleting the account goes Home.
 */
@AutoBindIntoSet
class SettingsNavProvider @Inject constructor(
    private val navigator: Navigator,
) : NavProvider {
    /**
     * The route here is the same SettingsDestination.route that graph registers, so choosing the
     * tab opens the composable below.
     */
    override val navBarItem: NavProvider.BottomBarItem =
        NavProvider.BottomBarItem(
            index = 2,
            labelRes = R.string.settings_bottomnav_label,
            icon = Icons.Outlined.Settings,
            route = SettingsDestination.route,
            isMore = false
        )

    override fun graph(builder: NavGraphBuilder, snackbarHostState: SnackbarHostState) {
        builder.composable(route = SettingsDestination.route) {
            // The snackbar host passed to graph is captured here and reaches SettingsScreen
            // unchanged.
            SettingsScreen(
                snackbarHostState = snackbarHostState,
                onDeleteAccountClick = { navigator.navigate(HomeDestination) },
                onExitAccountClick = { navigator.navigate(HomeDestination) }
            )
        }
    }
}
