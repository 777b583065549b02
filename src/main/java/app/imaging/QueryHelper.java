/*
 * Builds a FieldPath from key and returns what query.withField gives for it.
 */
package app.imaging;

import queries.FieldPath;
import queries.Query;

public abstract class QueryHelper {

    public static final Query withKey(Query query, String key) {
        FieldPath fieldPath = FieldPath.of(key);
        return query.withField(fieldPath);
    }

}
