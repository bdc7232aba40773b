/*
 * Covers the first start. SplashActivity waits about a second, then either shows the consent popup
 * or, once "agree" is stored under "PRIVACY", goes straight to MainActivity. The tests advance the
 * main looper by fixed milliseconds and read the latest popup, alert dialog and started intents
 * from the Robolectric shadows. The stored preference lasts within a test, which the second half
 * of the first test relies on.
 */
package com.beldalia.chemical;

import static com.beldalia.chemical.AppTestSupport.advance;
import static com.beldalia.chemical.AppTestSupport.click;
import static com.beldalia.chemical.AppTestSupport.home;
import static com.beldalia.chemical.AppTestSupport.latestPopup;
import static com.beldalia.chemical.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.beldalia.chemical.activity.MainActivity;
import com.beldalia.chemical.activity.PrivacyAty;
import com.beldalia.chemical.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1 and 2: the splash, the consent popup and the privacy texts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentThenGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No popup shows at 900 ms but one does after 100 ms more, so the splash delay is above
        // 900 ms and at most 1000 ms.
        advance(900);
        assertNull(latestPopup());
        advance(100);
        assertTrue(latestPopup().isShowing());

        click(latestPopup().getContentView(), R.id.btn_agree);
        assertFalse(latestPopup().isShowing());
        // Agreeing stores "agree", closes the popup, starts the home screen and finishes the
        // splash.
        assertEquals("agree", CApplication.preferenceUtils.getStringParam("PRIVACY"));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // A later start goes straight home.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenThePolicyAndTheAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(1000);
        TextView content = latestPopup().getContentView().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The consent text holds two clickable spans in order: the policy link first, then the
        // agreement link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Calling onClick directly runs the link's action without a touch; both links open
        // PrivacyAty, which shows only the sections for the text chosen.
        links[0].onClick(content);
        PrivacyAty policy = next(splash, PrivacyAty.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        assertTrue(policy.findViewById(R.id.privacy).isShown());
        assertTrue(policy.findViewById(R.id.date).isShown());
        assertFalse(policy.findViewById(R.id.agreement).isShown());
        click(policy.getWindow().getDecorView(), R.id.img_back);
        assertTrue(policy.isFinishing());

        links[1].onClick(content);
        PrivacyAty agreement = next(splash, PrivacyAty.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertTrue(agreement.findViewById(R.id.agreement).isShown());
        assertFalse(agreement.findViewById(R.id.privacy).isShown());
        assertFalse(agreement.findViewById(R.id.date).isShown());
    }

    @Test
    public void disagreeingAsksAgainOrLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(1000);
        click(latestPopup().getContentView(), R.id.disagree);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Disagreeing stores nothing and asks again in an AlertDialog.
        assertEquals("", CApplication.preferenceUtils.getStringParam("PRIVACY"));

        // The positive button brings the consent popup back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        assertTrue(latestPopup().isShowing());

        click(latestPopup().getContentView(), R.id.disagree);
        // The negative button finishes the splash without starting any activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(0);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
