/*
 * Routes each Home screen effect to its handler: an error becomes a snackbar message, and card and
 * section clicks pass their ids to the callbacks given at construction.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Класс для сбора side effects с экрана Home
 */
private class HomeScreenEffectCollector(
    private val snackbarHostState: SnackbarHostState,
    private val onCardClick: (Long) -> Unit,
    private val onSectionClick: (Int) -> Unit
) : FlowCollector<HomeViewEffect> {
    override suspend fun emit(value: HomeViewEffect) {
        when (value) {
            is HomeViewEffect.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so emit does not return
                // and later effects from the flow wait until then.
                snackbarHostState.showSnackbar(message = value.errorMessage)
            }
            is HomeViewEffect.OnCardClick -> {
                onCardClick(value.cardId)
            }
            is HomeViewEffect.OnSectionClick -> {
                onSectionClick(value.sectionId)
            }
        }
    }
}
