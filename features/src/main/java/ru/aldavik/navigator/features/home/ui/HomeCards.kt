/*
 * Fixed-width cards for the home feed rows; the article and course cards load their picture
 * through FeedImage, which falls back to the placeholder.
 */
package ru.aldavik.navigator.features.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.aldavik.android.core.feature.components.core.FeedImage

@Composable
fun AuthorCard(backedId: Long, name: String) {
    // Name only, with no image, at the narrow width shared with course cards.
    Card(modifier = Modifier.width(140.dp)) {
        Text(name, Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
    }
}

@Composable
fun ArticleCard(id: Long, name: String, description: String, image: String?) {
    Card(modifier = Modifier.width(200.dp)) {
        // Image height differs by card: 100 dp here, 80 dp for courses and 140 dp in the carousel.
        FeedImage(image, Modifier.fillMaxWidth().height(100.dp))
        Text(name, Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
        Text(description, Modifier.padding(horizontal = 12.dp).padding(bottom = 12.dp))
    }
}

@Composable
fun CoursesCard(name: String, image: String?) {
    Card(modifier = Modifier.width(140.dp)) {
        // A null image shows the placeholder at the full 80 dp height, so course cards line up.
        FeedImage(image, Modifier.fillMaxWidth().height(80.dp))
        Text(name, Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
    }
}
