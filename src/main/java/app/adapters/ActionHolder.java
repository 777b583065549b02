/*
 * Holds one RecyclerView row: keeps the OnboardingAdapter passed in and the row's item_frame
 * child, and routes clicks on the whole row to a MultiClickListener built from this holder and 4.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.MultiClickListener;
import app.subscription.OnboardingAdapter;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ActionHolder extends RecyclerView.ViewHolder {
    public final OnboardingAdapter callback;
    public final View actionView;

    public ActionHolder(OnboardingAdapter callback, View view) {
        super(view);
        this.callback = callback;
        this.actionView = view.findViewById(R.id.item_frame);
        view.setOnClickListener(new MultiClickListener(this, 4));
    }
}
