/*
 * Shows either the privacy policy or the user agreement in one layout, chosen by the "from" extra,
 * and closes when the back button is pressed.
 */
package com.beldalia.chemical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.chemical.R;

public class PrivacyAty extends Activity implements View.OnClickListener {
    public static final String FLAG1 = "privacy";
    public static final String FLAG2 = "agreement";
    private TextView privacy,agreement,title,date;
    private ImageView img_back;
    private String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_aty);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Must equal FLAG1 or FLAG2 for setData to switch any views; any other value leaves the
        // layout's own title and visibility unchanged.
        from = intent.getStringExtra("from");
        initData();
        setData();

    }

    private void initData(){
        img_back = findViewById(R.id.img_back);
        agreement = findViewById(R.id.agreement);
        privacy = findViewById(R.id.privacy);
        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
    }

    private void setData(){
        // The privacy branch shows its text plus the date view; the agreement branch hides both
        // and shows its own text. Titles are set as Chinese text in both branches.
        switch (from){
            case FLAG1:
                title.setText("隐私政策");
                privacy.setVisibility(View.VISIBLE);
                agreement.setVisibility(View.GONE);
                date.setVisibility(View.VISIBLE);
                break;
            case FLAG2:
                title.setText("用户协议");
                privacy.setVisibility(View.GONE);
                agreement.setVisibility(View.VISIBLE);
                date.setVisibility(View.GONE);
                break;
        }
        // Back is the only click handled, and it finishes the activity.
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
        }
    }
}
