/*
 * Handles option clicks for a CameraFragment. Mode 0 picks the camera flash from the clicked
 * view's id, hides optionsLayout and refreshes the flash icon. Any other mode picks DelayMode OFF,
 * T3 or T10 from the id, hides shutterLayout, stores the choice in timerMode, refreshes the timer
 * icon and saves the choice through the PrefsEditor from AppSettingsProvider.
 */
package app.editor.listeners;

import android.view.View;

import app.imaging.AppSettingsProvider;

import app.editor.tools.DelayMode;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

import app.camera.controls.Flash;

import app.prefs.PrefsEditor;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final CameraFragment owner;

    public ToolbarClickListener(CameraFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.owner;
        switch (this.mode) {
            case 0: {
                int id = view.getId();
                if (id == R.id.flashAuto) {
                    fragment.cameraView.setFlash(Flash.AUTO);
                } else if (id == R.id.flashOff) {
                    fragment.cameraView.setFlash(Flash.OFF);
                } else if (id == R.id.flashOn) {
                    fragment.cameraView.setFlash(Flash.ON);
                }
                // These two steps run for any id, so a click on an unrecognised view still closes
                // the options and redraws the icon.
                fragment.optionsLayout.setVisibility(View.GONE);
                // The icon is drawn from the flash value read back from cameraView, not from the
                // value just requested.
                fragment.updateFlashIcon(fragment.cameraView.getFlash());
                return;
            }
            default: {
                AppConfigg appConfig = AppConfigg.instance;
                PrefsEditor prefsH = AppSettingsProvider.getSharedPrefs();
                // An id matching none of t0, t3 or t10 changes nothing, including the visibility
                // of shutterLayout.
                int id = view.getId();
                if (id == R.id.t0) {
                    DelayMode delayMode = DelayMode.OFF;
                    fragment.shutterLayout.setVisibility(View.GONE);
                    fragment.timerMode = delayMode;
                    fragment.updateTimerIcon(delayMode);
                    prefsH.putDelayMode(delayMode);
                } else if (id == R.id.t3) {
                    DelayMode delayMode = DelayMode.T3;
                    prefsH.putDelayMode(delayMode);
                    fragment.shutterLayout.setVisibility(View.GONE);
                    fragment.timerMode = delayMode;
                    fragment.updateTimerIcon(delayMode);
                } else if (id == R.id.t10) {
                    DelayMode delayMode = DelayMode.T10;
                    prefsH.putDelayMode(delayMode);
                    fragment.shutterLayout.setVisibility(View.GONE);
                    fragment.timerMode = delayMode;
                    fragment.updateTimerIcon(delayMode);
                }
            }
        }
    }

}
