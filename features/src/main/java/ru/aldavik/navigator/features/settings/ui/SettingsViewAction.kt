/*
 * Taps on the settings screen, all handled by SettingsViewModel.onAction.
 */
package ru.aldavik.navigator.features.settings.ui

sealed interface SettingsViewAction {
    data object OnChangeModeClick : SettingsViewAction
    data object OnExitAccountClick : SettingsViewAction
    data object OnDeleteAccountClick : SettingsViewAction
}
