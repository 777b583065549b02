/*
 * Binder interface with no methods beyond IInterface, tagged with InterfaceMarker.
 */
package app.ipc2;

import android.os.IInterface;

import markers.InterfaceMarker;

@InterfaceMarker
public interface IRemoteBinder extends IInterface {
}
