/*
 * Records that SettingsViewModel_HiltModules.KeyModule belongs in ActivityRetainedComponent, so
 * Hilt installs the module that adds SettingsViewModel's key to the key set.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    modules = {
        "ru.aldavik.navigator.features.settings.ui.SettingsViewModel_HiltModules.KeyModule"
    },
    components = {
        "dagger.hilt.android.components.ActivityRetainedComponent"
    }
)
public class _ru_aldavik_navigator_features_settings_ui_SettingsViewModel_HiltModules_KeyModule {
}
