/*
 * Connects the home screen to navigation by turning a clicked section id into a route and handing
 * the snackbar host through to HomeScreen.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.aldavik.android.core.feature.nav.Navigator
import ru.aldavik.datastore.settings.Settings
import ru.aldavik.navigator.features.section.ui.SectionDestination

/**
 * The home route: a section header opens that section through the Navigator.
 */
@Composable
fun HomeGraphContent(
    navigator: Navigator,
    settingsStore: Settings?,
    snackbarHostState: SnackbarHostState,
) {
    // SectionDestination(2) gives the route "section/2", which matches the "section/{sectionId}"
    // pattern that sectionScreen registers and so opens the poems section.
    HomeScreen(
        snackbarHostState = snackbarHostState,
        onSectionClick = { sectionId -> navigator.navigate(SectionDestination(sectionId)) },
    )
}
