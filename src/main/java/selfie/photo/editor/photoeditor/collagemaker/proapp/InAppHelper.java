/*
 * Shows an unknown-error dialog whose report button opens an email chooser. The email is prefilled
 * with a timestamped feedback subject and a block of device and app details. Each step is wrapped
 * so that failures are recorded to Crashlytics instead of crashing. A failure to start the email
 * intent is shown to the user as a toast, and getTime supplies the timestamp for the subject.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class InAppHelper {

  public static void showErrorDonatingDialog(Context context) {
    try {
      // Not cancelable, so only the report or cancel button closes the dialog; a failure while
      // building or showing it is only recorded.
      new MaterialDialog.Builder(context).title(R.string.unknown_error)
          .cancelable(false)
          .positiveText(R.string.report_bug)
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              // Report hands the same context on to errorDonatingContactUs.
              InAppHelper.errorDonatingContactUs(context);
            }
          })
          .negativeText(R.string.cancel)
          .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              dialog.dismiss();
            }
          })
          .show();
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  public static void errorDonatingContactUs(Context context) {
    try {
      // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links.
      Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
          "feedback@mail.example", null));
      String title = AppConfigg.getAppResources().getString(R.string.suggestion_feedback);
      // Appends the current formatted date and time in parentheses, so separate reports carry
      // different subjects.
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppConfigg.getAppResources().
          getString(R.string.suggestion_feedback) + " (" + getTime() + ")");

      // The body lists SDK level, release, manufacturer, model, language and app version, one per
      // line, to help reproduce the error.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("SDK: ");
      stringBuilder.append(Build.VERSION.SDK_INT);
      stringBuilder.append(System.getProperty("line.separator"));
      stringBuilder.append("RELEASE: ");
      stringBuilder.append(Build.VERSION.RELEASE);
      stringBuilder.append(System.getProperty("line.separator"));
      stringBuilder.append("MANUFACTURER: ");
      stringBuilder.append(Build.MANUFACTURER);
      stringBuilder.append(System.getProperty("line.separator"));
      stringBuilder.append("MODEL: ");
      stringBuilder.append(Build.MODEL);
      stringBuilder.append(System.getProperty("line.separator"));
      stringBuilder.append("LOCALE: ");
      stringBuilder.append(Locale.getDefault().getLanguage());
      stringBuilder.append(System.getProperty("line.separator"));
      // A separate try, so a failed package lookup drops only the version line and the email still
      // goes out.
      try {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        stringBuilder.append("APP VERSION: ");
        stringBuilder.append(versionCode);
        stringBuilder.append(System.getProperty("line.separator"));
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      // A dashed line and two blank lines close the details block, leaving room for the user's
      // text below.
      stringBuilder.append("------------------------\n\n");
      sendIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
      context.startActivity(Intent.createChooser(sendIntent, title));
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      Toast.makeText(context, AppConfigg.getAppResources().getString(R.string.not_found_email_app),
          Toast.LENGTH_LONG)
          .show();
    }
  }

  /**
   * Formats the current moment with the default locale's default date and time style.
   */
  public static String getTime() {
    DateFormat dfm = DateFormat.getDateTimeInstance();
    Date dateobj = new Date();
    return dfm.format(dateobj);
  }

}
