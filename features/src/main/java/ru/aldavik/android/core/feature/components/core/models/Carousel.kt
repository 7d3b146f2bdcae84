/*
 * Data for one carousel card; a null image makes FeedImage show its placeholder.
 */
package ru.aldavik.android.core.feature.components.core.models

data class Carousel(
    val id: Long,
    val name: String,
    val description: String,
    val image: String?,
)
