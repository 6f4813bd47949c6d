/*
 * Supplies four fragment pages to a ViewPager by fixed position and records weak references to the
 * fragments the pager actually instantiates. getFragment lets callers reach a live page by the
 * same position, returning null when none is held.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordadex.funnyvideo_comedyvideo.fragment.DownloadFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.FavouriteFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.HomeFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.TrendingFragment;

import java.lang.ref.WeakReference;

public class ViewPagerAdpater extends FragmentPagerAdapter {
    /**
     * Weak references keep this cache from holding fragments alive after the FragmentManager drops
     * them, so getFragment can return null even for a page that was shown.
     */
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();

    public ViewPagerAdpater(Context context, FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to home, trending, favourite and download; getCount returning 4
        // keeps the pager within these branches.
        if (position == 0) {
            return new HomeFragment();
        } else if (position == 1) {
            return new TrendingFragment();
        } else if (position == 2) {
            return new FavouriteFragment();
        } else if (position == 3) {
            return new DownloadFragment();
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment already held by the FragmentManager without calling
        // getItem, so caching here records the instance actually displayed.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        instantiatedFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public Fragment getFragment(int position) {
        final WeakReference<Fragment> wr = instantiatedFragments.get(position);
        if (wr != null) {
            return wr.get();
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
