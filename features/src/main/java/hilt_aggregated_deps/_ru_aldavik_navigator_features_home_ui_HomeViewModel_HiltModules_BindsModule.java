/*
 * Tells Hilt's dependency aggregation to install the home view model's binds module into
 * ViewModelComponent; the class body stays empty on purpose.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "ru.aldavik.navigator.features.home.ui.HomeViewModel_HiltModules.BindsModule"
)
public class _ru_aldavik_navigator_features_home_ui_HomeViewModel_HiltModules_BindsModule {
}
