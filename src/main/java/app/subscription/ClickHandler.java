/*
 * Click listener for the subscription screen, with its behavior picked by a fixed action code.
 * Code 0 pops the host activity's back stack, and any other code opens the store's subscription
 * management page through an ACTION_VIEW intent started from owner.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ClickHandler implements View.OnClickListener {
    /** 0 closes the screen; any other value opens the store's subscription page. */
    public final int action;
    public final SubscriptionFragment owner;

    public ClickHandler(SubscriptionFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                // A fragment detached from its activity gets null here, and the click then does
                // nothing.
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    FragmentManager f = activity.getSupportFragmentManager();
                    if (f != null) {
                        f.popBackStack();
                        return;
                    }
                    break;
                }
                return;
            default:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
                // Fragment.startActivity requires the fragment to be attached to a host.
                owner.startActivity(intent);
                return;
        }
    }
}
