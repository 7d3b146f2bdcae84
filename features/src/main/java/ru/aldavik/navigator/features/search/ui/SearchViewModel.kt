/*
 * Drives a search screen over three categories (companies, articles and courses) that come from
 * mock lists. UI actions arrive in onAction: navigation clicks become one-shot effects, while
 * section and text changes start reloads into the shared state. Each load is launched as a
 * separate coroutine in viewModelScope. It sets isLoading, filters the lists by name, writes them
 * into state and clears isLoading. A completion callback also clears isLoading if the coroutine
 * ended with an exception. Loads are not cancelled when a newer one starts, so whichever finishes
 * last decides what the screen shows.
 */
package ru.aldavik.navigator.features.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.aldavik.android.core.feature.components.core.models.SectionType
import ru.aldavik.android.core.feature.ui.EffectsDelegate
import ru.aldavik.android.core.feature.ui.EffectsProvider
import ru.aldavik.android.core.feature.ui.StateDelegate
import ru.aldavik.android.core.feature.ui.StateProvider
import ru.aldavik.navigator.features.auth.domain.repositories.FeedRepository
import ru.aldavik.navigator.features.home.ui.mockCompanies
import ru.aldavik.navigator.features.home.ui.mockCourses
import ru.aldavik.navigator.features.home.ui.mockFeed
import timber.log.Timber

/**
 * The state, updateState and sendEffect used below come from StateDelegate and EffectsDelegate
 * through interface delegation, starting from a default SearchState.
 */
