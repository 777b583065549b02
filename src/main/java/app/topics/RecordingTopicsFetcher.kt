/*
 * Picks the platform request by mode: mode 1 builds a request copying shouldRecordObservation from
 * the caller's request, while any other mode uses the base request, which sets nothing.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest

class RecordingTopicsFetcher(
  manager: TopicsManager?,
  private val mode: Int
) :
  TopicsFetcher(manager!!) {
  override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
    return when (mode) {
      1 -> GetTopicsRequest.Builder()
        .setShouldRecordObservation(request.shouldRecordObservation)
        .build()

      else -> super.buildRequest(request)
    }
  }
}
