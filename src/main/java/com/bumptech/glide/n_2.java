/*
 * R8-renamed entry into Glide's package-private RegistryFactory (absent from the served Glide
 * 4.16 under this name): a(glide, modules) builds and initialises the Registry from the manifest
 * modules; this app has no generated AppGlideModule, so none is passed.
 */
package com.bumptech.glide;

import com.bumptech.glide.module.GlideModule;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings("unchecked")
    public static Registry a(Glide glide, List<?> modules) {
        return RegistryFactory.createAndInitRegistry(glide, (List<GlideModule>) modules, null);
    }
}
