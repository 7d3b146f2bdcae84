/*
 * Keeps the dark-mode flag in state and turns settings taps into state changes or effects. State
 * and effects come from the delegated StateDelegate and EffectsDelegate. A mode toggle writes the
 * store first and then mirrors the value into state, and the two account taps become effects sent
 * from viewModelScope.
 */
package ru.aldavik.navigator.features.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.aldavik.android.core.feature.ui.EffectsDelegate
import ru.aldavik.android.core.feature.ui.EffectsProvider
import ru.aldavik.android.core.feature.ui.StateDelegate
import ru.aldavik.android.core.feature.ui.StateProvider
import ru.aldavik.datastore.settings.Settings

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settings: Settings,
) : ViewModel(),
    StateProvider<SettingsState> by StateDelegate(SettingsState()),
    EffectsProvider<SettingsViewEffect> by EffectsDelegate() {

    fun onAction(action: SettingsViewAction) {
        when (action) {
            SettingsViewAction.OnChangeModeClick -> {
                // The new value is flipped from the state's copy, not from the store. Before
                // getSettings runs the state holds false, so the first tap stores true.
                val darkMode = !state.value.isDarkMode
                settings.setDarkMode(darkMode)
                updateState { it.copy(isDarkMode = darkMode) }
            }
            SettingsViewAction.OnExitAccountClick -> {
                viewModelScope.launch { sendEffect(SettingsViewEffect.OnExitAccountClick) }
            }
            SettingsViewAction.OnDeleteAccountClick -> {
                viewModelScope.launch { sendEffect(SettingsViewEffect.OnDeleteAccountClick) }
            }
        }
    }

    /**
     * Shows the spinner while the settings store is read.
     */
    suspend fun getSettings() {
        // The second update reads the store and clears isLoading in one copy, so there is never a
        // state with the spinner gone but the mode not yet read.
        updateState { it.copy(isLoading = true) }
        updateState { it.copy(isDarkMode = settings.isDarkMode.value, isLoading = false) }
    }
}
