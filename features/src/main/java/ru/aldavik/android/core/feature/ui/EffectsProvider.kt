/*
 * One-shot screen events: a view model sends into a buffered channel and the screen collects
 * effects, each consumed once.
 */
package ru.aldavik.android.core.feature.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-off events from a view model to its screen; each effect is delivered once.
 */
interface EffectsProvider<E> {
    val effects: Flow<E>

    fun CoroutineScope.sendEffect(effect: E)
}

class EffectsDelegate<E> : EffectsProvider<E> {
    private val channel = Channel<E>(Channel.BUFFERED)

    override val effects: Flow<E> = channel.receiveAsFlow()

    override fun CoroutineScope.sendEffect(effect: E) {
        // The launched coroutine keeps the caller from suspending on a full buffer; if the scope
        // is cancelled before the send runs, the effect is not sent.
        launch { channel.send(effect) }
    }
}
