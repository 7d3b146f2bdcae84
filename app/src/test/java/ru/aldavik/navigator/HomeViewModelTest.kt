/*
 * Tests how HomeViewModel.getFeed picks its lists, with FakeFeed as the repository. Saved lists
 * win only when all three are non-empty; otherwise the remote lists are fetched, and a failed
 * fetch falls back to the mock lists. feedOf runs one getFeed and drains the main looper before it
 * reads the state.
 */
package ru.aldavik.navigator

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ru.aldavik.navigator.features.auth.domain.model.Article
import ru.aldavik.navigator.features.auth.domain.model.Company
import ru.aldavik.navigator.features.auth.domain.model.Course
import ru.aldavik.navigator.features.auth.domain.repositories.FeedRepository
import ru.aldavik.navigator.features.home.ui.HomeState
import ru.aldavik.navigator.features.home.ui.HomeViewModel
import ru.aldavik.navigator.features.home.ui.mockCompanies
import ru.aldavik.navigator.features.home.ui.mockCourses
import ru.aldavik.navigator.features.home.ui.mockFeed

/** A feed with the [local] lists saved; its remote calls return the [remote] lists, or throw where there are none. */
class FakeFeed(private val local: HomeState, private val remote: HomeState?) : FeedRepository {
    /**
     * Counts remote list calls one by one, not whole getFeed runs.
     */
    var remoteCalls = 0

    private fun remote(): HomeState {
        // The count rises before the throw, so failed calls are counted too.
        remoteCalls++
        return remote ?: throw IOException("unreachable")
    }

    /**
     * The !! makes a test fail loudly if it reads a local list that its HomeState left null.
     */
    override suspend fun getAuthorsFromLocal() = local.authors!!
    override suspend fun getArticlesFromLocal() = local.articles!!
    override suspend fun getPoetsFromLocal() = local.courses!!
    override suspend fun getCompanies() = remote().authors!!
    override suspend fun getArticles() = remote().articles!!
    override suspend fun getCourses() = remote().courses!!
}

@RunWith(AndroidJUnit4::class)
class HomeViewModelTest {
    private val saved = HomeState(listOf(Company(1, "Saved")), listOf(Article(1, "Saved", "", null)), listOf(Course("Saved")))
    private val fetched = HomeState(listOf(Company(2, "Fetched")), listOf(Article(2, "Fetched", "", null)), listOf(Course("Fetched")))

    private fun feedOf(repository: FakeFeed): HomeState {
        val viewModel = HomeViewModel(repository)
        // runBlocking waits for getFeed itself; idling the looper then runs any work it posted to
        // the main thread, so the state is final when read.
        runBlocking { viewModel.getFeed() }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun getFeedTakesTheLocalListsOnlyWhenAllThreeAreNonEmpty() {
        val allSaved = FakeFeed(saved, fetched)
        assertEquals(saved, feedOf(allSaved))
        // Zero proves the saved lists were used without any remote call.
        assertEquals(0, allSaved.remoteCalls)

        // One empty saved list is enough to make getFeed return all three fetched lists.
        assertEquals(fetched, feedOf(FakeFeed(saved.copy(courses = emptyList()), fetched)))
    }

    @Test
    fun getFeedShowsTheMockListsWhenTheRemoteCallFails() {
        val empty = HomeState(emptyList(), emptyList(), emptyList())
        assertEquals(HomeState(mockCompanies(), mockFeed(), mockCourses()), feedOf(FakeFeed(empty, null)))
    }
}
