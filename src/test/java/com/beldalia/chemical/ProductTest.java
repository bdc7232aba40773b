/*
 * Drives the product detail screen under Robolectric, reaching it each time as a user would: from
 * the home screen, through the search screen with a typed term, waiting until the product page and
 * its first supplier page have loaded. Checks go through the view tree by resource id, while the
 * shared AppTestSupport helpers handle clicks, looper advances, started activities and popups. The
 * tests cover the detail fields, rows hidden for empty values, the hazard rows and risk and safety
 * code lists with their phrase screen, the paged supplier list, and the language toggle read back
 * through CApplication.getLang(). Expected values such as 10 suppliers on page one and 13 in all
 * tie each test to the data its term returns.
 */
package com.beldalia.chemical;

import static com.beldalia.chemical.AppTestSupport.advance;
import static com.beldalia.chemical.AppTestSupport.click;
import static com.beldalia.chemical.AppTestSupport.home;
import static com.beldalia.chemical.AppTestSupport.latestPopup;
import static com.beldalia.chemical.AppTestSupport.next;
import static com.beldalia.chemical.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.chemical.activity.AboutActivity;
import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.ProductActivity;
import com.beldalia.chemical.activity.RiskSafetyAty;
import com.beldalia.chemical.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Jobs 8 to 11: the product page, its suppliers, its language and the risk and safety phrases. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Test
    public void productPageShowsTheChemical() {
        // product() returns only once the progress view is gone and the English name is filled, so
        // the text reads here need no wait.
        ProductActivity page = product("乙醇");
        assertEquals("乙醇", text(page, R.id.product));
        assertEquals("Ethanol", text(page, R.id.ename));
        ImageView structure = page.findViewById(R.id.structure);
        // The structure image arrives asynchronously, so the test polls for a drawable rather than
        // asserting at once.
        waitUntil(() -> structure.getDrawable() != null);

        tap(page, R.id.ll_structure);
        // latestPopup() is read afresh on each call, so these lines all act on the popup the
        // structure row just opened.
        ImageView big = latestPopup().getContentView().findViewById(R.id.imageView);
        assertTrue(latestPopup().isShowing());
        waitUntil(() -> big.getDrawable() != null);
        latestPopup().dismiss();

        TextView properties = page.findViewById(R.id.properties);
        // Properties start collapsed to one line, and each tap on the row toggles between 1 and
        // 10000 max lines, so two taps return to the start.
        assertEquals(1, properties.getMaxLines());
        tap(page, R.id.ll_properties);
        assertEquals(10000, properties.getMaxLines());
        tap(page, R.id.ll_properties);
        assertEquals(1, properties.getMaxLines());

        tap(page, R.id.ll_about);
        next(page, AboutActivity.class);
        // The back button finishes the product page itself and not just the About screen that was
        // started.
        tap(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyValuesHideTheirRowsAndDividersInEitherLanguage() {
        ProductActivity page = product("氯化钠");
        // For this term several values are empty, so each such row and the divider view below it
        // must be GONE, while the rows in the second list stay VISIBLE.
        assertHidden(page, true, R.id.ll_flash, R.id.view14, R.id.ll_pressure, R.id.view16, R.id.ll_sign, R.id.view19,
                R.id.ll_hor_phrases, R.id.view20, R.id.ll_hor_safety, R.id.view21, R.id.ll_index);
        assertHidden(page, false, R.id.ll_solubility, R.id.view15, R.id.ll_physics, R.id.view17, R.id.ll_name, R.id.view1);

        // In English the flash point row carries the refractive index and the next rows shift.
        tap(page, R.id.ll_language);
        // The English detail loads asynchronously after the toggle, so the wait keys on the flash
        // point row, which now holds the refractive index.
        waitUntil(() -> text(page, R.id.flashPoint).equals("1.544"));
        // In English the product name is cut to ten characters plus "...": "Sodium chl" is ten
        // characters.
        assertEquals("Sodium chl...", text(page, R.id.product));
        assertHidden(page, true, R.id.ll_solubility, R.id.view15, R.id.ll_physics, R.id.view17, R.id.ll_name, R.id.view1,
                R.id.ll_sign, R.id.view19);
        assertHidden(page, false, R.id.ll_flash, R.id.view14, R.id.ll_pressure, R.id.view16, R.id.ll_index);
    }

    @Test
    public void hazardsAndCodesGiveOneRowEachAndCodesOpenTheirPhrases() {
        ProductActivity page = product("苯");
        LinearLayout group = page.findViewById(R.id.ll_add);
        // ll_add holds one LinearLayout per hazard, with the symbol image at child 0 and the
        // hazard text at child 1, so two hazards give two children.
        assertEquals(2, group.getChildCount());
        assertEquals("F:高度易燃;", ((TextView) ((LinearLayout) group.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("T:有毒;", ((TextView) ((LinearLayout) group.getChildAt(1)).getChildAt(1)).getText().toString());
        ImageView symbol = (ImageView) ((LinearLayout) group.getChildAt(1)).getChildAt(0);
        waitUntil(() -> symbol.getDrawable() != null);
        RecyclerView risks = page.findViewById(R.id.risk_recycler);
        // This term has five risk codes and two safety codes, and code() reads each one from the
        // risk_safe view of its row.
        assertEquals(5, risks.getAdapter().getItemCount());
        assertEquals("R36/38:刺激眼睛和皮肤:;", code(risks, 3).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.safe_recycler)).getAdapter().getItemCount());

        // The first risk code here is R45, so the phrase screen opened by the tap must scroll to
        // R45's row.
        code(risks, 0).performClick();
        RiskSafetyAty risk = next(page, RiskSafetyAty.class);
        assertPhrases(risk, "风险术语", R.string.risk_safety_content, AppContants.typeStr, AppContants.contentStr, "R45");
        tap(risk, R.id.rs_back);
        assertTrue(risk.isFinishing());

        // The second safety code here is S45, and the safety screen uses the safety arrays and
        // head text.
        code(page.findViewById(R.id.safe_recycler), 1).performClick();
        RiskSafetyAty safe = next(page, RiskSafetyAty.class);
        assertPhrases(safe, "安全术语", R.string.safe_des_tip, AppContants.safeTypeStr, AppContants.safeStr, "S45");
    }

    @Test
    public void suppliersComeBelowTheAdsAndTheArrowsScroll() {
        ProductActivity page = product("乙醇");
        RecyclerView list = page.findViewById(R.id.companyList);
        BaseQuickAdapter<?, ?> suppliers = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, suppliers.getData().size());
        RecyclerView ads = page.findViewById(R.id.recycler);
        // advance(0) runs pending main looper work, so the ads list is laid out before its holders
        // are read.
        advance(0);
        assertEquals(2, ads.getAdapter().getItemCount());
        assertEquals("采购热线", text(ads.findViewHolderForAdapterPosition(0).itemView, R.id.com_name));

        // Tapping ll_supplier scrolls the supplier list down far enough that it can scroll back
        // up, and img_back_head returns it to the top.
        tap(page, R.id.ll_supplier);
        assertTrue(list.canScrollVertically(-1));
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= 1);
        tap(page, R.id.img_back_head);
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void suppliersPageToTheEndWithPhonesOnTheFirstFive() {
        ProductActivity page = product("乙醇");
        RecyclerView list = page.findViewById(R.id.companyList);
        BaseQuickAdapter<?, ?> suppliers = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adapter position 0 is the header, so the ten suppliers of page one sit at positions 1 to
        // 10 and the load-more footer sits at 11.
        for (int row = 1; row <= 10; row++) {
            View item = row(list, row);
            // Only the first five suppliers show a phone, and only the fifth shows the two divider
            // views that close that group.
            assertEquals("row " + row, row <= 5, item.findViewById(R.id.tel).getVisibility() == View.VISIBLE);
            assertEquals("row " + row, row == 5, item.findViewById(R.id.view).getVisibility() == View.VISIBLE);
            assertEquals("row " + row, row == 5, item.findViewById(R.id.viewDivider).getVisibility() == View.VISIBLE);
        }
        assertEquals("010-55550101", text(row(list, 1), R.id.tel));

        // Binding the footer at 11 asks for the next page, which adds three rows for 13 in all;
        // the footer then moves to 14 and shows its end view because nothing more comes.
        row(list, 11);
        waitUntil(() -> suppliers.getData().size() == 13);
        assertEquals("Nu Sample Solvents Co., Ltd.", text(row(list, 13), R.id.name));
        assertEquals(View.GONE, row(list, 13).findViewById(R.id.tel).getVisibility());
        assertEquals(View.VISIBLE, row(list, 14).findViewById(R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void languageToggleReloadsByTheOtherNameFromPageOne() {
        ProductActivity page = product("乙醇");
        RecyclerView list = page.findViewById(R.id.companyList);
        BaseQuickAdapter<?, ?> suppliers = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Page two is loaded first, so the reload after the toggle can be seen dropping back to
        // page one's 10 rows.
        row(list, 11);
        waitUntil(() -> suppliers.getData().size() == 13);
        list.scrollToPosition(0);
        advance(0);

        tap(page, R.id.ll_language);
        // The language changes at once, while the detail and suppliers reload asynchronously,
        // which is why the wait below checks both.
        assertEquals("en", CApplication.getLang());
        waitUntil(() -> text(page, R.id.index).equals("Class 3 flammable liquid, UN 1170") && suppliers.getData().size() == 10);
        assertEquals("Ethanol", text(page, R.id.product));
        assertEquals("64-17-5", text(page, R.id.weight));
        // The Chinese name row is hidden in English.
        assertFalse(page.findViewById(R.id.ll_name).isShown());
        assertEquals("S7:Keep container tightly closed:;", code(page.findViewById(R.id.safe_recycler), 0).getText().toString());
    }

    @Test
    public void namesWithPlusSignsAreSentAsTheyAre() {
        // The plus signs in the term must reach the lookup intact for these fields to match this
        // product.
        ProductActivity page = product("D-(+)-葡萄糖");
        assertEquals("D-(+)-Glucose", text(page, R.id.ename));
        assertEquals("50-99-7", text(page, R.id.cas));
    }

    @Test
    public void aProductWithoutAChineseNameStillSwitchesToChinese() {
        MainActivity main = home();
        // The toggle on home switches to English first, so the product is found by its English
        // name; the later toggle must still switch to "cn" for a product with no Chinese name.
        tap(main, R.id.ll_language);
        ProductActivity page = product(main, "Sclareolide");
        assertEquals("564-20-5", text(page, R.id.weight));

        tap(page, R.id.ll_language);
        assertEquals("cn", CApplication.getLang());
        assertEquals("关于", text(page, R.id.tv_about));
        // The progress view must hide, which shows that the reload after the switch to Chinese
        // finishes.
        waitUntil(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** The product page as the search screen opens it for term, with its first supplier page. */
    private static ProductActivity product(String term) {
        return product(home(), term);
    }

    private static ProductActivity product(MainActivity main, String term) {
        tap(main, R.id.ll_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((TextView) search.findViewById(R.id.searchProduct)).setText(term);
        tap(search, R.id.search);
        // The search runs asynchronously and starts the product activity only when it ends, so the
        // test polls for that start intent first.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        ProductActivity page = next(search, ProductActivity.class);
        // Page 1 of the suppliers comes after the detail, under the same progress view.
        waitUntil(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE && !text(page, R.id.ename).isEmpty());
        return page;
    }

    /** The title, every code with its phrase after the description head, scrolled to the tapped one. */
    private static void assertPhrases(RiskSafetyAty screen, String title, int head, String[] codes, int[] phrases, String code) {
        // advance(0) lets the phrase list lay out and scroll to the tapped code before its rows
        // are read.
        advance(0);
        assertEquals(title, text(screen, R.id.rs_title));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The list has a head row at position 0 and one row per code after it, so the code at
        // index i sits at position i + 1 and must be the first one visible.
        assertEquals(codes.length + 1, rows.getAdapter().getItemCount());
        int index = Arrays.asList(codes).indexOf(code);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(index + 1);
        assertEquals(index + 1, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(code, text(row.itemView, R.id.tv_type));
        assertEquals(screen.getString(phrases[index]), text(row.itemView, R.id.tv_content));
        // Scrolling back to 0 binds the head row, so its description text can be compared.
        rows.scrollToPosition(0);
        advance(0);
        assertEquals(screen.getString(head), text(screen, R.id.tv_des));
    }

    private static void assertHidden(ProductActivity page, boolean hidden, int... ids) {
        for (int id : ids) {
            // The resource entry name serves as the assertion message, so a failure names the view
            // that was wrong.
            assertEquals(page.getResources().getResourceEntryName(id), hidden ? View.GONE : View.VISIBLE,
                    page.findViewById(id).getVisibility());
        }
    }

    private static TextView code(RecyclerView codes, int position) {
        advance(0);
        return codes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.risk_safe);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so each
        // read scrolls to the position and runs the looper first.
        list.scrollToPosition(position);
        advance(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Activity screen, int id) {
        // Clicking through the decor view finds the id anywhere in the activity's window.
        click(screen.getWindow().getDecorView(), id);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
