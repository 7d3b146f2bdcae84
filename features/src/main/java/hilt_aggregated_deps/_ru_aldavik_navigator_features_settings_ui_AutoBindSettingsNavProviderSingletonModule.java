/*
 * Registers AutoBindSettingsNavProviderSingletonModule for installation in Hilt's
 * SingletonComponent, so the aggregation step finds it; the class itself holds no code.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    modules = {
        "ru.aldavik.navigator.features.settings.ui.AutoBindSettingsNavProviderSingletonModule"
    },
    components = {
        "dagger.hilt.components.SingletonComponent"
    }
)
public class _ru_aldavik_navigator_features_settings_ui_AutoBindSettingsNavProviderSingletonModule {
}
