/*
 * Captures an ad request's settings from a builder's fields in one constructor call. The sets and
 * the map are stored as read-only wrappers, while the keywords list and both bundles are stored by
 * reference as given. Every field except the request counter is final.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parameters of an ad request, copied from a builder; the sets and the map are unmodifiable.
 */
public final class AdRequestParams {

  public final String adUnitId;
  public final ArrayList keywords;
  public final Set testDevices;
  public final Bundle extras;
  public final Map customTargets;
  public final String contentUrl;
  public final Set neighborExtras;
  public final Set mediationNetworks;
  public final boolean designedForFamilies;
  public final String mediationTag;
  /**
   * The only non-final field: it starts at zero, is not read from the builder, and can be changed
   * after construction.
   */
  public long requestCount = 0L;

  public final Bundle publisherExtras;

  public final int maxAdContentRating;

  public final int flags;

  public AdRequestParams(androidx.appcompat.widget.a0_2 builder) {
    this.adUnitId = (String) builder.j;
    this.keywords = (ArrayList) builder.k;
    // An unmodifiable wrapper is a read-only view, so changes later made to the builder's own set
    // still show through here.
    this.testDevices = Collections.unmodifiableSet((HashSet) builder.d);
    this.extras = (Bundle) builder.e;
    this.customTargets = Collections.unmodifiableMap((HashMap) builder.f);
    this.contentUrl = (String) builder.l;
    this.flags = builder.a;
    this.neighborExtras = Collections.unmodifiableSet((HashSet) builder.g);
    this.publisherExtras = (Bundle) builder.h;
    this.mediationNetworks = Collections.unmodifiableSet((HashSet) builder.i);
    this.designedForFamilies = builder.b;
    this.mediationTag = (String) builder.m;
    this.maxAdContentRating = builder.c;
  }
}
