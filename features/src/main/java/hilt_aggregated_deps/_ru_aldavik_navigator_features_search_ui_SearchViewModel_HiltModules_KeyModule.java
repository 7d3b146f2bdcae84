/*
 * Empty marker class whose annotation tells Hilt to install SearchViewModel_HiltModules.KeyModule
 * into the ActivityRetainedComponent when assembling components.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = {
        "dagger.hilt.android.components.ActivityRetainedComponent"
    },
    modules = {
        "ru.aldavik.navigator.features.search.ui.SearchViewModel_HiltModules.KeyModule"
    }
)
public class _ru_aldavik_navigator_features_search_ui_SearchViewModel_HiltModules_KeyModule {
}
