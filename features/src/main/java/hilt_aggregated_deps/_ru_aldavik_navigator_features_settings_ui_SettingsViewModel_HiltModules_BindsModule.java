/*
 * Records that SettingsViewModel_HiltModules.BindsModule belongs in ViewModelComponent, so Hilt's
 * dependency aggregation finds and installs it when that component is built.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    modules = {
        "ru.aldavik.navigator.features.settings.ui.SettingsViewModel_HiltModules.BindsModule"
    },
    components = {
        "dagger.hilt.android.components.ViewModelComponent"
    }
)
public class _ru_aldavik_navigator_features_settings_ui_SettingsViewModel_HiltModules_BindsModule {
}
