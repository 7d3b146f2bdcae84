/*
 * Lets any screen ask for navigation without a NavController: navigate buffers the route, and
 * MainActivity collects and opens it.
 */
package ru.aldavik.android.core.feature.nav

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen that the Navigator can open: its route in the app's NavHost.
 */
interface Destination {
    val route: String
}

/**
 * Carries navigation requests from any screen to the NavHost, which collects [routes] and opens
 * each route once.
 */
@Singleton
class Navigator @Inject constructor() {
    private val requests = Channel<String>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each route to one collector only; routes sent before collection starts
     * wait in the buffer.
     */
    val routes: Flow<String> = requests.receiveAsFlow()

    fun navigate(destination: Destination) {
        requests.trySend(destination.route)
    }
}
