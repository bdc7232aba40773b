/*
 * A privacy-consent popup with an agree button and a disagree link. Its body text carries two
 * clickable spans that open PrivacyAty with "from" set to "privacy" or "agreement". A click on
 * either control dismisses the popup first and then reports FLAG1 or FLAG2 to the PrivacyListener.
 * Any dimming of the host window through setPopupBackGround is not undone by this class when the
 * popup closes.
 */
package com.beldalia.chemical.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.beldalia.chemical.R;
import com.beldalia.chemical.activity.PrivacyAty;

public class PrivacyPopup extends PopupWindow implements View.OnClickListener {

    /**
     * FLAG1 holds the same "agree" text that SplashActivity stores and checks.
     */
    public static final String FLAG1 = "agree";
    public static final String FLAG2 = "disagree";

    private Activity context;

    private TextView content, disagree;
    private Button btn_agree;

    private View contentView;

    private PrivacyListener listener;

    /**
     * Must be called before the popup can be clicked, because onClick calls the listener directly.
     */
    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    public PrivacyPopup(Activity context){
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_privacy, null);
        setContentView(contentView);
        // Being non-focusable, the popup leaves key events, including back, to the activity.
        setFocusable(false);

        // A transparent background lets only the layout's own drawing show around the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // initView must run first because setView reads the text from the content view it looks
        // up.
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



    /**
     * The first "《" and the last "《" each start a 6-character span. For example, with "《" at 10
     * and 20, the spans cover 10–15 and 20–25. The text must contain "《" with at least six
     * characters from each occurrence, or setSpan throws. If only one "《" exists, both spans cover
     * the same range.
     */
    private void setView(){
        String str = content.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        builder.setSpan(sListener, str.indexOf("《"), str.indexOf("《") + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(jListener, str.lastIndexOf("《"), str.lastIndexOf("《") + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        content.setText(builder);
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Dismissing before the callback lets the listener reshow the popup or open a dialog on a
     * clean screen. A view whose id is neither button is dismissed without any report.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.btn_agree) {
            listener.backPopup(FLAG1);
        } else if (id == R.id.disagree) {
            listener.backPopup(FLAG2);
        }

    }

    public void setPopupBackGround(float alpha){
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(layoutParams);
    }


    /**
     * Declared as Object because setSpan accepts any span object.
     */
    private Object sListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {

            Intent intent = new Intent(context, PrivacyAty.class);
            intent.putExtra("from", "privacy");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.more));
            ds.setUnderlineText(false);
        }
    };


    private Object jListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, PrivacyAty.class);
            intent.putExtra("from", "agreement");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.more));
            ds.setUnderlineText(false);
        }
    };


    /**
     * backPopup receives either FLAG1 or FLAG2, depending on which control was clicked.
     */
    public interface PrivacyListener{
        void backPopup(String flag);
    }

}
