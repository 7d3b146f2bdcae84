package ru.aldavik.android.core.feature.ui

/**
 * Marks a composable preview meant for the light and the dark ui mode.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class UiModePreviews
