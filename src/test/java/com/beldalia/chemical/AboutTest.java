/*
 * Tests the About screen end to end, each time starting from the launcher through home(). It
 * checks the screen's texts and image in Chinese and English, the update check against the server
 * and the links the screen opens. The Chinese run finds the installed version current. The English
 * run is offered a newer version with a download link, and the policy, agreement and registry
 * links are hidden. Private helpers open About from the home screen and read a label's text or the
 * example image's resource.
 */
package com.beldalia.chemical;

import static com.beldalia.chemical.AppTestSupport.advance;
import static com.beldalia.chemical.AppTestSupport.click;
import static com.beldalia.chemical.AppTestSupport.home;
import static com.beldalia.chemical.AppTestSupport.next;
import static com.beldalia.chemical.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.chemical.activity.AboutActivity;
import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.PrivacyAty;
import com.beldalia.chemical.activity.WebViewAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the About page, its update check and its links. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsItsTextsAndTheInstalledVersionIsUpToDate() {
        AboutActivity about = about(home());
        View root = about.getWindow().getDecorView();
        assertEquals("关于", text(about, R.id.title));
        assertEquals("供应商询盘图", text(about, R.id.chart));
        assertEquals(R.mipmap.img_about, image(about));

        // The spinner shows as soon as the check starts. The answer arrives asynchronously, so the
        // test waits for the toast before checking that the spinner is gone and that no update
        // dialog opened.
        root.findViewById(R.id.ll_update).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.progress).getVisibility());
        waitUntil(() -> "版本已经最新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(root, R.id.img_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void inEnglishANewerVersionIsOfferedAndTheLinksAreHidden() {
        MainActivity main = home();
        // home() always starts in Chinese, so one tap on the language switch makes this run
        // English.
        click(main.getWindow().getDecorView(), R.id.ll_language);
        AboutActivity about = about(main);
        assertEquals("About us", text(about, R.id.title));
        assertEquals(R.mipmap.img_about_en, image(about));
        for (int id : new int[] {R.id.about_privacy, R.id.agreement, R.id.number}) {
            assertEquals(View.GONE, about.findViewById(id).getVisibility());
        }

        click(about.getWindow().getDecorView(), R.id.ll_update);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version detected", shadowOf(dialog).getMessage().toString());
        // advance(0) runs the work the button posted to the main thread, so the download Intent
        // has been started before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.portal.example/download/chemical-1.3.apk", download.getDataString());
    }

    @Test
    public void inChineseTheLinksOpenThePolicyTheAgreementAndTheRegistry() {
        AboutActivity about = about(home());
        View root = about.getWindow().getDecorView();
        click(root, R.id.about_privacy);
        assertEquals("隐私政策", text(next(about, PrivacyAty.class), R.id.title));
        click(root, R.id.agreement);
        assertEquals("用户协议", text(next(about, PrivacyAty.class), R.id.title));

        click(root, R.id.number);
        WebViewAty registry = next(about, WebViewAty.class);
        assertEquals(about.getString(R.string.numbertip), text(registry, R.id.title));
        // The registry link opens inside WebViewAty, not in an outside app. Its title is the
        // numbertip string, and its URL is read from the WebView's shadow.
        assertEquals("https://beian.miit.gov.cn/#/home", shadowOf((android.webkit.WebView) registry.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static AboutActivity about(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.ll_about);
        return next(main, AboutActivity.class);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId tells which mipmap the drawable came from, which is how the Chinese and
     * English images are told apart.
     */
    private static int image(AboutActivity about) {
        return shadowOf(((ImageView) about.findViewById(R.id.example)).getDrawable()).getCreatedFromResId();
    }
}
