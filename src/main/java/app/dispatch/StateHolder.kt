package app.dispatch

import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * State of a camera control that is switched on and off by ActionRunnable mode 0: whether it is
 * active, whether a session update waits for activation, the camera control that applies the
 * update, the lock guarding the pending capture options, those options, and the completer of the
 * update in flight.
 */
class StateHolder(@JvmField val control: Camera2CameraControlImpl, @JvmField val lock: Any) {
    @JvmField var active: Boolean = false
    @JvmField var pending: Boolean = false
    @JvmField var result: Camera2ImplConfig.Builder? = null
    @JvmField var callback: CallbackToFutureAdapter.Completer<Void>? = null
}
