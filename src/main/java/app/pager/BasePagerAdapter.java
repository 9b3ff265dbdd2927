package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/* Pager adapter whose pages are fragments; showPage turns one page, as a ViewPager with no off-screen pages does. */
public abstract class BasePagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(Fragment fragment);

    public abstract void setPrimaryItem(Fragment fragment);

    public abstract void startUpdate(ViewGroup container);

    public abstract void finishUpdate();

    public Fragment showPage(ViewGroup container, Fragment shown, int position) {
        // The old page is destroyed and the new one made primary between startUpdate and
        // finishUpdate, so both changes happen inside one update.
        startUpdate(container);
        // A null shown page means this is the first page, so there is nothing to destroy.
        if (shown != null) destroyItem(shown);
        Fragment page = (Fragment) instantiateItem(container, position);
        setPrimaryItem(page);
        finishUpdate();
        return page;
    }
}
