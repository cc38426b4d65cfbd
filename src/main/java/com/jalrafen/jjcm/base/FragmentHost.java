/*
 * Keeps its own list of the stacked fragments alongside the FragmentManager, with the last entry
 * on top. pushFragment builds its transaction but does not commit it; instead it commits the one
 * left by the previous push, so at most one push waits at a time. popFragment commits at once.
 * saveState and restoreState carry the stack across recreation by fragment tags.
 */
package com.jalrafen.jjcm.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A stack of BaseFragments shown in the activity's content view: push adds a fragment on top (its
 * transaction is committed later by executeRunnable), pop removes the top one.
 */
public class FragmentHost {
    private static final String STATE_TAGS = "FragmentHost.tags";

    final Activity activity;
    final FragmentManager fragmentManager;
    public List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    public int enterAnimation;
    public int exitAnimation;
    public Collection<BaseFragment> pendingOperations = new ArrayList<BaseFragment>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable executeRunnable = new DeferredCommitRunnable(this);
    FragmentTransaction pendingTransaction;
    BaseFragment pendingFragment;

    public FragmentHost(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public BaseFragment getCurrentFragment() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    public void pushFragment(Class<? extends BaseFragment> clazz, String title, Bundle args, int enterAnim, int exitAnim) {
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(activity, clazz.getName(), args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        // Tags join the title and the stack depth, e.g. "Orders#2" for the third fragment, so
        // restoreState can find each fragment again.
        transaction.add(android.R.id.content, fragment, title + "#" + fragments.size());
        fragments.add(fragment);
        // A push that still waits is committed now, before it is replaced, so no added fragment is
        // lost.
        if (pendingTransaction != null) {
            pendingTransaction.commitAllowingStateLoss();
        }
        pendingTransaction = transaction;
        pendingFragment = fragment;
        pendingOperations.add(fragment);
    }

    public void popFragment() {
        if (fragments.isEmpty()) {
            return;
        }
        // Removing from the list first makes getCurrentFragment return the fragment beneath, which
        // the transaction then shows again; an empty stack makes pop a no-op.
        BaseFragment top = fragments.remove(fragments.size() - 1);
        pendingOperations.remove(top);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pop uses the host's enterAnimation and exitAnimation fields, not the animations given to
        // the push.
        transaction.setCustomAnimations(enterAnimation, exitAnimation);
        transaction.remove(top);
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            transaction.show(current);
        }
        transaction.commitAllowingStateLoss();
    }

    public void saveState(Bundle outState) {
        ArrayList<String> tags = new ArrayList<String>();
        for (BaseFragment fragment : fragments) {
            tags.add(fragment.getTag());
        }
        outState.putStringArrayList(STATE_TAGS, tags);
    }

    public void restoreState(Bundle savedInstanceState) {
        ArrayList<String> tags = savedInstanceState.getStringArrayList(STATE_TAGS);
        // A bundle without saved tags leaves the current list untouched. Tags whose fragment is
        // missing or not a BaseFragment are skipped, and the rest keep their order.
        if (tags == null) {
            return;
        }
        fragments.clear();
        for (String tag : tags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BaseFragment) {
                fragments.add((BaseFragment) fragment);
            }
        }
    }
}
