/*
 * Fetches topics from the platform TopicsManager: fetchTopics turns the caller's request into a
 * platform request through the overridable buildRequest, suspends until the manager answers, and
 * copies each returned topic into a TopicSet. The base buildRequest ignores its argument and
 * builds a default request.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.Topic as TopicInfo
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val manager: TopicsManager) {
  open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
    return GetTopicsRequest.Builder()
      .build()
  }

  open suspend fun fetchTopics(request: TopicsRequest): TopicSet {
    return fetchTopicsSuspend(
      this,
      request
    )
  }

  companion object {
    // Bridges the callback-based TopicsManager call into a suspending one.
    private suspend fun fetchTopicsSuspend(
      fetcher: TopicsFetcher,
      request: TopicsRequest
    ): TopicSet {
      val topicsRequest = fetcher.buildRequest(request)
      // Runnable::run as executor delivers the answer on whatever thread the manager calls back
      // on; an error from the manager resumes the coroutine with an exception, so no partial
      // TopicSet is returned.
      val result = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
        fetcher.manager.getTopics(
          topicsRequest,
          Runnable::run,
          cont.asOutcomeReceiver()
        )
      }
      val topics = ArrayList<TopicInfo>()
      for (topic in result.topics) {
        topics.add(
          TopicInfo(
            topic.getTaxonomyVersion(),
            topic.getModelVersion(),
            topic.getTopicId()
          )
        )
      }
      return TopicSet(topics)
    }
  }
}
