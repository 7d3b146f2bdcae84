/*
 * Provides the app-wide singletons that MainActivity and the feed screens inject: one Settings
 * store, and one FeedRepository whose fetched lists persist in the private "feed" preferences
 * file.
 */
package ru.aldavik.navigator

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.aldavik.datastore.settings.Settings
import ru.aldavik.navigator.features.auth.data.FeedRepositoryImpl
import ru.aldavik.navigator.features.auth.domain.repositories.FeedRepository

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Singleton scope gives every injection the same Settings, so a theme change made through one
     * instance reaches MainActivity's collector.
     */
    @Provides
    @Singleton
    fun settings(@ApplicationContext context: Context) = Settings(context)

    /** The feed server's address is the feed_base_url setting (this machine). */
    @Provides
    @Singleton
    fun feedRepository(@ApplicationContext context: Context): FeedRepository = FeedRepositoryImpl(
        context.getString(R.string.feed_base_url),
        context.getSharedPreferences("feed", Context.MODE_PRIVATE),
    )
}
