/*
 * Holds the immutable UI snapshot for the search screen: the section filter chips, the result
 * lists for each content type, and the loading and empty flags.
 */
package ru.aldavik.navigator.features.search.ui

import androidx.compose.runtime.Immutable
import ru.aldavik.android.core.feature.components.core.models.SectionFilterItem
import ru.aldavik.android.core.feature.components.core.models.SectionType
import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course

@Immutable
internal data class SearchState(
    val filterList: List<SectionFilterItem> = mutableListOf(
        SectionFilterItem(sectionType = SectionType.ALL, isCurrent = true),
        SectionFilterItem(sectionType = SectionType.COMPANY),
        SectionFilterItem(sectionType = SectionType.ARTICLE),
        SectionFilterItem(sectionType = SectionType.COURSE),
    ),
    val companies: List<Company>? = null,
    val articles: List<Article>? = null,
    val courses: List<Course>? = null,
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false,
)
