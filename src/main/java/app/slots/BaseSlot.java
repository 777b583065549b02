/*
 * Abstract Slot base whose no-argument constructor always passes zero to the Slot constructor.
 */
package app.slots;

import app.base.Slot;

public abstract class BaseSlot extends Slot {
  protected BaseSlot() {
    super(0);
  }
}
