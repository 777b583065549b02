/*
 * Builds CompositeFilter instances, passing constructor argument 0 for a varargs array of parts or
 * 2 for one source, and stores the argument in payload.
 */
package app.imaging;

import filters.CompositeFilter;
import filters.FilterPart;
import filters.FilterSource;

public abstract class FilterFactory {
    public static CompositeFilter ofAll(FilterPart... all) {
        CompositeFilter filter = new CompositeFilter(0);
        filter.payload = all;
        return filter;
    }

    public static CompositeFilter ofOne(FilterSource one) {
        CompositeFilter filter = new CompositeFilter(2);
        filter.payload = one;
        return filter;
    }
}
