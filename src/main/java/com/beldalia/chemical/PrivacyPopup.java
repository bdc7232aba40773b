/*
 * A popup that asks the user to accept the privacy terms. The constructor inflates layout_privacy
 * and turns two 《…》 titles in its text into links that open PrivacyAty with the matching flag. The
 * agree and disagree controls dismiss the popup and report FLAG1 or FLAG2 through PrivacyListener.
 * setPopupBackGround is a separate step the caller drives: it changes the alpha of the host
 * activity's window.
 */
package com.beldalia.chemical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldalia.chemical.activity.PrivacyAty;

public class PrivacyPopup extends PopupWindow implements View.OnClickListener{

    /**
     * Activity used for resources, for starting PrivacyAty and for adjusting its window.
     */
    private Activity context;
    private View contentView;

    private TextView content,disagree;
    private Button btn_agree;

    /**
     * Set through setListener, and called from onClick, so it has to be set before the user taps
     * either control.
     */
    private PrivacyListener listener;

    /**
     * Values passed to backPopup to say which choice was made.
     */
    public static final String FLAG1 = "agree";
    public static final String FLAG2 = "disagree";

    public PrivacyPopup(Activity context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_privacy,null);
        setContentView(contentView);
        // The popup does not take focus, so the activity keeps key focus while it is shown.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        setView();
    }
    private void initView(){
        content = contentView.findViewById(R.id.content);
        disagree = contentView.findViewById(R.id.disagree);
        btn_agree = contentView.findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    private void setView(){
        // Link for the first title; it opens PrivacyAty showing the privacy policy.
        Object sListener = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context,PrivacyAty.class);
                intent.putExtra("from",PrivacyAty.FLAG1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link text uses the "more" color without an underline, instead of the default
                // link style.
                ds.setColor(context.getResources().getColor(R.color.more));
                ds.setUnderlineText(false);
            }
        };
        // Link for the last title; it opens PrivacyAty showing the user agreement.
        Object jListener = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context,PrivacyAty.class);
                intent.putExtra("from",PrivacyAty.FLAG2);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.more));
                ds.setUnderlineText(false);
            }
        };
        // the first and last 《...》 titles, six characters each, become links
        String str = content.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Each link starts at a 《 and covers six characters. The layout text has to contain 《,
        // because indexOf returns -1 otherwise and the span range would be invalid.
        builder.setSpan(sListener,
                str.indexOf("《"),
                str.indexOf("《")+6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // lastIndexOf picks the final 《; if the text held only one, both spans would cover the
        // same range.
        builder.setSpan(jListener,
                str.lastIndexOf("《"),
                str.lastIndexOf("《")+6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the listener is told, so the listener already sees it
        // closed.
        dismiss();
        switch (view.getId()){
            case R.id.btn_agree:
                listener.backPopup(FLAG1);
                break;
            case R.id.disagree:
                listener.backPopup(FLAG2);
                break;
        }
    }

    /**
     * Sets the activity window's alpha: a value below 1 darkens it behind the popup, and 1
     * restores it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void setPopupBackGround(float alpha){
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    public interface PrivacyListener {
        void backPopup(String s);
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }
}
