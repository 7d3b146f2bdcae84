/*
 * Value types of the three feed lists; data class equality lets tests compare whole lists.
 */
package ru.aldavik.navigator.features.auth.domain.model

data class Company(val id: Long, val name: String)

data class Article(val id: Long, val name: String, val description: String, val image: String?)

data class Course(val name: String)
