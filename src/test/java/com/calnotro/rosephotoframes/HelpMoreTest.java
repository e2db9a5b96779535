/*
 * Robolectric checks of the HelpMore screen: its two tabs and back button, the Help page's texts
 * and its rate, share and privacy buttons, and the More page's list of apps. Each test gets a new
 * activity from the field initializer. page() finds a tab fragment's view, a view is clicked, and
 * started() reads the intent that click launched.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnotro.rosephotoframes.Fragments.Help;
import com.calnotro.rosephotoframes.Fragments.More;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpMoreTest {

    /**
     * The same store path serves the share text (with https) and the rate button's web fallback
     * (with http).
     */
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.calnotro.rosephotoframes";

    /**
     * JUnit creates a new test instance per method, so every test starts its own activity.
     */
    private HelpMore helpMore = Robolectric.setupActivity(HelpMore.class);

    private View page(Class<? extends Fragment> type) {
        // Idling the main looper lets pending fragment transactions run, so the tab fragments are
        // attached and have views.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : helpMore.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Reaching this means no attached fragment has the requested type.
        throw new AssertionError(type + " not shown");
    }

    private Intent started() {
        // Consumes the next recorded intent, so each call checks the intent from the click just
        // before it, in click order.
        return shadowOf(helpMore).getNextStartedActivity();
    }

    @Test
    public void tabsAreHelpAndMoreAndBackCloses() {
        TabLayout tabs = helpMore.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(helpMore.getString(R.string.help), tabs.getTabAt(0).getText());
        assertEquals(helpMore.getString(R.string.more), tabs.getTabAt(1).getText());

        // The back view finishes the activity directly, with no rating dialog.
        helpMore.findViewById(R.id.Back).performClick();
        assertTrue(helpMore.isFinishing());
    }

    @Test
    public void helpTabShowsTextsAndRatesSharesAndOpensPrivacy() {
        View help = page(Help.class);
        assertTrue(((TextView) help.findViewById(R.id.tv_pr)).getText().toString().contains("Rose Photo Frames"));
        assertTrue(((TextView) help.findViewById(R.id.tv_p1)).getText().toString().startsWith("1.Beautiful design"));
        assertTrue(((TextView) help.findViewById(R.id.tv_p2)).getText().toString().contains("6.Click on Save"));

        // Activity checks are off by default, so the market intent is recorded even though nothing
        // handles it.
        help.findViewById(R.id.rate).performClick();
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.calnotro.rosephotoframes", rate.getDataString());

        help.findViewById(R.id.share).performClick();
        Intent chooser = started();
        // Share wraps an ACTION_SEND in a chooser; the inner intent is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));

        help.findViewById(R.id.privacy).performClick();
        assertEquals("https://policy.example/privacy-policy", started().getDataString());
    }

    @Test
    public void rateOpensTheWebStorePageWithoutAMarketApp() {
        // With activity checks on, startActivity throws for any intent that no registered activity
        // resolves, so the market intent fails and the fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only the http store page is registered as resolvable, so the one intent recorded is the
        // fallback's.
        shadowOf(helpMore.getPackageManager()).addResolveInfoForIntent(web, browser);

        page(Help.class).findViewById(R.id.rate).performClick();
        assertEquals("http://" + STORE_PAGE, started().getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void moreTabListsSixAppsThatOpenTheirStorePages() {
        RecyclerView list = page(More.class).findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        String[] names = {"Book Photo Frames", "Police Photo Suit", "Saree Photo Suit", "Women Fashion Suit", "All Photo Frames", "Indian Bridal Suit"};
        assertEquals(names.length, adapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Each position gets its own created and bound holder, so its click listeners refer to
            // that app.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.tv_items)).getText().toString());
            // Entry i expects the id ending in i + 1, e.g. app3 for i = 2; startsWith allows extra
            // text after it.
            String url = "https://store.example/apps/details?id=com.example.app" + (i + 1);
            holder.itemView.findViewById(R.id.imagesview).performClick();
            assertTrue(started().getDataString().startsWith(url));
            // The share icon opens the same page as the image.
            holder.itemView.findViewById(R.id.share).performClick();
            assertTrue(started().getDataString().startsWith(url));
        }
    }
}
