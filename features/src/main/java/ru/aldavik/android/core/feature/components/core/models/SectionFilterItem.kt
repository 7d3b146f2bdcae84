/*
 * Filter chip models for search: the section types, and an item whose selection is observable
 * state.
 */
package ru.aldavik.android.core.feature.components.core.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * ALL stands for every category at once rather than for one list.
 */
enum class SectionType { ALL, COMPANY, ARTICLE, COURSE }

/**
 * A filter chip. [isCurrent] is only the start value of [sectionSelected], which is Compose state,
 * so setting it on an existing item redraws its chip.
 */
class SectionFilterItem(
    val sectionType: SectionType,
    isCurrent: Boolean = false,
) {
    var sectionSelected by mutableStateOf(isCurrent)
}