@HiltViewModel
internal class SearchViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
) : ViewModel(),
    StateProvider<SearchState> by StateDelegate(SearchState()),
    EffectsProvider<SearchViewEffect> by EffectsDelegate() {

    /**
     * Each action starts its own coroutine in viewModelScope, so the work is cancelled when the
     * ViewModel is cleared.
     */
    fun onAction(action: SearchViewAction) {
        when (action) {
            is SearchViewAction.OnMainScreenClick -> {
                viewModelScope.launch {
                    sendEffect(SearchViewEffect.GoToMainScreen)
                }
            }
            is SearchViewAction.OnSectionItemClick -> {
                viewModelScope.launch {
                    val updatedFilter = updateFilter(action.sectionType)
                    // setFilter only launches the load and returns before it finishes, so the
                    // filter list below is updated before the new results arrive.
                    setFilter(action.sectionType)
                    updateState { state ->
                        state.copy(filterList = updatedFilter)
                    }
                }
            }
            is SearchViewAction.OnSearchChange -> {
                viewModelScope.launch {
                    // Search text is matched across all three categories, whatever section is
                    // selected.
                    getAll(action.searchText)
                }
            }
            is SearchViewAction.OnSectionClick -> {
                viewModelScope.launch {
                    sendEffect(SearchViewEffect.OnSectionClick(action.sectionId))
                }
            }

            is SearchViewAction.OnCardClick -> {
                viewModelScope.launch {
                    sendEffect(SearchViewEffect.OnCardClick(action.cardId))
                }
            }
        }
    }

    private fun updateFilter(
        sectionType: SectionType,
    ) = state.value.filterList.map {
        // Every item whose sectionType matches is marked selected and all others are cleared. The
        // flag is set on the existing item objects, and the same objects come back in a new list.
        it.sectionSelected = it.sectionType == sectionType
        it
    }

    /**
     * Maps a section to its loader. Any section type other than ALL, COMPANY or ARTICLE falls to
     * the else branch and loads courses. Every loader here is called without a filter, so the
     * chosen category is shown in full.
     */
    private suspend fun setFilter(sectionType: SectionType) {
        when (sectionType) {
            SectionType.ALL -> {
                getAll()
            }

            SectionType.COMPANY -> {
                getCompanies()
            }

            SectionType.ARTICLE -> {
                getArticles()
            }

            else -> {
                getCourses()
            }
        }
    }

    /**
     * Returns as soon as the load is launched, because the work runs in a new coroutine rather
     * than in the caller's. Awaiting this function therefore does not wait for results.
     */
    suspend fun getAll(filter: String? = null) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            Timber.tag("Search:").d(error, "error occurred: %s", 0)
        }
        // The load runs in its own root coroutine. An uncaught exception there goes to the handler
        // above and is logged, rather than crashing the app.
        viewModelScope.launch(
            context = coroutineExceptionHandler,
        ) {
            updateState { it.copy(isLoading = true) }
            // A null filter matches every item
            val authors = mockCompanies().filter {
                // contains ignores case, so "pushkin" finds "Pushkin".
                it.name.contains(filter ?: it.name, ignoreCase = true)
            }
            val articles = mockFeed().filter {
                it.name.contains(filter ?: it.name, ignoreCase = true)
            }
            val courses = mockCourses().filter {
                it.name.contains(filter ?: it.name, ignoreCase = true)
            }
            // isEmpty is true only when all three filtered lists are empty. For example, a filter
            // that matches two companies and no articles or courses gives isEmpty false.
            updateState { state ->
                state.copy(
                    companies = authors,
                    articles = articles,
                    courses = courses,
                    isEmpty = authors.isEmpty() && articles.isEmpty() && courses.isEmpty(),
                    isLoading = false,
                )
            }
        }.invokeOnCompletion { throwable ->
            viewModelScope.launch {
                // The completion callback also runs after a normal finish, with a null throwable,
                // so isLoading is reset here only on failure or cancellation. The callback is not
                // a coroutine, so the state update is launched into viewModelScope.
                if (throwable != null) {
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Shows companies only: articles and courses are set to null. isEmpty is taken from the full
     * company list before the name filter is applied.
     */
    private suspend fun getCompanies(filter: String? = null) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            Timber.tag("Search:").d(error, "error occurred: %s", 0)
        }
        viewModelScope.launch(
            context = coroutineExceptionHandler,
        ) {
            updateState { it.copy(isLoading = true) }
            val authors = mockCompanies()
            updateState { state ->
                state.copy(
                    companies = authors.filter {
                        // Unlike getAll, this match is case-sensitive, so "dev" does not match
                        // "Dev". A null filter compares each name with itself and keeps every
                        // item.
                        it.name.contains(filter ?: it.name)
                    },
                    articles = null,
                    courses = null,
                    isEmpty = authors.isEmpty(),
                    isLoading = false,
                )
            }
        }.invokeOnCompletion { throwable ->
            viewModelScope.launch {
                if (throwable != null) {
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Same flow as getCompanies but for articles. Companies and courses are nulled, and isEmpty
     * reflects the unfiltered article list.
     */
    private suspend fun getArticles(filter: String? = null) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            Timber.tag("Search:").d(error, "error occurred: %s", 0)
        }
        viewModelScope.launch(
            context = coroutineExceptionHandler,
        ) {
            updateState { it.copy(isLoading = true) }
            val articles = mockFeed()
            updateState { state ->
                state.copy(
                    companies = null,
                    articles = articles.filter {
                        // Case-sensitive match. A null filter keeps every article.
                        it.name.contains(filter ?: it.name)
                    },
                    courses = null,
                    isEmpty = articles.isEmpty(),
                    isLoading = false,
                )
            }
        }.invokeOnCompletion { throwable ->
            viewModelScope.launch {
                if (throwable != null) {
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Same flow as getCompanies but for courses, which setFilter also uses for any unmatched
     * section type. isEmpty reflects the unfiltered course list.
     */
    private suspend fun getCourses(filter: String? = null) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            Timber.tag("Search:").d(error, "error occurred: %s", 0)
        }
        viewModelScope.launch(
            context = coroutineExceptionHandler,
        ) {
            updateState { it.copy(isLoading = true) }
            val courses = mockCourses()
            updateState { state ->
                state.copy(
                    companies = null,
                    articles = null,
                    courses = courses.filter {
                        // Case-sensitive match. A null filter keeps every course.
                        it.name.contains(filter ?: it.name)
                    },
                    isEmpty = courses.isEmpty(),
                    isLoading = false,
                )
            }
        }.invokeOnCompletion { throwable ->
            viewModelScope.launch {
                if (throwable != null) {
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }
}
