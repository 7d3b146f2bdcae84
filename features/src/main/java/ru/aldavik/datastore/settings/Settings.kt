/*
 * Persists the dark-mode flag in the "settings" preferences file and mirrors it in a StateFlow
 * that the theme collects.
 */
package ru.aldavik.datastore.settings

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's settings store: the theme mode, kept on the device so that it survives a restart.
 */
class Settings(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Read once at construction; after that, only this instance's setDarkMode changes the flow.
     */
    private val darkMode = MutableStateFlow(preferences.getBoolean(DARK_MODE, false))

    /** True for the dark theme, false for the light one. */
    val isDarkMode: StateFlow<Boolean> = darkMode.asStateFlow()

    fun setDarkMode(dark: Boolean) {
        // Writes first, then updates the flow; apply commits to memory at once and to disk in the
        // background.
        preferences.edit().putBoolean(DARK_MODE, dark).apply()
        darkMode.value = dark
    }

    private companion object {
        const val DARK_MODE = "dark_mode"
    }
}
