/*
 * Map from classes to rule providers built from a set of holders; the no-argument constructor
 * leaves it empty.
 */
package app.services;

import app.render.gl.EncoderRule;

import java.util.HashMap;
import java.util.Set;

public final class ServiceRegistry {

    public final HashMap bindings = new HashMap();

    public ServiceRegistry(Set<ProviderHolder> providers) {
        for (ProviderHolder holder : providers) {
            // Every holder is put under the same EncoderRule.class key, so the map ends with at
            // most one entry: the provider the set yields last.
            Class key = EncoderRule.class;
            bindings.put(key, holder.provider);
        }
    }

    public ServiceRegistry() {
    }
}
