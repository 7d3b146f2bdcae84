/*
 * The feed contract that HomeViewModel and SearchViewModel are built on.
 */
package ru.aldavik.navigator.features.auth.domain.repositories

import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course

/**
 * The home feed: the `...FromLocal` lists are what the last successful fetch saved on the device
 * (empty before any); the others fetch from the feed server and throw when that fails.
 */
interface FeedRepository {
    /**
     * In FeedRepositoryImpl, pairs with getCompanies.
     */
    suspend fun getAuthorsFromLocal(): List<Company>
    suspend fun getArticlesFromLocal(): List<Article>
    /**
     * In FeedRepositoryImpl, pairs with getCourses.
     */
    suspend fun getPoetsFromLocal(): List<Course>
    suspend fun getCompanies(): List<Company>
    suspend fun getArticles(): List<Article>
    suspend fun getCourses(): List<Course>
}
