/*
 * Supplies the three background pages to a ViewPager, creating a new fragment for a position when
 * the pager asks for one.
 */
package saket.bkm.businesscardmaker.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import saket.bkm.businesscardmaker.Fragments.SAKET_ColorFragment;
import saket.bkm.businesscardmaker.Fragments.SAKET_GalleryFragment;
import saket.bkm.businesscardmaker.Fragments.SAKET_TemplateFragment;

/**
 * Background pages: 0 templates, 1 solid colours, 2 gallery.
 */
public class SAKET_PagerAdapter extends FragmentPagerAdapter {

    public SAKET_PagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other pages stay at most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new SAKET_TemplateFragment();
        } else if (position == 1) {
            return new SAKET_ColorFragment();
        }
        // Any position other than 0 or 1 yields the gallery page.
        return new SAKET_GalleryFragment();
    }

    @Override
    public int getCount() {
        // Must match the branches of getItem: positions 0 to 2.
        return 3;
    }
}
