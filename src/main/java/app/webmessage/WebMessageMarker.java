/*
 * Empty interface carrying the m0_2 annotation, with no methods.
 */
package app.webmessage;

import l.m0_2;

@m0_2
public interface WebMessageMarker
{
}
