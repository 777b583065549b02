/*
 * State that carries a value together with an int index, both fixed at construction.
 */
package app.flow;

public final class ValueState extends StateBase {
   public final Object value;
   public final int index;

   public ValueState(Object value, int index) {
      this.value = value;
      this.index = index;
   }
}
