package K9;

import java.lang.annotation.Documented;

/**
 * The coroutine library's marker annotation under its shrunk name: it tags library-internal
 * interfaces (app.contracts) and carries no members or run-time behaviour.
 */
@Documented
public @interface x0_2 {
}
