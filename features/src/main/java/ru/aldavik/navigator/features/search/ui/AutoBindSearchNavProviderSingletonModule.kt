/*
 * Adds SearchNavProvider to the set of NavProvider bindings in the Hilt singleton component, so
 * any code that injects Set<NavProvider> receives it.
 */
package ru.aldavik.navigator.features.search.ui

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import ru.aldavik.android.core.feature.ui.NavProvider

@InstallIn(SingletonComponent::class)
@Module
@OriginatingElement(topLevelClass = SearchNavProvider::class)
public abstract class AutoBindSearchNavProviderSingletonModule private constructor() {
  @Binds
  @IntoSet
  public abstract fun bindSearchNavProviderAsNavProviderIntoSet(searchNavProvider:
      SearchNavProvider): NavProvider
}
