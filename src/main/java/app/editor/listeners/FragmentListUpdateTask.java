/*
 * Rebuilds the adapter of an EditImagesFragment over its current editFiles and sets it on the
 * bound list, leaving the back button untouched. invoke creates a fresh task for the same
 * fragment, runs invokeSuspend and returns unit.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EditImageAdapter;
import app.util.RectPair;

public final class FragmentListUpdateTask extends d8.j_2 implements o8.p_2 {

    public final EditImagesFragment owner;

    public FragmentListUpdateTask(EditImagesFragment owner, b8.e_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final b8.e_2 create(Object value, b8.e_2 completion) {
        return new FragmentListUpdateTask(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FragmentListUpdateTask task = (FragmentListUpdateTask) this.create((K9.L_2) scope, (b8.e_2) completion);
        V7.U unit = V7.U.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        c3.s3_2.b(value);

            // The new adapter replaces the fragment's previous one before any binding check.
            this.owner.adapter = new EditImageAdapter(this.owner.editFiles, "fragment", owner);

        RectPair binding = this.owner.binding;
        // Both the binding and its list are null-checked, so a fragment without a view keeps only
        // the new adapter.
        if (binding != null) {

                RecyclerView list = (RecyclerView)binding.recyclerView;
                if (list != null) {
                    list.setAdapter(this.owner.adapter);
                }
            }
            return V7.U.a;
        }

}
