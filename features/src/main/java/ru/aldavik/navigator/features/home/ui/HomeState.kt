/*
 * Feed state read by SectionScreen: a null list draws no rows, and isLoading shows its spinner.
 */
package ru.aldavik.navigator.features.home.ui

import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course

data class HomeState(
    val authors: List<Company>? = null,
    val articles: List<Article>? = null,
    val courses: List<Course>? = null,
    val isLoading: Boolean = false,
)
