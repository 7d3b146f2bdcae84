/*
 * Defines the app's Material 3 wrapper and three text styles. NavigatorTheme chooses Material's
 * default dark or light colour scheme from a flag, which defaults to the system setting.
 * Typography and shapes are left at Material's defaults.
 */
package ru.aldavik.navigator.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * All three styles use the generic sans-serif family and differ only in weight and size: medium
 * 14sp, medium 28sp and bold 36sp.
 */
val FormularMedium14 = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, fontSize = 14.sp)
val FormularMedium28 = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, fontSize = 28.sp)
val Grotesk36 = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold, fontSize = 36.sp)

@Composable
fun NavigatorTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // No dynamic colour is used; darkTheme only switches between the built-in darkColorScheme()
    // and lightColorScheme().
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}

/**
 * NavigatorTheme in the system's ui mode, for previews.
 */
@Composable
fun NavigatorThemeInfinite(content: @Composable () -> Unit) {
    NavigatorTheme(content = content)
}
