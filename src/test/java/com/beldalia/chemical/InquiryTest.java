/*
 * Tests the inquiry form that a supplier row on the product page opens. It checks the prefilled
 * header and subject, a successful send that the server stores, the check for blank fields and a
 * refusal from the server. One test walks the whole path from home through search and the product
 * page; the others start InquiryActivity directly with a made-up supplier. Sent inquiries are
 * found by reading the file named by the inquiries.file system property, one JSON object per line,
 * matched on a unique message.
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

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.chemical.activity.InquiryActivity;
import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.ProductActivity;
import com.beldalia.chemical.activity.SearchActivity;
import com.beldalia.chemical.bean.Company;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Job 12: the inquiry to a supplier from the product page. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

    /**
     * The form's required fields, in the same order as the toasts in the blank-field test.
     */
    private static final int[] REQUIRED = {R.id.et_subject, R.id.content, R.id.name, R.id.et_company, R.id.et_tel, R.id.et_email};

    @Test
    public void supplierInquiryIsSentAndKept() throws IOException {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((TextView) search.findViewById(R.id.searchProduct)).setText("乙醇");
        click(search.getWindow().getDecorView(), R.id.search);
        // The search answer comes from the server, so the test waits until the product page has
        // been started.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        ProductActivity page = next(search, ProductActivity.class);
        RecyclerView list = page.findViewById(R.id.companyList);
        // The list fills asynchronously, and at least two rows are needed because the test opens
        // the second one.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        // Scrolling first makes sure row 1 has a bound view holder to click.
        list.scrollToPosition(1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        InquiryActivity inquiry = next(page, InquiryActivity.class);

        assertEquals("Alpha Sample Chemical Co., Ltd.", text(inquiry, R.id.tv_company));
        assertEquals("电话：010-55550101", text(inquiry, R.id.tel));
        assertEquals("邮箱：alpha@example.com", text(inquiry, R.id.email));
        // The subject is built from "询盘：", the product name and its CAS number.
        assertEquals("询盘：乙醇 64-17-5", text(inquiry, R.id.et_subject));

        // nanoTime makes the message unique, so the line this run stored can be told apart from
        // lines of earlier runs in the same file.
        String message = "Please quote 200 L, " + System.nanoTime();
        JSONObject kept = submit(inquiry, message);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server stores the supplier's id and asid from the Company extra, along with the CAS
        // number and the subject as shown.
        assertEquals("2001", kept.getString("id"));
        assertEquals("7001", kept.getString("asid"));
        assertEquals("64-17-5", kept.getString("cas_no"));
        assertEquals("询盘：乙醇 64-17-5", kept.getString("subject"));
    }

    @Test
    public void onlyTheFirstCasIsShownAndSent() throws IOException {
        // The CAS extra holds two numbers separated by ";", and only the part before it reaches
        // the subject and the request.
        InquiryActivity inquiry = inquiry(supplier("2001", "7001"), "甲醛", "50-00-0;30525-89-4");
        assertEquals("询盘：甲醛 50-00-0", text(inquiry, R.id.et_subject));
        JSONObject kept = submit(inquiry, "Formaldehyde, " + System.nanoTime());
        assertEquals("50-00-0", kept.getString("cas_no"));
    }

    @Test
    public void firstEmptyFieldIsReportedAndNothingSent() {
        InquiryActivity inquiry = inquiry(supplier("2001", "7001"), "乙醇", "64-17-5");
        // There is one toast per entry of REQUIRED, in the same order.
        String[] toasts = {"请填写主题", "请填写询盘内容", "请填写姓名", "请填写公司", "请填写电话", "请填写邮箱"};
        for (int id : REQUIRED) {
            ((TextView) inquiry.findViewById(id)).setText("  ");
        }
        // Every field holds only spaces, which count as empty. Each click reports the first
        // still-blank field, and filling that field with "x" moves the next click on to the
        // following one. The spinner stays hidden because nothing is sent.
        for (int i = 0; i < REQUIRED.length; i++) {
            click(inquiry.getWindow().getDecorView(), R.id.inquiry);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, inquiry.findViewById(R.id.progress).getVisibility());
            ((TextView) inquiry.findViewById(REQUIRED[i])).setText("x");
        }
        assertFalse(inquiry.isFinishing());
        click(inquiry.getWindow().getDecorView(), R.id.img_back);
        assertTrue(inquiry.isFinishing());
    }

    @Test
    public void theServersRefusalIsShown() throws IOException {
        // The server refuses this supplier id with "供应商不存在", so the form stays open and nothing is
        // stored.
        InquiryActivity inquiry = inquiry(supplier("2999", "7999"), "乙醇", "64-17-5");
        String message = "Refused, " + System.nanoTime();
        fill(inquiry, message);
        click(inquiry.getWindow().getDecorView(), R.id.inquiry);
        waitUntil(() -> "供应商不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, inquiry.findViewById(R.id.progress).getVisibility());
        assertFalse(inquiry.isFinishing());
        assertFalse(kept().stream().anyMatch(line -> line.contains(message)));
    }

    /** InquiryActivity started as the product page starts it from a supplier row. */
    private static InquiryActivity inquiry(Company company, String name, String cas) {
        // The language is set to Chinese here because this path skips home(), which normally sets
        // it.
        CApplication.setLang("cn");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryActivity.class);
        // Company is Serializable, so it can travel in the Intent as an extra.
        intent.putExtra("company", company);
        intent.putExtra("name", name);
        intent.putExtra("cas", cas);
        return Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
    }

    private static Company supplier(String id, String asid) {
        Company company = new Company();
        company.setId(id);
        company.setAsid(asid);
        company.setCompany("Alpha Sample Chemical Co., Ltd.");
        company.setTel("010-55550101");
        company.setEmail("alpha@example.com");
        return company;
    }

    private static void fill(InquiryActivity inquiry, String message) {
        ((TextView) inquiry.findViewById(R.id.content)).setText(message);
        ((TextView) inquiry.findViewById(R.id.name)).setText("Li Lei");
        ((TextView) inquiry.findViewById(R.id.et_company)).setText("Sample Buyer Ltd.");
        ((TextView) inquiry.findViewById(R.id.et_tel)).setText("010-55559999");
        ((TextView) inquiry.findViewById(R.id.et_email)).setText("buyer@example.com");
    }

    /** Fills the form, submits it, waits for the screen to close and returns the line the server kept. */
    private static JSONObject submit(InquiryActivity inquiry, String message) throws IOException {
        fill(inquiry, message);
        click(inquiry.getWindow().getDecorView(), R.id.inquiry);
        // The screen closes on success, and the file is read only after that.
        waitUntil(inquiry::isFinishing);
        for (String line : kept()) {
            JSONObject json = JSON.parseObject(line);
            if (message.equals(json.getString("intro"))) {
                return json;
            }
        }
        throw new AssertionError("the server kept no inquiry with " + message);
    }

    /**
     * The file may not exist yet if no inquiry was ever stored, and it then reads as an empty
     * list.
     */
    private static List<String> kept() throws IOException {
        Path file = Path.of(System.getProperty("inquiries.file"));
        return Files.exists(file) ? Files.readAllLines(file) : List.of();
    }

    private static String text(InquiryActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
