/*
 * Holder built around a binding object. Its b field becomes the row view and must be a
 * ConstraintLayout, or the cast throws.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Cd;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final Cd binding;

    public BindingHolder(Cd binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
