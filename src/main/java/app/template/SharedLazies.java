/*
 * Holds two shared values made by LazyUtils.lazy from LazyInitializer instances with selectors 6
 * and 7. Both are built once, when the class loads.
 */
package app.template;

import V7.M_2;

import app.imaging.LazyUtils;
import app.initializers.LazyInitializer;

public abstract class SharedLazies
{
    public static final M_2 primary;
    public static final M_2 secondary;

    static {
        primary = LazyUtils.lazy(new LazyInitializer(6));
        secondary = LazyUtils.lazy(new LazyInitializer(7));
    }
}
