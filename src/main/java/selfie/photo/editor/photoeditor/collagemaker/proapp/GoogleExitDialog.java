/*
 * Builds a modal confirmation dialog from activity_ads and shows it over the given activity. The
 * exit button dismisses the dialog and finishes the activity. The no button posts a sticky
 * RefreshAdGoogle event and only dismisses. If inflating or wiring the dialog throws, the activity
 * is finished anyway and the message is logged to Crashlytics, so the caller either sees the
 * dialog or leaves.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.EventMsg;

public class GoogleExitDialog {

  public static void showNativeAd(final Activity activity) {
    try {
      LayoutInflater inflater = LayoutInflater.from(activity);

      // Inflated with a null parent because the dialog, not a view group, becomes the container
      // for this view.
      final View view = inflater.inflate(R.layout.activity_ads, null);
      final Dialog main_dialog = new Dialog(activity, R.style.CustomAlertDialog);
      main_dialog.setContentView(view);

      Button exit_button = (Button) view.findViewById(R.id.exit_button);
      exit_button.setBackgroundColor(Color.parseColor("#1FA2FF"));
      exit_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Dismissing before finish keeps the dialog window from staying attached to an activity
          // that is going away.
          if (main_dialog.isShowing()) {
            main_dialog.dismiss();
          }
          activity.finish();

        }
      });

      Button no_button = (Button) view.findViewById(R.id.no_button);
      no_button.setBackgroundColor(Color.parseColor("#1FA2FF"));
      no_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // postSticky keeps the event stored, so a subscriber that registers after this click
          // still receives it.
          EventBus.getDefault().postSticky(new EventMsg.RefreshAdGoogle());
          if (main_dialog.isShowing()) {
            main_dialog.dismiss();
          }

        }
      });
      // Together these make the two buttons the only way out; back presses and taps outside the
      // dialog are ignored.
      main_dialog.setCancelable(false);
      main_dialog.setCanceledOnTouchOutside(false);
      main_dialog.show();
    } catch (Exception e) {
      // A failure to build or show the dialog is treated the same as choosing exit.
      activity.finish();
      FirebaseCrashlytics.getInstance().log(e.getMessage());
    }
  }

}
