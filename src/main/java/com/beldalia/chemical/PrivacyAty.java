/*
 * Shows either the privacy policy or the user agreement, chosen by the "from" extra matching FLAG1
 * or FLAG2. It sets a Chinese title and hides the other text; the back button closes the screen.
 */
package com.beldalia.chemical;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PrivacyAty extends Activity implements View.OnClickListener{

    private ImageView img_back;
    private TextView agreement,privacy;
    private TextView title;

    /**
     * Values that callers put under "from" to choose which text is shown.
     */
    public static final String FLAG1 = "privacy";
    public static final String FLAG2 = "agreement";

    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_aty);
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        initData();
        setData();
    }

    private void initData() {
        img_back = findViewById(R.id.img_back);
        agreement = findViewById(R.id.agreement);
        privacy = findViewById(R.id.privacy);
        title = findViewById(R.id.title);
    }

    private void setData(){
        // Callers must supply "from", because switching on a null String throws. An unknown value
        // leaves both texts as the layout defines them and sets no title.
        switch (from){
            case FLAG1:
                title.setText("隐私政策");
                privacy.setVisibility(View.VISIBLE);
                agreement.setVisibility(View.GONE);
                break;
            case FLAG2:
                title.setText("用户协议");
                privacy.setVisibility(View.GONE);
                agreement.setVisibility(View.VISIBLE);
                break;
                default:
                    break;
        }
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
