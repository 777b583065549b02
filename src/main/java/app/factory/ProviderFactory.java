/*
 * Builds a DynamiteModule version-selection result for a context and metadata key, reading integer
 * values through the Lookup callback the caller passes in.
 */
package app.factory;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.dynamite.DynamiteModule;

public interface ProviderFactory {

  @KeepForSdk
  interface Lookup {

    int lookupFlag(Context localContext, String metadataKey, boolean required);

    int lookupCode(Context localContext, String metadataKey);
  }

  DynamiteModule.VersionPolicy.SelectionResult create(Context localContext, String metadataCode, Lookup lookup);
}
