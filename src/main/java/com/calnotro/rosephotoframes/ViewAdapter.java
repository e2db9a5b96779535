/*
 * Feeds a ViewPager with one ImageView per file, each loaded through Glide. The pager asks
 * instantiateItem for the pages it needs and destroyItem for the ones it drops, so views exist
 * only for pages near the current one.
 */
package com.calnotro.rosephotoframes;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * One page per file, in the order given; each page is an image view showing that file.
 */
public class ViewAdapter extends PagerAdapter {

    private Context context;
    private File[] files;

    public ViewAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The application context ties each load to the app rather than to a single screen's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(files[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
