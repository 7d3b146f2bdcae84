/*
 * isDarkMode stays false until getSettings reads the stored value.
 */
package ru.aldavik.navigator.features.settings.ui

data class SettingsState(
    val isLoading: Boolean = false,
    val isDarkMode: Boolean = false,
)
