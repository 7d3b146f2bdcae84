package ru.aldavik.navigator.features.home.ui

/**
 * Класс для обработки действий на экране Home
 */
private class HomeActionHandler(private val receiver: HomeViewModel) : (HomeViewAction) -> Unit {
    /**
     * Every action goes to the view model unchanged; nothing is filtered here.
     */
    override fun invoke(action: HomeViewAction) {
        receiver.onAction(action)
    }
}
