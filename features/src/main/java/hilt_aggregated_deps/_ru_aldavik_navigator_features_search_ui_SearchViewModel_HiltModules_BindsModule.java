/*
 * Empty marker class whose annotation tells Hilt to install
 * SearchViewModel_HiltModules.BindsModule into the ViewModelComponent when assembling components.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = {
        "dagger.hilt.android.components.ViewModelComponent"
    },
    modules = {
        "ru.aldavik.navigator.features.search.ui.SearchViewModel_HiltModules.BindsModule"
    }
)
public class _ru_aldavik_navigator_features_search_ui_SearchViewModel_HiltModules_BindsModule {
}
