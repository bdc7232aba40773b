/*
 * Tests the home screen reached through the launcher's consent flow. It covers labels and images
 * that switch between Chinese and English, the links to About and Search, and the ad carousel with
 * its dots, auto-advance, web page and close button. A last test builds the home screen directly
 * and checks that destroying it ends the threads that drive the carousel, which are found by their
 * class name. Helpers read a label's text, a drawable's resource id and which dot carries the
 * selected background.
 */
package com.beldalia.chemical;

import static com.beldalia.chemical.AppTestSupport.click;
import static com.beldalia.chemical.AppTestSupport.home;
import static com.beldalia.chemical.AppTestSupport.next;
import static com.beldalia.chemical.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beldalia.chemical.activity.AboutActivity;
import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.SearchActivity;
import com.beldalia.chemical.activity.WebViewAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/** Jobs 3 to 5: the home screen, its language, the ad carousel and the web page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void labelsFollowTheLanguageAndLinksOpenTheirScreens() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        assertEquals("搜索", text(main, R.id.search));
        assertEquals("关于", text(main, R.id.about));
        assertEquals(R.mipmap.chemical, resId(main, R.id.img_head));

        // Each tap toggles the language, which CApplication keeps, and the screen's texts and
        // images follow at once.
        click(root, R.id.ll_language);
        assertEquals("en", CApplication.getLang());
        assertEquals("Search", text(main, R.id.search));
        assertEquals("Product name/CAS/EC", text(main, R.id.searchProduct));
        assertEquals("Language", text(main, R.id.language));
        assertEquals(R.mipmap.chemindex, resId(main, R.id.img_head));
        assertEquals(R.mipmap.tipen, resId(main, R.id.search_tip));

        // A second tap returns to Chinese.
        click(root, R.id.ll_language);
        assertEquals("cn", CApplication.getLang());
        assertEquals("语言", text(main, R.id.language));

        click(root, R.id.ll_about);
        next(main, AboutActivity.class);
        click(root, R.id.ll_search);
        next(main, SearchActivity.class);
    }

    @Test
    public void carouselShowsTheAdsAdvancesAndOpensThem() {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup dots = main.findViewById(R.id.ll_circle);
        // The adapter is set only after the ads arrive from the server, so the test waits for it
        // before counting three ads and three dots.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(main.findViewById(R.id.img_clear).isShown());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The image loads separately from the adapter, so the first slide may still be blank when
        // the adapter appears.
        waitUntil(() -> first.getDrawable() != null);
        assertDot(dots, 0);

        // The pager moves on by itself after five seconds, and the dots follow.
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertDot(dots, 1);

        pager.setCurrentItem(2);
        assertDot(dots, 2);
        // The third slide is found by view id 2. Tapping it opens WebViewAty with that ad's title
        // and https URL as extras.
        pager.findViewById(2).performClick();
        WebViewAty web = next(main, WebViewAty.class);
        String title = web.getIntent().getStringExtra("TITLE");
        assertFalse(title.isEmpty());
        assertEquals(title, text(web, R.id.title));
        assertEquals(web.getIntent().getStringExtra("URL"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(web.getIntent().getStringExtra("URL").startsWith("https://"));
        click(web.getWindow().getDecorView(), R.id.img_back);
        assertTrue(web.isFinishing());

        click(main.getWindow().getDecorView(), R.id.img_clear);
        assertFalse(pager.isShown());
        assertFalse(dots.isShown());
        assertFalse(main.findViewById(R.id.img_clear).isShown());
    }

    @Test
    public void leavingHomeStopsTheCarousel() {
        Set<Thread> before = carouselThreads();
        // Built without home(), so there is no splash or consent popup. Threads counted beforehand
        // are left out, so only the ones this screen starts are watched.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> carouselThreads().size() > before.size());
        Set<Thread> started = carouselThreads();
        started.removeAll(before);

        // Destroying the screen must end every thread it started, and waitUntil fails after 15
        // seconds if any is still alive.
        home.pause().stop().destroy();
        waitUntil(() -> started.stream().noneMatch(Thread::isAlive));
    }

    private static Set<Thread> carouselThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Carousel threads are matched by the inner class's binary name,
            // MainActivity$PicThread.
            if (thread.isAlive() && thread.getClass().getName().equals(MainActivity.class.getName() + "$PicThread")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    private static void assertDot(ViewGroup dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // blue2 marks the selected dot and blue3 every other one.
            int expected = i == selected ? R.drawable.blue2 : R.drawable.blue3;
            assertEquals(expected, shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
