/*
 * Two hint control modes, SINGLE or ALL, passed to CollageItemView.setHintControlState.
 */
package app.shadow;

public enum HintControlState
{
	SINGLE,
    ALL
}
