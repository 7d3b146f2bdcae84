/*
 * A Hilt module that adds SettingsNavProvider to the multibound NavProvider set in
 * SingletonComponent. OriginatingElement links the module to SettingsNavProvider for Hilt's
 * aggregation.
 */
package ru.aldavik.navigator.features.settings.ui

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import ru.aldavik.android.core.feature.ui.NavProvider

/**
 * Adds SettingsNavProvider as one element of the Set<NavProvider> in SingletonComponent; other
 * entries in that set are unaffected.
 */
@InstallIn(SingletonComponent::class)
@Module
@OriginatingElement(topLevelClass = SettingsNavProvider::class)
public abstract class AutoBindSettingsNavProviderSingletonModule private constructor() {
  @Binds
  @IntoSet
  public abstract fun bindSettingsNavProviderAsNavProviderIntoSet(settingsNavProvider:
      SettingsNavProvider): NavProvider
}
