/*
 * The Destination whose route the Navigator sends for the home screen.
 */
package ru.aldavik.navigator.features.home.nav

import ru.aldavik.android.core.feature.nav.Destination

object HomeDestination : Destination {
    override val route = "home"
}
