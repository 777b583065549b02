package app.factory;

import android.content.Context;

import marker.InterfaceMarker;
import selection.Selection;

public interface ProviderFactory {

  @InterfaceMarker
  interface Lookup {

    int lookupFlag(Context localContext, String metadataKey, boolean required);

    int lookupCode(Context localContext, String metadataKey);
  }

  /**
   * The caller supplies the Lookup, so implementations receive metadata resolution rather than
   * building it.
   */
  Selection create(Context localContext, String metadataCode, Lookup lookup);
}
