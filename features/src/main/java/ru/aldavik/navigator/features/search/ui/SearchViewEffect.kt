/*
 * One-off events from the search view model, which SearchScreen maps onto the caller's navigation
 * callbacks.
 */
package ru.aldavik.navigator.features.search.ui

internal sealed interface SearchViewEffect {
    data object GoToMainScreen : SearchViewEffect
    data class OnSectionClick(val sectionId: Int) : SearchViewEffect
    data class OnCardClick(val cardId: Long) : SearchViewEffect
}
