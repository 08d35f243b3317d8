/*
 * Feeds a ViewPager three fixed offer pages, each with an image, a title and a subtitle. The
 * constructor reads the title and subtitle string arrays and resolves one icon per page before any
 * page is shown. instantiateItem then inflates a page layout for a position, fills it from those
 * arrays and adds it to the container, and destroyItem removes it again. The page view itself is
 * the key object for each page, so isViewFromObject is a plain identity check.
 */
package uk.co.telnetro.fiveMinPilates.purchase.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.ItemPurchaseOfferBinding;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class PurchaseOfferPageAdapter extends PagerAdapter {

    /**
     * Each of the three resource arrays must hold at least COUNT entries, because positions 0 to 2
     * index them directly.
     */
    private final static int COUNT = 3;

    private final String[] titles;
    private final String[] subTitles;
    private final int[] icons;

    public PurchaseOfferPageAdapter(Context context) {
        Resources resources = context.getResources();
        titles = resources.getStringArray(R.array.purchase_offer_title);
        subTitles = resources.getStringArray(R.array.purchase_offer_sub_title);

        icons = new int[COUNT];
        for (int i = 0 ; i < COUNT; i++) {
            icons[i] = UiUtil.loadIconAt(resources, R.array.purchase_offer_images, i);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ItemPurchaseOfferBinding binding = ItemPurchaseOfferBinding.inflate(
            LayoutInflater.from(container.getContext()), container, false);

        binding.itemPurchaseOfferImage.setImageResource(icons[position]);
        binding.itemPurchaseOfferTitle.setText(titles[position]);
        binding.itemPurchaseOfferSubTitle.setText(subTitles[position]);

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
