/*
 * One-off home events: an error text to show, or a card or section to open.
 */
package ru.aldavik.navigator.features.home.ui

sealed interface HomeViewEffect {
    data class ShowError(val errorMessage: String) : HomeViewEffect
    data class OnCardClick(val cardId: Long) : HomeViewEffect
    data class OnSectionClick(val sectionId: Int) : HomeViewEffect
}
