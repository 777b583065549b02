/*
 * Gives an EditImagesFragment a new adapter over its editFiles and, when the view binding exists,
 * attaches it to the list and wires the back button. invoke creates a fresh task, runs
 * invokeSuspend and returns unit whatever that call returns.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EditImageAdapter;
import app.util.RectPair;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentListSetupTask extends d8.j_2 implements o8.p_2 {

    public final EditImagesFragment owner;

    public FragmentListSetupTask(EditImagesFragment owner, b8.e_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final b8.e_2 create(Object value, b8.e_2 completion) {
        return new FragmentListSetupTask(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FragmentListSetupTask task = (FragmentListSetupTask) this.create((K9.L_2) scope, (b8.e_2) completion);
        V7.U unit = V7.U.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        c3.s3_2.b(value);
                // The adapter is stored on the fragment even when no binding exists.
                this.owner.adapter = new EditImageAdapter(this.owner.editFiles, "fragment", owner);
        RectPair binding = this.owner.binding;
        if (binding != null) {
                ((RecyclerView)binding.recyclerView).setAdapter(this.owner.adapter);
                ((ShapeableImageView)binding.backButton).setOnClickListener(new DeleteClickListener(this.owner,1));
            }
            return V7.U.a;
        }

}
