/*
 * One-off outcomes for the settings screen: an error text, or one of the two account moves.
 */
package ru.aldavik.navigator.features.settings.ui

sealed interface SettingsViewEffect {
    data class ShowError(val errorMessage: String) : SettingsViewEffect
    data object OnDeleteAccountClick : SettingsViewEffect
    data object OnExitAccountClick : SettingsViewEffect
}
