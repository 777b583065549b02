/*
 * SharedStateBase subtype that wraps one StateBase, fixed at construction.
 */
package app.flow;

public final class WrapperState extends SharedStateBase {
   public final StateBase state;

   public WrapperState(StateBase state) {
      this.state = state;
   }
}
