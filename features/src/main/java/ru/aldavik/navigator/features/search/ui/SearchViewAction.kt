/*
 * Lists the events the search screen reports: taps on cards, sections or the home link, filter
 * chip selection, and changes to the query text.
 */
package ru.aldavik.navigator.features.search.ui

import ru.aldavik.android.core.feature.components.core.models.SectionType

internal sealed interface SearchViewAction {
    data class OnCardClick(val cardId: Long) : SearchViewAction
    data class OnSectionClick(val sectionId: Int) : SearchViewAction
    data object OnMainScreenClick : SearchViewAction

    data class OnSectionItemClick(val sectionType: SectionType) : SearchViewAction
    data class OnSearchChange(val searchText: String) : SearchViewAction
}
