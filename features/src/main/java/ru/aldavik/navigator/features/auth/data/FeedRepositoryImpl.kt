/*
 * Implements FeedRepository over HTTP and SharedPreferences. fetch downloads a JSON array, parses
 * it, and only then saves the raw text under the list's key; local parses whatever text is saved
 * there. Both run on the IO dispatcher and share read and the per-type parsers, so a list reads
 * the same whether saved or fetched.
 */
package ru.aldavik.navigator.features.auth.data

import android.content.SharedPreferences
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course
import ru.aldavik.navigator.features.auth.domain.repositories.FeedRepository

/**
 * Fetches each list as JSON from [baseUrl] + its name and keeps the last one fetched in [storage].
 */
class FeedRepositoryImpl(
    private val baseUrl: String,
    private val storage: SharedPreferences,
) : FeedRepository {
    /**
     * Each local method reads the key its remote partner writes: getAuthorsFromLocal pairs with
     * getCompanies, and getPoetsFromLocal with getCourses.
     */
    override suspend fun getAuthorsFromLocal() = local(COMPANIES, ::company)
    override suspend fun getArticlesFromLocal() = local(ARTICLES, ::article)
    override suspend fun getPoetsFromLocal() = local(COURSES, ::course)
    override suspend fun getCompanies() = fetch(COMPANIES, ::company)
    override suspend fun getArticles() = fetch(ARTICLES, ::article)
    override suspend fun getCourses() = fetch(COURSES, ::course)

    private suspend fun <T> local(list: String, parse: (JSONObject) -> T) = withContext(Dispatchers.IO) {
        // Before any save, the default "[]" parses to an empty list.
        read(storage.getString(list, "[]")!!, parse)
    }

    /** Saves the answer only once it has been read whole, so a failed fetch keeps the last list. */
    private suspend fun <T> fetch(list: String, parse: (JSONObject) -> T) = withContext(Dispatchers.IO) {
        val connection = URL(baseUrl + list).openConnection() as HttpURLConnection
        try {
            // Reading responseCode opens the connection, so an unreachable host throws IOException
            // here as well.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("$list: HTTP ${connection.responseCode}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // A body that is not a valid array makes read throw JSONException before the save, so
            // nothing is stored.
            read(body, parse).also { storage.edit().putString(list, body).apply() }
        } finally {
            // Runs after success and after every failure alike.
            connection.disconnect()
        }
    }

    private fun <T> read(json: String, parse: (JSONObject) -> T): List<T> =
        JSONArray(json).let { array -> List(array.length()) { parse(array.getJSONObject(it)) } }

    private fun company(json: JSONObject) = Company(json.getLong("id"), json.getString("name"))

    private fun article(json: JSONObject) = Article(
        json.getLong("id"),
        json.getString("name"),
        json.getString("description"),
        json.optString("image").ifEmpty { null },
    )

    private fun course(json: JSONObject) = Course(json.getString("name"))

    private companion object {
        const val COMPANIES = "companies"
        const val ARTICLES = "articles"
        const val COURSES = "courses"
    }
}
