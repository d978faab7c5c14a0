/*
 * Pages through a caller-owned list of fragments. Each fragment is added to the container through
 * the FragmentManager when the pager asks for it, and removed when the pager drops it.
 * Transactions are committed allowing state loss and executed together in finishUpdate.
 */
package com.lanvedex.client.hcqq.challenge.view.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.hcqq.base.BaseFragmentAnim;

import java.util.List;

/**
 * Shows the list's fragments; a fragment removed from the list leaves the pager at the next
 * notifyDataSetChanged().
 */
public class ViewPagerChallengeAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<BaseFragmentAnim> fragments;

    /**
     * The list is kept, not copied, so the caller changes it and then calls notifyDataSetChanged.
     */
    public ViewPagerChallengeAdapter(FragmentManager fragmentManager, List<BaseFragmentAnim> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // commitAllowingStateLoss lets this run even after state is saved. The fragment is added
        // into the pager's own container id.
        fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Runs the queued adds and removes now, so each fragment's getView is set before
        // isViewFromObject compares it.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // The position is looked up anew each time. A fragment still in the list reports its
        // current index, so after index 0 is removed the old index 1 reports 0. A fragment no
        // longer in the list returns POSITION_NONE, so the pager destroys it.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
