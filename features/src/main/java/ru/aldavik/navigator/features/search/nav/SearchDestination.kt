/*
 * A fixed "search" route, since the search screen takes no arguments.
 */
package ru.aldavik.navigator.features.search.nav

import ru.aldavik.android.core.feature.nav.Destination

object SearchDestination : Destination {
    override val route = "search"
}
