/*
 * Row holder that keeps the OnboardingAdapter passed in and the row's icon image, and routes
 * clicks on the whole row to a MultiClickListener built from this holder and 5.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.MultiClickListener;
import app.subscription.OnboardingAdapter;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public final OnboardingAdapter callback;
    public final ImageView thumbView;

    public ThumbnailHolder(OnboardingAdapter callback, View view) {
        super(view);
        this.callback = callback;
        this.thumbView = view.findViewById(R.id.icon);
        view.setOnClickListener(new MultiClickListener(this, 5));
    }
}
