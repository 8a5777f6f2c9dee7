/*
 * Supplies a ViewPager with a list of fragments and, optionally, a parallel list of columns whose
 * titles label the pages. reloadData removes every held fragment from the FragmentManager and runs
 * that removal at once. It then swaps in the new lists and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, the pager drops all its pages on each change and
 * builds them again from the new list.
 */
package com.solmelio.studio.newmedia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter{

    /**
     * Fragments by page index; getItem and getCount read this list.
     */
    private List<BaseFragment>  mListFragments = new ArrayList<>();
    private FragmentManager     mFm;
    /**
     * Page titles are read from this list by the same page index, so it needs an entry for each
     * page whose title is requested.
     */
    private List<VersionBean.TabsEntity.ColumnListEntity>  mSelectedList = new ArrayList<>();


    public TabFragmentPagerAdapter(FragmentManager fm , List<? extends BaseFragment> list) {
        super(fm);
        mFm = fm ;
        mListFragments.addAll(list);

    }
    public TabFragmentPagerAdapter(FragmentManager fm , List<? extends BaseFragment> list , List<VersionBean.TabsEntity.ColumnListEntity> selectedList) {
        super(fm);
        mFm = fm ;
        mListFragments.addAll(list);
        mSelectedList.addAll(selectedList);

    }

    public void reloadData(List<? extends BaseFragment> list , List<VersionBean.TabsEntity.ColumnListEntity> selectedList) {

        if (mListFragments.size() > 0) {
            FragmentTransaction ft = mFm.beginTransaction();
            for (Fragment f : mListFragments) {
                ft.remove(f);
            }
            // Committing with state loss allowed means a reload after the host's state was saved
            // does not throw. executePendingTransactions then applies the removal before the new
            // fragments reach the pager.
            ft.commitAllowingStateLoss();
            mFm.executePendingTransactions();
        }

        mListFragments.clear();

        mSelectedList.clear();

        mListFragments.addAll(list);

        mSelectedList.addAll(selectedList);

        notifyDataSetChanged();
    }

    /**
     * Works like the two-list reload but leaves the current title list unchanged.
     */
    public void reloadData(List<? extends BaseFragment> list) {

        if (mListFragments.size() > 0) {
            FragmentTransaction ft = mFm.beginTransaction();
            for (Fragment f : mListFragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            mFm.executePendingTransactions();
        }

        mListFragments.clear();

        mListFragments.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
       return mSelectedList.get(position).getColumnTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
