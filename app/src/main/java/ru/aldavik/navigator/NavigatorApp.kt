/*
 * Application entry for Hilt; onCreate plants a Timber debug tree before any screen logs.
 */
package ru.aldavik.navigator

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp(Application::class)
class NavigatorApp : Hilt_NavigatorApp() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
