/*
 * StateBase variant that holds only a Throwable, fixed at construction.
 */
package app.flow;

public final class FailureState extends StateBase {
   public final Throwable exception;

   public FailureState(Throwable exception) {
      this.exception = exception;
   }
}
