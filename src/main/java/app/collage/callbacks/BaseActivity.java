/*
 * Abstract activity base that creates a shared MainHandler and styles the window in onCreate,
 * supplies static builders for progress dialogs, and turns one options-menu item into back
 * navigation. Subclasses inherit the public toolbar, app bar and pending fragment transaction
 * fields, which nothing here assigns. The other lifecycle overrides only pass through to the
 * superclass.
 */
package app.collage.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import app.startup.PermissionActivity;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler;

public abstract class BaseActivity
        extends PermissionActivity {
    public AppBarLayout appBarLayout;
    public FragmentTransaction pending_fragmentTransaction;
    private MainHandler mainHandler;
    public Toolbar toolbar;

    public static Dialog getLoadingDialog(Context context, int messageResId, boolean cancelable) {
        return BaseActivity.getLoadingDialog(context, context.getString(messageResId), cancelable);
    }

    /**
     * Builds the dialog without showing it, so callers show and dismiss it themselves; with
     * cancelable false, the back key does not cancel it.
     */
    public static Dialog getLoadingDialog(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * Creates a handler lazily if none exists yet; onCreate then overwrites the field, so a
     * handler fetched before onCreate is not the one kept.
     */
    public MainHandler getMainHandler() {
        MainHandler fragmentNavigator;
        MainHandler fragmentNavigator2 = fragmentNavigator = this.mainHandler;
        if (fragmentNavigator != null) {
            return fragmentNavigator2;
        }
        this.mainHandler = fragmentNavigator2 = new MainHandler(this);
        return fragmentNavigator2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before the window check, so the handler exists even when the styling below is
        // skipped.
        this.mainHandler = new MainHandler(this);
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(1024);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        View view = window.getDecorView();
        // Since -8193 is the bitwise complement of 8192, this clears that single bit of the decor
        // view's system UI visibility and keeps every other bit.
        view.setSystemUiVisibility(view.getSystemUiVisibility() & -8193);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The item with this fixed id goes back and is reported as handled; every other item is
        // left to the superclass.
        if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
