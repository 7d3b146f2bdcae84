/*
 * Tells Hilt's dependency aggregation to install the home auto-bind module into the
 * application-wide SingletonComponent; the empty class only carries the annotation.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "ru.aldavik.navigator.features.home.ui.AutoBindHomeNavProviderSingletonModule"
)
public class _ru_aldavik_navigator_features_home_ui_AutoBindHomeNavProviderSingletonModule {
}
