/*
 * Fills a MainFragment's dashboard list from its loadedFiles and switches which views are visible,
 * written in the shape of a Kotlin suspend lambda. create builds a fresh task for the same
 * fragment, invoke runs that task with the unit value, and invokeSuspend does all the work in one
 * pass without suspending.
 */
package app.editor.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EditImageAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class DashboardUpdateTask extends d8.j_2 implements o8.p_2 {

    public final MainFragment owner;

    public DashboardUpdateTask(MainFragment owner, b8.e_2 completion) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final b8.e_2 create(Object value, b8.e_2 completion) {
        return new DashboardUpdateTask(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DashboardUpdateTask) this.create((K9.L_2) scope, (b8.e_2) completion)).invokeSuspend(V7.U.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        c3.s3_2.b(value);

            ArrayList loadedFiles = this.owner.loadedFiles;
            // A null list returns at once and leaves the adapter and every view as they were.
            if (loadedFiles == null) {
                return V7.U.a;
            } else {
                // A new adapter tagged "dashboard" is made on every run and stored on the fragment
                // even when no list view is bound.
                this.owner.adapter = new EditImageAdapter(loadedFiles, "dashboard", owner);
                if (this.owner.recyclerView != null) {
                    RecyclerView list = this.owner.recyclerView;
                    list.setAdapter(this.owner.adapter);
                }

                // Show the list when there are files, otherwise the placeholder.
                Collection files = (Collection)this.owner.loadedFiles;
                // Each view is null-checked on its own, so an unbound view is skipped while the
                // others still change; a null list takes the empty branch.
                if (files != null && !files.isEmpty()) {
                    if (this.owner.titleText != null) {
                        this.owner.titleText.setVisibility(View.GONE);
                    }

                    if (this.owner.recyclerView != null) {
                        this.owner.recyclerView.setVisibility(View.VISIBLE);
                    }

                    if (this.owner.viewAllText != null) {
                        this.owner.viewAllText.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (this.owner.titleText != null) {
                        this.owner.titleText.setVisibility(View.VISIBLE);
                    }

                    if (this.owner.recyclerView != null) {
                        this.owner.recyclerView.setVisibility(View.GONE);
                    }

                    if (this.owner.viewAllText != null) {
                        this.owner.viewAllText.setVisibility(View.GONE);
                    }

                }
                return V7.U.a;
            }

    }

}
