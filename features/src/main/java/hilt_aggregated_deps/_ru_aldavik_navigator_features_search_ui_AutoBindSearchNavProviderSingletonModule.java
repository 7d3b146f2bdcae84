/*
 * Registers the search feature's AutoBindSearchNavProviderSingletonModule with Hilt's
 * SingletonComponent through this empty marker class, read during component aggregation.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = {
        "dagger.hilt.components.SingletonComponent"
    },
    modules = {
        "ru.aldavik.navigator.features.search.ui.AutoBindSearchNavProviderSingletonModule"
    }
)
public class _ru_aldavik_navigator_features_search_ui_AutoBindSearchNavProviderSingletonModule {
}
