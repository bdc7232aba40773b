/*
 * Exercises the search screen and its stored history. Each test opens SearchActivity with the
 * intent the home screen started, through an ActivityController, so the screen can later be paused
 * and resumed as if the user had returned from the product page. A successful search shows up as a
 * started ProductActivity intent carrying the term under "content", and the history is read back
 * from the visible rows of recordList.
 */
package com.beldalia.chemical;

import static com.beldalia.chemical.AppTestSupport.click;
import static com.beldalia.chemical.AppTestSupport.home;
import static com.beldalia.chemical.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.ProductActivity;
import com.beldalia.chemical.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 6 and 7: the search screen and its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aFoundTermOpensTheProductAndComesBackInTheHistory() {
        ActivityController<SearchActivity> screen = open(home());
        SearchActivity search = screen.get();
        View button = search.findViewById(R.id.search);
        EditText field = search.findViewById(R.id.searchProduct);
        field.setText("乙醇");
        button.performClick();
        // The button stays disabled while a search is in flight and is enabled again once the
        // product page has been started.
        assertFalse(button.isEnabled());
        Intent product = waitFor(search);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("乙醇", product.getStringExtra("content"));
        assertTrue(button.isEnabled());

        field.setText("64-17-5");
        // The keyboard's search action starts a search just as the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("64-17-5", waitFor(search).getStringExtra("content"));

        back(screen);
        // The history lists the newest term first.
        assertEquals(Arrays.asList("64-17-5", "乙醇"), rows(search));
        click(search.getWindow().getDecorView(), R.id.back);
        assertTrue(search.isFinishing());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void theHistoryKeepsTheTenNewestOnceAndATapMovesOneToTheFront() {
        ActivityController<SearchActivity> screen = open(home());
        SearchActivity search = screen.get();
        // Twelve searches with "苯" twice give eleven distinct terms; only the newest ten are kept,
        // so the first term drops out, and the repeated term appears once, at the front.
        for (String term : new String[] {"乙醇", "酒精", "无水乙醇", "乙基醇", "苯", "纯苯", "安息油", "丙酮", "二甲基酮", "二甲酮", "甲醛", "苯"}) {
            find(search, term);
        }
        back(screen);
        assertEquals(Arrays.asList("苯", "甲醛", "二甲酮", "二甲基酮", "丙酮", "安息油", "纯苯", "乙基醇", "无水乙醇", "酒精"), rows(search));

        ListView list = search.findViewById(R.id.recordList);
        // Tapping row 3 starts the product page with that term directly, and after the return it
        // moves to the front while the others keep their order.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals("二甲基酮", shadowOf(search).getNextStartedActivity().getStringExtra("content"));
        back(screen);
        assertEquals(Arrays.asList("二甲基酮", "苯", "甲醛", "二甲酮", "丙酮", "安息油", "纯苯", "乙基醇", "无水乙醇", "酒精"), rows(search));
    }

    @Test
    public void deletingAnEntryRemovesItFromTheStoredHistory() {
        ActivityController<SearchActivity> screen = open(home());
        SearchActivity search = screen.get();
        find(search, "苯");
        find(search, "丙酮");
        find(search, "甲醛");
        back(screen);
        ListView list = search.findViewById(R.id.recordList);
        // The delete in row 1 removes "丙酮" from the list at once; the second delete followed by
        // back() shows that the removal was also stored.
        click(list.getChildAt(1), R.id.delete);
        assertEquals(Arrays.asList("甲醛", "苯"), rows(search));
        click(list.getChildAt(0), R.id.delete);
        back(screen);
        assertEquals(Arrays.asList("苯"), rows(search));
    }

    @Test
    public void theChineseAndEnglishHistoriesStayApart() {
        MainActivity main = home();
        ActivityController<SearchActivity> screen = open(main);
        find(screen.get(), "乙醇");
        // After the language toggle the search screen starts with an empty history, so each
        // language keeps its own list.
        click(main.getWindow().getDecorView(), R.id.ll_language);
        screen = open(main);
        assertEquals(new ArrayList<String>(), rows(screen.get()));
        find(screen.get(), "Benzene");
        back(screen);
        assertEquals(Arrays.asList("Benzene"), rows(screen.get()));
        click(main.getWindow().getDecorView(), R.id.ll_language);
        assertEquals(Arrays.asList("乙醇"), rows(open(main).get()));
    }

    @Test
    public void anUnknownTermShowsTheServersMessageAndAnEmptyFieldSendsNothing() {
        ActivityController<SearchActivity> screen = open(home());
        SearchActivity search = screen.get();
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.searchProduct);
        field.setText("不存在的化学品");
        click(root, R.id.search);
        // For an unknown term the server's message appears as a toast; no activity starts, the
        // button comes back, and the term is not recorded.
        waitUntil(() -> "未找到相关产品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(root.findViewById(R.id.search).isEnabled());
        back(screen);
        assertEquals(new ArrayList<String>(), rows(search));

        // The delete button on the screen clears the field, and an empty search shows a prompt
        // without disabling the button or showing progress.
        click(root, R.id.delete);
        assertEquals("", field.getText().toString());
        click(root, R.id.search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(root.findViewById(R.id.search).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
    }

    private static ActivityController<SearchActivity> open(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.ll_search);
        // Building from the home screen's started intent passes its extras to the search screen,
        // and setup() takes it through to resumed.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void find(SearchActivity search, String term) {
        ((EditText) search.findViewById(R.id.searchProduct)).setText(term);
        search.findViewById(R.id.search).performClick();
        assertEquals(term, waitFor(search).getStringExtra("content"));
    }

    private static Intent waitFor(SearchActivity search) {
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        // Peeking first and then taking the intent clears it, so the next waitFor waits for a new
        // start and not an old one.
        return shadowOf(search).getNextStartedActivity();
    }

    /** Back from the product page: the screen stops and resumes. */
    private static void back(ActivityController<SearchActivity> screen) {
        // This replays the lifecycle of a return from the product page, so rows read afterwards
        // show what the screen reloads on its way back to resumed.
        screen.pause().stop().restart().start().resume();
        waitUntil(() -> true);
    }

    private static List<String> rows(SearchActivity search) {
        ListView list = search.findViewById(R.id.recordList);
        List<String> names = new ArrayList<>();
        // Only laid-out children are counted, so a short screen would give fewer names than the
        // stored history holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
