/*
 * Tells Hilt's dependency aggregation to install the home view model's key module into
 * ActivityRetainedComponent, a different component from the binds module.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "ru.aldavik.navigator.features.home.ui.HomeViewModel_HiltModules.KeyModule"
)
public class _ru_aldavik_navigator_features_home_ui_HomeViewModel_HiltModules_KeyModule {
}
