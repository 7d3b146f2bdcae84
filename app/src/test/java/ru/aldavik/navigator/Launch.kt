/*
 * Draws the running activity to an image. screenshot paints the decor view into a bitmap, and
 * Launch starts MainActivity under Robolectric, lets it settle and writes that bitmap as a PNG.
 */
package ru.aldavik.navigator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** What [activity] shows, drawn as a bitmap. */
fun screenshot(activity: Activity): Bitmap {
    val view = activity.window.decorView
    // The view must already be laid out, because createBitmap rejects a zero width or height.
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/**
 * The app's start under Robolectric, its host here: starts MainActivity and saves what it shows as
 * app/target/screen.png. Not a test; the README's start command runs it.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        // setup moves the activity through create, start and resume and makes it visible, so its
        // views are measured.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time let delayed main-thread work finish before the shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // PNG is lossless, so the quality argument 100 has no effect.
        File("target/screen.png").outputStream().use { screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
