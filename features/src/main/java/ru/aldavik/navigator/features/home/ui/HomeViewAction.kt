/*
 * User input on the home screen: a section id or a card id.
 */
package ru.aldavik.navigator.features.home.ui

sealed interface HomeViewAction {
    data class OnSectionClick(val sectionId: Int) : HomeViewAction
    data class OnCardClick(val cardId: Long) : HomeViewAction
}
