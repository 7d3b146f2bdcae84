/*
 * The contract each feature implements to plug into MainActivity's bottom bar and NavHost.
 */
package ru.aldavik.android.core.feature.ui

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraphBuilder

/**
 * A feature's tab: its bottom bar item and the graph it adds to the app's NavHost.
 */
interface NavProvider {
    val navBarItem: BottomBarItem

    /**
     * Called once per NavHost build, inside its builder, with the host that the Scaffold shows.
     */
    fun graph(builder: NavGraphBuilder, snackbarHostState: SnackbarHostState)

    /**
     * Items are shown in the order of [index]; a click opens [route].
     */
    data class BottomBarItem(
        val index: Int,
        @StringRes val labelRes: Int,
        val icon: ImageVector,
        val route: String,
        val isMore: Boolean,
    )
}
