/*
 * Shared feed building blocks: a horizontal carousel of fixed-width cards, a clickable section
 * header, and FeedImage, which the carousel and the home cards use to load a picture or show the
 * placeholder. Carousel takes the model class of the same name; Kotlin resolves types and
 * functions apart, so the names don't clash.
 */
package ru.aldavik.android.core.feature.components.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.aldavik.android.core.feature.components.core.models.Carousel
import ru.aldavik.android.core.feature.ui.R

@Composable
fun Carousel(modifier: Modifier = Modifier, items: List<Carousel>) {
    // The content padding insets only the first and last card, so the row still scrolls from edge
    // to edge.
    LazyRow(
        modifier = modifier.padding(top = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // No key is given, so items are tracked by position.
        items(items) { item ->
            Card(modifier = Modifier.width(280.dp)) {
                FeedImage(item.image, Modifier.fillMaxWidth().height(140.dp))
                Text(item.name, Modifier.padding(12.dp), style = MaterialTheme.typography.titleMedium)
                Text(item.description, Modifier.padding(horizontal = 12.dp).padding(bottom = 12.dp))
            }
        }
    }
}

/**
 * A section header; a click on it opens the section.
 */
@Composable
fun Section(modifier: Modifier = Modifier, title: Int, onClick: () -> Unit) {
    Text(
        text = stringResource(title),
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        style = MaterialTheme.typography.titleLarge,
        color = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * The image at [image] through Coil, or the plain placeholder where none is given.
 */
@Composable
fun FeedImage(image: String?, modifier: Modifier = Modifier) {
    // One painter covers three cases: while loading, after a failed load, and when image is null.
    val placeholder = painterResource(R.drawable.ic_placeholder)
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
    )
}
