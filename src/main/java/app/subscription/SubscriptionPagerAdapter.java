package app.subscription;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j0_2;

public final class SubscriptionPagerAdapter extends j0_2 {
    @Override
    public final int getCount() {
        // Exactly one page; getItem ignores position.
        return 1;
    }

    @Override
    public final Fragment getItem(int position) {
        // Builds a new fragment on every call.
        return new SubscriptionFragment();
    }

    public SubscriptionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
