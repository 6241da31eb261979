/*
 * Common fragment base. It lets subclasses look up views in their own inflated layout and ask
 * whether teardown has begun.
 */
package com.garridor.android.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. Subclasses assign mLayoutView in onCreateView; findViewById
 * searches it.
 */
public class BaseFragment extends Fragment {

    /**
     * This stays null until the subclass assigns it, and findViewById depends on it.
     */
    protected View mLayoutView;

    /**
     * Set once the fragment is being destroyed, so late results can be dropped.
     */
    private boolean mIsDestroying = false;

    public View findViewById(int id) {
        // Throws NullPointerException if called before mLayoutView is set.
        return mLayoutView.findViewById(id);
    }

    /**
     * The host activity, or null while the fragment is not attached.
     */
    public Context getContext() {
        return getActivity();
    }

    public boolean isDestroying() {
        return mIsDestroying;
    }

    /**
     * Fragments with an error view override this. The base has none to show.
     */
    public void showError(int resId) {
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so anything that call triggers already sees
        // true. Nothing here ever clears it.
        mIsDestroying = true;
        super.onDestroy();
    }
}
