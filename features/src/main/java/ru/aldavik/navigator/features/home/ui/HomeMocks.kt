/*
 * Builds fixed in-memory sample lists; each call creates a new list rather than sharing one.
 */
package ru.aldavik.navigator.features.home.ui

import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course

/**
 * The lists shown when the feed can't be loaded; Search filters them too.
 */
fun mockCompanies() = listOf(
    Company(1, "Alexander Pushkin"),
    Company(2, "Mikhail Lermontov"),
    Company(3, "Fyodor Tyutchev"),
)

/**
 * Both articles pass null as their last argument, so code reading that field must handle null.
 */
fun mockFeed() = listOf(
    Article(1, "Pushkin and the Golden Age", "How one poet changed Russian verse", null),
    Article(2, "Lermontov in the Caucasus", "The mountains in his poems", null),
)

fun mockCourses() = listOf(
    Course("Winter Morning"),
    Course("The Sail"),
    Course("Silentium"),
)
