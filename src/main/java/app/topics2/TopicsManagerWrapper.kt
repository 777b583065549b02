/*
 * Wraps a TopicsFetcher so callers get topic results as a ListenableFuture, and chooses the
 * fetcher variant from the device's ad services extension level. createFromContext returns null
 * when that level is below 4, so a wrapper exists only on supporting devices; fetchTopics then
 * starts one coroutine per request.
 */
package app.topics2

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.os.ext.SdkExtensions
import app.topics.RecordingTopicsFetcher
import app.topics.TopicsFetcher
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import app.topics.TopicSet as TopicsResponse
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import l.c0_2
import l.u_2

class TopicsManagerWrapper(private val service: TopicsFetcher) {
    @c0_2
    @u_2
    fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
        // The fetch runs as a coroutine on the main dispatcher, and a SettableFuture exposes that
        // coroutine to callers as a ListenableFuture.
        val deferred = CoroutineScope(Dispatchers.Main).async {
            // A new scope is created on every call, and nothing here holds or cancels it.
            service.fetchTopics(request)
        }
        val future = SettableFuture.create<TopicsResponse>()
        // getCompleted is valid only after the Deferred finished without error, which e == null
        // confirms; a cancellation or exception goes to setException instead.
        deferred.invokeOnCompletion { e -> if (e == null) future.set(deferred.getCompleted()) else future.setException(e) }
        return future
    }

    companion object {
        @JvmStatic
        fun createFromContext(context: Context): TopicsManagerWrapper? {
            var helper: TopicsFetcher? = null
            // The ad services version is only queried on API 30+, otherwise it counts as 0.
            if ((if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0) >= 5) {
                // The !! throws if getSystemService returns null, instead of returning null from
                // this method.
                val service: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
                helper = RecordingTopicsFetcher(service, 1)
            } else if ((if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0) == 4) {
                val service: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
                helper = RecordingTopicsFetcher(service, 0)
            }
            if (helper != null) {
                return TopicsManagerWrapper(helper)
            }
            return null
        }
    }
}
