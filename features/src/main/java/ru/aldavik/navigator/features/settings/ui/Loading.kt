/*
 * An indeterminate spinner; the caller's layout decides where it sits.
 */
package ru.aldavik.navigator.features.settings.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun Loading() {
    CircularProgressIndicator()
}
