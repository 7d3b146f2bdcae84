/*
 * Holds a view model's screen state in a StateFlow that only updateState changes; StateDelegate is
 * the ready implementation.
 */
package ru.aldavik.android.core.feature.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Screen state that a view model exposes and changes only through [updateState].
 */
interface StateProvider<S> {
    val state: StateFlow<S>

    fun updateState(doUpdate: (S) -> S)
}

class StateDelegate<S>(initial: S) : StateProvider<S> {
    private val mutableState = MutableStateFlow(initial)

    override val state: StateFlow<S> = mutableState.asStateFlow()

    override fun updateState(doUpdate: (S) -> S) {
        // update retries on a concurrent change, so doUpdate may run more than once and must not
        // have side effects.
        mutableState.update(doUpdate)
    }
}
