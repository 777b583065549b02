/*
 * Serves node, focus and action requests for a chip's virtual views by reading and updating the
 * focus fields of a shared VirtualViewAccessibilityHelper. Integer.MIN_VALUE in those fields means
 * no virtual view holds that kind of focus. g copies the host's node, h turns a focus type into a
 * node through g, and p routes host-view actions to the View, keyboard focus to the host,
 * accessibility focus to in-place field updates with invalidation and events, and clicks to the
 * chip.
 */
package chip.accessibility;

import accessibility.NodeInfoWrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.w0_2;
import androidx.webkit.internal.n_2;

import chips.ChipExploreHelper;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

/**
 * Forwards accessibility requests for a {@link Chip}'s virtual views to its
 * {@link VirtualViewAccessibilityHelper}.
 *
 * Virtual view IDs:
 * <ul>
 * <li>-1 = the host view
 * <li>0 = the chip itself
 * <li>1 = the chip's stored click listener
 * </ul>
 */
public final class ChipAccessibilityHelper extends n_2 {

    public final VirtualViewAccessibilityHelper host;

    public ChipAccessibilityHelper(VirtualViewAccessibilityHelper host) {
        super(14);
        this.host = host;
    }

    @Override
    public NodeInfoWrapper g(int virtualViewId) {
        // obtain makes a fresh copy, so callers never modify the host's own node.
        AccessibilityNodeInfo node =
                AccessibilityNodeInfo.obtain(host.obtainNode(virtualViewId).info);
        return new NodeInfoWrapper(node);
    }

    /**
     * Returns the node holding the requested focus, or null if no virtual view has it.
     *
     * @param focusType {@link AccessibilityNodeInfo#FOCUS_ACCESSIBILITY}
     *     or any other value for keyboard focus.
     */
    @Override
    public NodeInfoWrapper h(int focusType) {
        int focused = focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ? host.accessibilityFocusedId : host.keyboardFocusedId;
        // The MIN_VALUE sentinel maps to null rather than to a node lookup.
        return focused == Integer.MIN_VALUE ? null : g(focused);
    }

    @Override
    public boolean p(int virtualViewId, int action, Bundle arguments) {
        View hostView = host.hostView;
        if (virtualViewId == -1) {
            WeakHashMap viewMap = w0_2.a;
            // Id -1 goes straight to the host View's own action handling, bypassing the
            // virtual-view logic.
            return hostView.performAccessibilityAction(action, arguments);
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_FOCUS:
                return host.requestKeyboardFocus(virtualViewId);
            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                return host.clearKeyboardFocus(virtualViewId);
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                AccessibilityManager manager = host.accessibilityManager;
                // Accessibility focus is granted only while accessibility and touch exploration
                // are both on; otherwise it returns false and changes nothing.
                if (!manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
                    return false;
                }

                int focused = host.accessibilityFocusedId;
                if (focused != virtualViewId) {
                    // The old holder is cleared and sent event 65536 before the new id is set and
                    // sent 32768, so focus moves from 0 to 1 as two events; asking for the id that
                    // already has focus returns false without events.
                    if (focused != Integer.MIN_VALUE) {
                        host.accessibilityFocusedId = Integer.MIN_VALUE;
                        host.hostView.invalidate();
                        host.sendEvent(focused, 65536);
                    }
                    host.accessibilityFocusedId = virtualViewId;
                    hostView.invalidate();
                    host.sendEvent(virtualViewId, 32768);
                    return true;
                }
                return false;
            }
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                // Clearing succeeds only for the id that currently holds accessibility focus.
                if (host.accessibilityFocusedId == virtualViewId) {
                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                    hostView.invalidate();
                    host.sendEvent(virtualViewId, 65536);
                    return true;
                }
                return false;
            default: {
                // The cast requires the host to be a ChipExploreHelper, or a ClassCastException is
                // thrown.
                ChipExploreHelper chipHelper = (ChipExploreHelper) host;
                boolean handled = false;
                // Only ACTION_CLICK is handled here; any other action returns false.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    Chip chip = chipHelper.chip;
                    if (virtualViewId == 0) {
                        // Id 0 returns whatever performClick reports.
                        return chip.performClick();
                    }
                    if (virtualViewId == 1) {
                        // Id 1 plays the click sound itself and returns true only when a stored
                        // listener existed and was called.
                        chip.playSoundEffect(0);
                        View.OnClickListener listener = chip.h;
                        if (listener != null) {
                            listener.onClick(chip);
                            handled = true;
                        }
                        if (chip.t) {
                            chip.s.sendEvent(1, 1);
                        }
                    }
                }
                return handled;
            }
        }
    }
}
