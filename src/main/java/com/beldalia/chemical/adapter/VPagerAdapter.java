/*
 * Pages through a fixed list of RoundImageView slides in a ViewPager. Each slide is added to the
 * container itself when the pager needs it and removed when the page is dropped. Because the view
 * is also the page key, isViewFromObject is an identity check.
 */
package com.beldalia.chemical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.beldalia.chemical.utils.RoundImageView;

import java.util.List;

/**
 * One carousel page per slide, in list order.
 */
public class VPagerAdapter extends PagerAdapter {

    private Context context;
    private List<RoundImageView> list;

    public VPagerAdapter(Context context, List<RoundImageView> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove a slide before the pager
        // adds it again.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
