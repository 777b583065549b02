/*
 * Pages the preview list as ImageViewerFragments and keeps per-position state: a page leaving the
 * window saves its instance state and is removed, then is rebuilt from that state when it returns.
 * The ViewPager calls startUpdate, then instantiateItem, destroyItem and setPrimaryItem, which
 * queue work on one pending transaction, then finishUpdate, which commits it synchronously.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged destroys and recreates every
 * live page. mFragments and mSavedState are indexed by position and padded with nulls, and
 * saveState and restoreState carry both across recreation.
 */
package app.editor.listeners

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

/**
 * State-saving pager adapter that shows one [ImageViewerFragment] per file of the preview list.
 */
class PreviewPagerAdapter(
    val previewFragment: PreviewFragment,
    val fragmentManager: FragmentManager
) : PagerAdapter() {

    /**
     * The page count follows the shared list, so removals from mediaList appear after
     * notifyDataSetChanged.
     */
    override fun getCount() = previewFragment.mediaList.size

    // Forces the pager to rebuild its pages whenever the data set changes.
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * Stops finishUpdate from starting a second commit while one is running.
     */
    var mExecutingFinishUpdate = false
    var mCurTransaction: FragmentTransaction? = null
    /**
     * Holds saved state by position; an entry is null where the page was never destroyed or was
     * not added at the time.
     */
    val mSavedState = ArrayList<Fragment.SavedState?>()
    val mFragments = ArrayList<Fragment?>()
    var mCurrentPrimaryItem: Fragment? = null
    /**
     * This fixed value is compared with FragmentStatePagerAdapter's behaviour constants to choose
     * between lifecycle capping and visible hints.
     */
    val mBehavior = 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A fragment still alive at this position is returned without touching the transaction.
        if (mFragments.size > position) {
            val f = mFragments[position]
            if (f != null) {
                return f
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }

        // The page gets only the file's absolute path, under the key file_name.
        val file = previewFragment.mediaList[position]
        val fragment: Fragment = ImageViewerFragment()
        val arguments = Bundle()
        arguments.putString("file_name", file.absolutePath)
        fragment.arguments = arguments

        // State saved when this position was last destroyed seeds the new fragment.
        if (mSavedState.size > position) {
            val fss = mSavedState[position]
            if (fss != null) {
                fragment.setInitialSavedState(fss)
            }
        }
        // Pads with nulls until the index exists; with size 1 and position 3, three nulls are
        // added.
        while (mFragments.size <= position) {
            mFragments.add(null)
        }
        // New pages start with their menu hidden; setPrimaryItem turns the menu on for the page in
        // view.
        fragment.setMenuVisibility(false)
        if (mBehavior == FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            fragment.userVisibleHint = false
        }

        mFragments[position] = fragment
        // The fragment goes into the pager's container by id; nothing runs until finishUpdate
        // commits.
        mCurTransaction!!.add(container.id, fragment)
        if (mBehavior == FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }

        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        while (mSavedState.size <= position) {
            mSavedState.add(null)
        }
        // State can be saved only for an added fragment; otherwise the entry is null and the page
        // starts fresh next time.
        mSavedState[position] = if (fragment.isAdded)
            fragmentManager.saveFragmentInstanceState(fragment)
        else
            null
        // Relies on instantiateItem having already padded mFragments up to this position.
        mFragments[position] = null

        mCurTransaction!!.remove(fragment)
        // Clearing the reference makes the next setPrimaryItem call treat its page as new.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        mCurTransaction?.let {
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true
                    // Runs the queued adds and removes immediately and does not throw if state was
                    // already saved.
                    it.commitNowAllowingStateLoss()
                } finally {
                    mExecutingFinishUpdate = false
                }
            }
            // Dropped in every case, so the next update begins a fresh transaction.
            mCurTransaction = null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Making the same page primary again changes nothing.
        if (fragment != mCurrentPrimaryItem) {
            // The old primary page loses its menu and is capped at STARTED, or loses its visible
            // hint, depending on mBehavior.
            mCurrentPrimaryItem?.let {
                it.setMenuVisibility(false)
                if (mBehavior == FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (mCurTransaction == null){
                        mCurTransaction = fragmentManager.beginTransaction()
                    }
                    mCurTransaction!!
                        .setMaxLifecycle(it, Lifecycle.State.STARTED)
                } else {
                    it.userVisibleHint = false
                }
            }
            fragment.setMenuVisibility(true)
            if (mBehavior == FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (mCurTransaction == null){
                    mCurTransaction = fragmentManager.beginTransaction()
                }
                mCurTransaction!!
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment.userVisibleHint = true
            }
            mCurrentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // Pages are added by container id, so a pager without an id cannot host them.
        if (container.id == View.NO_ID) {
            throw IllegalStateException(
                "ViewPager with adapter $this"
                        + " requires a view id")
        }
    }

    override fun isViewFromObject(view: View, `object`: Any) = (`object` as Fragment).view === view

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // Saved states are stored as one array under states, and live added fragments under f plus
        // their index, for example f2.
        if (mSavedState.size > 0) {
            state = Bundle()
            val fss = arrayOfNulls<Fragment.SavedState>(mSavedState.size)
            mSavedState.toArray(fss)
            state.putParcelableArray("states", fss)
        }
        for (i in mFragments.indices) {
            val f = mFragments[i]
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                val key = "f$i"
                fragmentManager.putFragment(state, key, f)
            }
        }
        // Null when there is neither saved state nor a live added fragment.
        return state
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null) {
            val bundle = state as Bundle?
            bundle!!.classLoader = loader
            val fss = bundle.getParcelableArray("states")
            // Both lists are rebuilt from the bundle and replace what the adapter held.
            mSavedState.clear()
            mFragments.clear()
            if (fss != null) {
                for (i in fss.indices) {
                    mSavedState.add(fss[i] as Fragment.SavedState?)
                }
            }
            val keys = bundle.keySet()
            for (key in keys) {
                // Only keys starting with f are fragments; the rest of the key parsed as an
                // integer gives the position.
                if (key.startsWith("f")) {
                    val index = Integer.parseInt(key.substring(1))
                    val f = fragmentManager.getFragment(bundle, key)
                    if (f != null) {
                        while (mFragments.size <= index) {
                            mFragments.add(null)
                        }
                        f.setMenuVisibility(false)
                        mFragments[index] = f
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key $key")
                    }
                }
            }
        }
    }
}
