/*
 * Final Slot subclass that forwards the caller's index unchanged to the Slot constructor.
 */
package app.slots;

import app.base.Slot;

public final class IndexedSlot extends Slot {
  public IndexedSlot (int static_index) {
    super(static_index);
  }
}
