/*
 * Pager adapter with a single page holding a SubscriptionFragment.
 */
package app.subscription;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class SubscriptionPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Fragment getItem(int position) {
        // Creates a new fragment on each call; FragmentPagerAdapter calls this only when no
        // fragment exists yet for the position.
        return new SubscriptionFragment();
    }

    public SubscriptionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
