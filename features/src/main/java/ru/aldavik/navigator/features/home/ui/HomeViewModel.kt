/*
 * Holds home-screen state and one-off click effects for a feed of authors, articles and courses.
 * Clicks enter through onAction and leave on the effects flow. getFeed fills the state from the
 * local lists, or from remote calls if any list is empty, and uses mock lists if loading fails.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.aldavik.android.core.feature.ui.EffectsDelegate
import ru.aldavik.android.core.feature.ui.EffectsProvider
import ru.aldavik.android.core.feature.ui.StateDelegate
import ru.aldavik.android.core.feature.ui.StateProvider
import ru.aldavik.navigator.features.auth.domain.repositories.FeedRepository
import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val feedRepository: FeedRepository
) : ViewModel(), StateProvider<HomeState>, EffectsProvider<HomeViewEffect> {

    private val stateDelegate = StateDelegate(HomeState())
    override val state: StateFlow<HomeState>
        get() = stateDelegate.state

    /**
     * Callers return a new HomeState, usually via copy, so each update transforms the previous
     * state.
     */
    override fun updateState(doUpdate: HomeState.() -> HomeState) {
        stateDelegate.updateState(doUpdate)
    }

    private val effectsDelegate = EffectsDelegate<HomeViewEffect>()

    override val effects: Flow<HomeViewEffect>
        get() = effectsDelegate.effects

    /**
     * As a CoroutineScope extension it can only be called inside a coroutine; the with block
     * passes that same scope on to the delegate.
     */
    override fun CoroutineScope.sendEffect(effect: HomeViewEffect) =
        with(effectsDelegate) { this@sendEffect.sendEffect(effect) }

    /**
     * Each click becomes the matching effect, carrying only its id, sent from its own
     * viewModelScope coroutine.
     */
    fun onAction(action: HomeViewAction) {
        when (action) {
            is HomeViewAction.OnSectionClick -> {
                viewModelScope.launch { sendEffect(HomeViewEffect.OnSectionClick(action.sectionId)) }
            }

            is HomeViewAction.OnCardClick -> {
                viewModelScope.launch { sendEffect(HomeViewEffect.OnCardClick(action.cardId)) }
            }
        }
    }

    suspend fun getFeed() {
        // Logs exceptions from the load coroutine instead of letting them propagate; the
        // completion handler below still receives the throwable.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            Timber.tag("Home:").d(exception, "error occurred: %s", 0)
        }
        viewModelScope.launch(context = errorHandler) {
            updateState { copy(isLoading = true) }
            val localCompanies = feedRepository.getAuthorsFromLocal()
            val localFeed = feedRepository.getArticlesFromLocal()
            val localCourses = feedRepository.getPoetsFromLocal()
            // The cache is used only if all three lists are non-empty; cached authors and articles
            // with no poets still trigger all three remote calls.
            if (localCompanies.isNotEmpty() && localFeed.isNotEmpty() && localCourses.isNotEmpty()) {
                updateState {
                    copy(
                        authors = localCompanies,
                        articles = localFeed,
                        courses = localCourses,
                        isLoading = false
                    )
                }
                return@launch
            }

            // если хоть один локальный список пуст — тянем удалённо
            val companies = feedRepository.getCompanies()
            val feed = feedRepository.getArticles()
            val courses = feedRepository.getCourses()

            updateState {
                copy(
                    authors = companies,
                    articles = feed,
                    courses = courses,
                    isLoading = false
                )
            }
        }.invokeOnCompletion { throwable ->
            viewModelScope.launch {
                // Runs only after a failure or cancellation; on normal completion, including the
                // early return, the branch results stand.
                if (throwable != null) {
                    updateState { copy(isLoading = false) }
                    updateState {
                        copy(
                            authors = mockCompanies(),
                            articles = mockFeed(),
                            courses = mockCourses(),
                            isLoading = false
                        )
                    }
                }
            }
        }
    }
}
