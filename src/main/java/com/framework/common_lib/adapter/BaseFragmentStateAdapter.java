/*
 * Feeds a ViewPager2 from a list of fragments supplied by the caller, with list order as page
 * order. Item ids come from each fragment's hashCode, and containsItem looks that id up in the
 * current list, so the pager can tell which pages still exist after setFragments swaps the list
 * and notifies. A null list counts as zero pages.
 */
package com.framework.common_lib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;

    public BaseFragmentStateAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Must agree with containsItem, which matches ids against the same hashCode values.
        return mFragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        if (mFragments == null) {
            return false;
        }
        for (Fragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }


    public void setFragments(List<Fragment> fragments){
        this.mFragments = fragments;
        // A full refresh lets the pager drop fragments whose ids the new list no longer contains.
        notifyDataSetChanged();
    }
}
