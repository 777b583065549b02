package ads.client;

import java.util.HashSet;
import java.util.function.BiFunction;

import ads.AdKey;

/** Increments a per-key count, starting at 1 for a key without one. */
public final class CountIncrementer
  implements BiFunction
{
  /**
   * A null count means the key has no entry yet, so the result is 1; a count of 4 gives 5.
   */
  @Override
  public final Object apply(Object key, Object count)
  {
    AdKey adKey = (AdKey)key;
    Integer oldValue = (Integer)count;
    // Read only; neither the key nor this set changes the result.
    HashSet entries = AdsInitializer.entries;
    return oldValue != null ? 1 + oldValue : 1;
  }
}
