/*
 * Holds a list of topics and compares them as sets after checking sizes, so order is ignored;
 * hashCode hashes the same set so equal instances hash alike.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.Topic as TopicInfo
import java.util.HashSet
import java.util.Objects

class TopicSet(
  val topics: List<TopicInfo>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopicSet) return false

    if (topics.size != other.topics.size) return false
    return HashSet(topics) == HashSet(other.topics)
  }

  override fun hashCode(): Int {
    return Objects.hash(HashSet(topics))
  }

  override fun toString(): String {
    return "Topics=$topics"
  }
}
