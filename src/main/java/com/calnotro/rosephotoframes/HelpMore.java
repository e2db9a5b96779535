/*
 * Full-screen screen with two swipeable tabs, Help and More, and a back image that closes it. A
 * FragmentPagerAdapter supplies the pages and their titles. The TabLayout builds its tabs from the
 * ViewPager once the adapter is set.
 */
package com.calnotro.rosephotoframes;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calnotro.rosephotoframes.Fragments.Help;
import com.calnotro.rosephotoframes.Fragments.More;

public class HelpMore extends AppCompatActivity {

    TabLayout tabLayout;
    private ViewPager viewPager;
    private tabspageAdapter mAdapter;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The action bar is hidden and the window set fullscreen so that the layout covers the
        // whole display.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.helpmore);

        viewPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new tabspageAdapter(HelpMore.this, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This must follow setAdapter, because the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);


        backButton = (ImageView) findViewById(R.id.Back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The page count is fixed at two, and the Context is kept only to resolve tab title strings.
     */
    class tabspageAdapter extends FragmentPagerAdapter {

        private Context mContext;
        private Help help;
        private More more;

        public tabspageAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int i) {

            if (i == 0) {
                help = new Help();
                return help;
            } else  {
                more = new More();
                return more;
            }

        }


        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return mContext.getString(R.string.help);

                case 1:
                    return mContext.getString(R.string.more);

            }
            // Reached for any index other than 0 or 1, giving no title.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
