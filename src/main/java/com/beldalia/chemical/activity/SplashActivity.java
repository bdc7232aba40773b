/*
 * Shows the splash layout and, after a one-second delay, checks the stored "PRIVACY" preference.
 * If it already holds "agree", the activity opens MainActivity and finishes. Otherwise it shows
 * PrivacyPopup centred over a dimmed window and waits for the popup to report the user's choice
 * through the listener. Agreeing saves "agree" and continues. Declining opens a dialog that either
 * closes the activity or shows the popup again. Destroying the activity drops the delayed check if
 * it has not run yet.
 */
package com.beldalia.chemical.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.popup.PrivacyPopup;

public class SplashActivity extends AppCompatActivity {

    private PrivacyPopup privacyPopup;

    /**
     * Bound to the looper of the thread that builds the activity, so the delayed check runs on
     * that thread; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * The saved value "agree" is the same literal that startPage compares against, so later
     * launches skip the popup.
     */
    private PrivacyPopup.PrivacyListener listener = new PrivacyPopup.PrivacyListener() {
        @Override
        public void backPopup(String flag) {
            // Any flag other than FLAG1, including FLAG2, leads to the decline dialog.
            if (flag.equals(PrivacyPopup.FLAG1)){
                CApplication.preferenceUtils.saveParam("PRIVACY", "agree");
                start();
            }else {
                createDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);

        CApplication.preferenceUtils.getStringParam("PRIVACY", "0");

        privacyPopup = new PrivacyPopup(this);
        privacyPopup.setListener(listener);

        startPage();
    }

    private void startPage(){
        // The check waits 1000 ms, which keeps the splash layout on screen for at least one second
        // before either path is taken.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String res = CApplication.preferenceUtils.getStringParam("PRIVACY", "");
                if (!res.equals("agree")) {
                    View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_splash, null);
                    privacyPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                    // Sets the activity window's alpha to 0.7 with dimming, so the splash shows
                    // behind the popup at reduced opacity.
                    privacyPopup.setPopupBackGround(0.7f);
                }else {
                    start();
                }
            }
        } , 1000);

    }

    /**
     * Leaving the splash within its first second drops the pending start with it.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishing after the start removes the splash from the back stack, so pressing back in
     * MainActivity does not return here.
     */
    private void start(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * The negative button finishes the splash without saving anything, so the next launch asks
     * again. The positive button reshows the popup, so the user loops until they agree or quit.
     */
    private void createDialog(){
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("提示")
                .setMessage("我们非常重视对您个人信息的保护，承诺严格按照化工字典隐私政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务")
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("再次查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_splash, null);
                        privacyPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                        privacyPopup.setPopupBackGround(0.7f);
                    }
                }).show();
    }


}
