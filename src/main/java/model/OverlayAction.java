package model;

/**
 * The action a user took on an in-app message overlay, handed to DismissCallback.reportAction;
 * its callers read nothing from it yet.
 */
public final class OverlayAction {
}
