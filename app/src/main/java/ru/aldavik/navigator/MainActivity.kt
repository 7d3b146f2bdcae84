/*
 * Hosts the whole Compose UI. It sorts the injected NavProviders once and builds both the bottom
 * bar and the NavHost in that order, with the theme taken from Settings. Routes reach the
 * NavController two ways, a bar click or a request collected from the Navigator, and both go
 * through open, so the back stack takes the same shape either way. The bar reads the current back
 * stack entry to decide which item is selected.
 */
package ru.aldavik.navigator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.aldavik.android.core.feature.nav.Navigator
import ru.aldavik.android.core.feature.ui.NavProvider
import ru.aldavik.datastore.settings.Settings
import ru.aldavik.navigator.features.section.ui.sectionScreen
import ru.aldavik.navigator.theme.NavigatorTheme

/**
 * The bottom bar and the NavHost built from every injected NavProvider; it opens on the home
 * graph and carries out what screens ask of the Navigator.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Filled by Dagger multibinding: each IntoSet module adds one provider, so a feature appears
     * here by contributing a binding.
     */
    @Inject
    lateinit var navProviders: Set<@JvmSuppressWildcards NavProvider>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var settings: Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sorted once per onCreate; e.g. indexes 2, 0, 1 give the bar and graph order 0, 1, 2.
        val providers = navProviders.sortedBy { it.navBarItem.index }
        setContent {
            // Collecting the StateFlow recomposes the theme whenever setDarkMode changes the
            // value.
            val darkMode by settings.isDarkMode.collectAsState()
            NavigatorTheme(darkTheme = darkMode) {
                val navController = rememberNavController()
                val snackbarHostState = remember { SnackbarHostState() }
                val current by navController.currentBackStackEntryAsState()
                // Keyed on the controller, so collection starts once and lasts for this
                // composition; routes sent earlier wait in the Navigator's buffer.
                LaunchedEffect(navController) {
                    navigator.routes.collect { navController.open(it) }
                }
                Scaffold(
                    snackbarHost = { SnackbarHost(snackbarHostState) },
                    bottomBar = {
                        NavigationBar {
                            providers.forEach { provider ->
                                val item = provider.navBarItem
                                NavigationBarItem(
                                    selected = current?.destination?.hierarchy?.any { it.route == item.route } == true,
                                    onClick = { navController.open(item.route) },
                                    icon = { Icon(item.icon, contentDescription = null) },
                                    label = { Text(stringResource(item.labelRes)) },
                                )
                            }
                        }
                    },
                ) { padding ->
                    NavHost(navController, startDestination = "clipy", modifier = Modifier.padding(padding)) {
                        // All feature graphs share the one snackbar host that the Scaffold shows.
                        providers.forEach { it.graph(this, snackbarHostState) }
                        sectionScreen()
                    }
                }
            }
        }
    }

    /**
     * Pops back to the start destination, which stays on the stack, before pushing. For example,
     * start, search, then settings leaves start, settings, so Back returns to the start.
     * launchSingleTop skips a second copy when the route is already on top.
     */
    private fun NavController.open(route: String) = navigate(route) {
        popUpTo(graph.findStartDestination().id)
        launchSingleTop = true
    }
}
