/*
 * Renders the settings screen and links it to its view model. SettingsScreen collects the view
 * model's state and starts one coroutine that calls getSettings and then listens for one-shot
 * effects. Those effects become a snackbar or a call to the caller's navigation callbacks.
 * Settings is a stateless layout of a title, avatar, texts and three buttons, and each button only
 * passes a SettingsViewAction to onAction. While state.isLoading is true, a Loading overlay is
 * drawn on top.
 */
package ru.aldavik.navigator.features.settings.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import ru.aldavik.android.core.feature.ui.UiModePreviews
import ru.aldavik.navigator.theme.FormularMedium14
import ru.aldavik.navigator.theme.FormularMedium28
import ru.aldavik.navigator.theme.Grotesk36
import ru.aldavik.navigator.theme.NavigatorTheme

@Composable
fun SettingsScreen(
    snackbarHostState: SnackbarHostState,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    onDeleteAccountClick: () -> Unit = {},
    onExitAccountClick: () -> Unit = {}
) {
    // collectAsState recomposes this function on each new state value, and the whole state is
    // handed on to Settings below.
    val state by settingsViewModel.state.collectAsState()

    // The Unit key runs this block once while the screen stays in composition; it is cancelled
    // when the screen leaves. collect does not return while the effects flow stays open, so any
    // step added after it would not run.
    LaunchedEffect(Unit) {
        settingsViewModel.getSettings()
        settingsViewModel.effects.collect { effect ->
            when (effect) {
                is SettingsViewEffect.ShowError -> snackbarHostState.showSnackbar(effect.errorMessage)
                // Both navigation callbacks default to empty lambdas, so these effects do nothing
                // unless the caller supplies handlers.
                SettingsViewEffect.OnDeleteAccountClick -> onDeleteAccountClick()
                SettingsViewEffect.OnExitAccountClick -> onExitAccountClick()
            }
        }
    }

    // The Box centres its children and draws later ones above earlier ones, so Loading sits over
    // the settings content instead of beside it.
    Box(contentAlignment = Alignment.Center) {
        // The method reference sends every button action straight to the view model, which keeps
        // Settings free of view model code.
        Settings(
            state = state,
            onAction = settingsViewModel::onAction
        )
        // Settings stays composed underneath, and only the overlay animates in and out as
        // isLoading changes.
        AnimatedVisibility(state.isLoading) {
            Loading()
        }
    }
}

/**
 * Settings takes all input as parameters, so it can be previewed with a default SettingsState and
 * the no-op onAction.
 */
@Composable
fun Settings(
    modifier: Modifier = Modifier,
    state: SettingsState,
    onAction: (SettingsViewAction) -> Unit = {},
) {
    // Modifier order matters here: background comes before statusBarsPadding so the colour fills
    // behind the status bar. verticalScroll comes before padding so the padding scrolls with the
    // content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 30.dp)
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.settings_title),
            style = Grotesk36,
            color = MaterialTheme.colorScheme.onSurface
        )
        // The avatar is clipped to a 160dp circle and cropped to fill it. A null
        // contentDescription makes accessibility services skip it.
        AsyncImage(
            model = "https://iili.io/2cW3OAv.md.png",
            fallback = painterResource(id = R.drawable.ic_placeholder),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 44.dp)
                .size(160.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop
        )
        Text(
            text = "Профиль",
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
            style = FormularMedium28,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.settings_description),
            modifier = Modifier.padding(top = 40.dp),
            style = FormularMedium14,
            color = MaterialTheme.colorScheme.onSurface
        )
        // Like the two buttons below, this one only emits its action, and any handling happens in
        // onAction.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = { onAction(SettingsViewAction.OnChangeModeClick) },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            content = {
                Text(
                    text = stringResource(R.string.settings_change_mode_btn),
                    fontSize = 14.sp
                )
            }
        )
        Text(
            text = stringResource(R.string.settings_profile_description),
            modifier = Modifier.padding(top = 40.dp),
            style = FormularMedium14,
            color = MaterialTheme.colorScheme.onSurface
        )
        // Exit and delete use the same styling as the mode button and differ only in the action
        // and label.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = { onAction(SettingsViewAction.OnExitAccountClick) },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            content = {
                Text(
                    text = stringResource(R.string.settings_exit_account_profile_btn),
                    fontSize = 14.sp
                )
            }
        )
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = { onAction(SettingsViewAction.OnDeleteAccountClick) },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            content = {
                Text(
                    text = stringResource(R.string.settings_delete_account_profile_btn),
                    fontSize = 14.sp
                )
            }
        )
    }
}

/**
 * The preview wraps Settings in NavigatorTheme with a default state, so clicks go to the empty
 * onAction.
 */
@UiModePreviews
@Composable
private fun SettingsScreenPreview() {
    NavigatorTheme {
        Settings(
            state = SettingsState()
        )
    }
}
