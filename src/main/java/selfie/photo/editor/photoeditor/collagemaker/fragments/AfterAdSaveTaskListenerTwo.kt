/*
 * Also calls onSaveTaskDone on the edit fragment when the ad engine signals it is done showing the
 * ad.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import com.renmerel.adengine.listeners.OnAdShownListener

class AfterAdSaveTaskListenerTwo(private val fragment: PhotoEditFragment) : OnAdShownListener {
    override fun toLaunchPageInAfterAd() {
        fragment.onSaveTaskDone()
    }
}
