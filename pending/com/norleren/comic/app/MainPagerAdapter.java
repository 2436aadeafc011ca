/*
 * Maps a list of tab tags to pager pages. The tag list sets the page count and each page's title,
 * and getItem turns the tag at a position into a new fragment. The state-saving pager base class
 * asks for a page only when it needs one, so each call builds a fresh fragment.
 */
package com.norleren.comic.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norleren.comic.app.component.accountcenter.AccountCenterFragment;

import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.RecmmdPageFragment;
import dmw.mangacat.app.component.bookshelf.BookShelfFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * List order fixes page positions, and each entry must be one of the three tags that getItem
     * knows.
     */
    public List<String> tabs;

    public MainPagerAdapter(FragmentManager fm, List<String> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result;
        // A tag that matches none of the three, such as "shop", throws instead of returning null
        // to the pager.
        String tag = tabs.get(position);
        if ("bookshelf".equals(tag)) {
            result = new BookShelfFragment();
        } else if ("store".equals(tag)) {
            result = new RecmmdPageFragment();
        } else if ("user".equals(tag)) {
            result = new AccountCenterFragment();
        } else {
            throw new IllegalArgumentException("there is no fragment for tag:" + tag);
        }
        return result;
    }
}
