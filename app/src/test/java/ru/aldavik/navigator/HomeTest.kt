/*
 * Tests the home feed against a real HTTP server. A class rule launches the server process once
 * per class, before the activity rule starts MainActivity, and stops it after the class's tests
 * finish. One test follows the UI from the fetched feed to a section. The other drives
 * FeedRepositoryImpl directly, showing that failures throw and leave the saved lists untouched.
 */
package ru.aldavik.navigator

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import ru.aldavik.navigator.features.auth.data.FeedRepositoryImpl

/** Runs the stub feed server of stubs/feed-server on the port of the feed_base_url setting. */
class FeedServerRule : ExternalResource() {
    private lateinit var server: Process

    override fun before() {
        // Runs FeedServer.java in source-file mode with the JDK that runs the tests, from a
        // directory relative to the test working directory; merging stderr puts all output on one
        // stream.
        server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "FeedServer.java", "feed.properties")
            .directory(File("../stubs/feed-server"))
            .redirectErrorStream(true)
            .start()
        // Blocks until the server prints its first line, so no test starts before that line; if
        // the process ends silently, readLine returns null and the tests start anyway.
        server.inputStream.bufferedReader().readLine() // the server's ready line
    }

    override fun after() {
        server.destroy()
        // Waiting for exit lets the process finish before another class starts a new server.
        server.waitFor()
    }
}

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class HomeTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FeedServerRule()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeShowsTheServersFeedAndASectionHeaderOpensThatSection() {
        rule.waitUntilAtLeastOneExists(hasText("Requiem"), 10_000)
        rule.onNodeWithText("Anna Akhmatova").assertExists()
        rule.onNodeWithText("Alexander Pushkin").assertDoesNotExist()
        // Scrolling first brings the header into view when it sits below the visible part of the
        // list.
        rule.onNodeWithText("Poems").performScrollTo().performClick()
        rule.waitUntilAtLeastOneExists(hasText("Insomnia"), 5_000)
        rule.onNodeWithText("Anna Akhmatova").assertDoesNotExist()
    }

    @Test
    fun aFailedFetchThrowsAndKeepsTheSavedList() = runBlocking {
        // All three repositories share one preferences file, so a list saved by one is what the
        // others read locally.
        val storage = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", 0)
        val badAnswer = FeedRepositoryImpl("http://localhost:8089/missing/", storage)
        val unreachable = FeedRepositoryImpl("http://localhost:1/", storage)
        assertTrue(runCatching { badAnswer.getCompanies() }.isFailure)
        assertTrue(runCatching { unreachable.getCourses() }.isFailure)
        // Before any successful fetch, the saved lists read as empty.
        assertEquals(emptyList<Any>(), badAnswer.getAuthorsFromLocal() + badAnswer.getPoetsFromLocal())

        val feed = FeedRepositoryImpl("http://localhost:8089/", storage)
        val companies = feed.getCompanies()
        // This failure comes after a successful fetch and must not overwrite what feed saved,
        // which the next line checks.
        assertTrue(runCatching { badAnswer.getCompanies() }.isFailure)
        assertEquals(companies, feed.getAuthorsFromLocal())
    }
}
