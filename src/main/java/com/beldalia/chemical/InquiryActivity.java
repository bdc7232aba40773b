/*
 * Shows an inquiry form for the company passed in the launching intent, labels it in Chinese or
 * English, checks the required fields and posts them to the server. onCreate reads the Company
 * extra, initData binds the views, and setData fills the labels, hints and company header and then
 * wires the clicks. The order matters because setData uses both the views and the company set by
 * the earlier steps. Tapping submit hides the keyboard and runs inquiry, which validates the
 * fields, shows the progress bar and sends a map through ChemicalHttpUtil.httpPost. Its callback
 * moves to the UI thread, hides the progress bar, and either closes the screen or toasts the
 * server's message.
 */
package com.beldalia.chemical;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class InquiryActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Company read from the intent; setData and inquiry both call its getters, so the launching
     * intent has to carry it under the "company" key.
     */
    private Company company;

    /**
     * Header views for the company's name, phone and email, plus the fax and address field labels.
     */
    private TextView tv_company,tel,email,tv_addr,tv_fax;
    /**
     * Field labels whose text setData picks by language.
     */
    private TextView tv_content,tv_subject,tv_name,tv_com,tv_tel,tv_email;

    private TextView title;
    private ImageView img_back;
    private EditText subject,content,name,et_company,et_tel,et_email,et_fax,et_address;
    private Button inquiry;
    /**
     * Progress overlay shown while the post is in flight; only the request callback hides it
     * again.
     */
    private LinearLayout progress;
    private ScrollView scrollView;

    // Keeps the parent ScrollView from taking the touch so the content field can scroll itself
    private View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // This only stops the parent from intercepting the gesture. Returning false leaves the
            // event to the EditText, so typing, selection and its own scrolling still work.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        // getSerializableExtra returns Object, hence the cast to Company.
        company = (Company) getIntent().getSerializableExtra("company");
        // initData has to run before setData, because setData uses every view field that initData
        // assigns.
        initData();
        setData();
    }

    private void initData(){
        scrollView = findViewById(R.id.scrollView);
        title = findViewById(R.id.title);

        tv_subject = findViewById(R.id.tv_subject);
        tv_content = findViewById(R.id.tv_content);
        tv_name = findViewById(R.id.tv_name);
        tv_com = findViewById(R.id.tv_com);
        tv_tel = findViewById(R.id.tv_tel);
        tv_email = findViewById(R.id.tv_email);
        progress = findViewById(R.id.progress);

        img_back = findViewById(R.id.img_back);
        tv_company = findViewById(R.id.tv_company);
        tel = findViewById(R.id.tel);
        email = findViewById(R.id.email);
        tv_fax = findViewById(R.id.tv_fax);
        tv_addr = findViewById(R.id.tv_addr);
        subject = findViewById(R.id.et_subject);
        content = findViewById(R.id.content);
        name = findViewById(R.id.name);
        et_company = findViewById(R.id.et_company);
        et_tel = findViewById(R.id.et_tel);
        et_email = findViewById(R.id.et_email);
        inquiry = findViewById(R.id.inquiry);
        et_fax = findViewById(R.id.et_fax);
        et_address = findViewById(R.id.et_address);

    }

    private void setData(){
        // Each label compares CApplication.getLang() with "cn" on its own. Any other value,
        // including "en", gives the English text.
        title.setText(CApplication.getLang().equals("cn") ? "产品询盘" : "Inquire");
        tv_subject.setText(CApplication.getLang().equals("cn") ? "主题" : "Subject");
        tv_content.setText(CApplication.getLang().equals("cn") ? "询盘内容" : "Message");
        tv_name.setText(CApplication.getLang().equals("cn") ? "姓名" : "Your Name");
        tv_com.setText(CApplication.getLang().equals("cn") ? "公司" : "Company Name");
        tv_tel.setText(CApplication.getLang().equals("cn") ? "电话" : "Tel");
        tv_email.setText(CApplication.getLang().equals("cn") ? "邮箱" : "Email");
        tv_fax.setText(CApplication.getLang().equals("cn") ? "传真" : "Fax");
        tv_addr.setText(CApplication.getLang().equals("cn") ? "地址" : "Address");

        inquiry.setText(CApplication.getLang().equals("cn") ? "立即询盘" : "Submit");
        tv_company.setText(company.getCompany());
        // The phone and email lines put a language-specific prefix before the company's own
        // values.
        tel.setText(CApplication.getLang().equals("cn")?"电话："+company.getTel():"Tel:"+company.getTel());
        email.setText(CApplication.getLang().equals("cn")?"邮箱："+company.getEmail():"Email："+company.getEmail());


        subject.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        content.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        name.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        et_company.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        et_tel.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        et_email.setHint(CApplication.getLang().equals("cn") ? "请填写":"Please Input");
        // The fax and address hints mark these fields as optional, which matches inquiry: it never
        // rejects them when they are empty.
        et_fax.setHint(CApplication.getLang().equals("cn") ? "请填写(非必填)":"Please Input(Not required)");
        et_address.setHint(CApplication.getLang().equals("cn") ? "请填写(非必填)":"Please Input(Not required)");


        img_back.setOnClickListener(this);
        inquiry.setOnClickListener(this);

        // Only the multi-line message field gets the touch listener, so it scrolls inside the
        // outer ScrollView.
        content.setOnTouchListener(listener);

    }

    /**
     * Every field is trimmed, so input made only of spaces counts as empty.
     */
    private void inquiry(){
        String sub = subject.getText().toString().trim();
        String con = content.getText().toString().trim();
        String nam = name.getText().toString().trim();
        String com = et_company.getText().toString().trim();
        String te = et_tel.getText().toString().trim();
        String em = et_email.getText().toString().trim();
        String fa = et_fax.getText().toString().trim();
        String add = et_address.getText().toString().trim();
        // Required fields are checked in form order, and only the first empty one is reported; the
        // method returns before any network call. For example, a filled subject with a blank
        // message toasts "Please input content".
        if (sub.isEmpty()){
            toast(CApplication.getLang().equals("cn")? "请填写主题":"Please input subject");
            return;
        }else if (con.isEmpty()){
            toast(CApplication.getLang().equals("cn")?"请填写询盘内容":"Please input content");
            return;
        }else if (nam.isEmpty()){
            toast(CApplication.getLang().equals("cn")?"请填写姓名":"Please input name");
            return;
        }else if (com.isEmpty()){
            toast(CApplication.getLang().equals("cn")?"请填写公司":"Please input company");
            return;
        }else if (te.isEmpty()){
            toast(CApplication.getLang().equals("cn")?"请填写电话":"Please input tel");
            return;
        }else if (em.isEmpty()){
            toast(CApplication.getLang().equals("cn")?"请填写邮箱":"Please input email");
            return;
        }
        // Base endpoint for the post; the parameters travel in the map, not in this string.
        String url_head = "https://app.portal.example/api/index.php?";


        // Post body: the company's id and asid, plus all eight fields, where fax and address may
        // be empty strings.
        Map<String,Object> map = new HashMap<>();
        map.put("id",company.getId());
        map.put("asid",company.getAsid());
        map.put("subject", sub);
        map.put("intro",con);
        map.put("contact",nam);
        map.put("company",com);
        map.put("tel",te);
        map.put("email",em);
        map.put("fax",fa);
        map.put("address",add);
        String urlStr = "https://app.portal.example/api/index.php?_d=api&_a=enquiry&f=change"
                + "&id=" +company.getId()
                + "&asid="+company.getAsid()
                + "&lang=cn"
                + "&subject=" + sub
                + "&intro="+con
                + "&contact="+nam
                + "&company=" + com
                + "&tel=" + te
                + "&email=" + em;

        Log.v("PrintOut","urlStr:"+urlStr);
        // The bar is shown before the request is sent, and the UI-thread part of the callback
        // hides it first thing.
        progress.setVisibility(View.VISIBLE);
        ChemicalHttpUtil.httpPost(
                url_head,
                "inquiry",
                map,
                new ChemicalHttpUtil.CallBack() {
                    @Override
                    public void result(JSONObject resData) {
                        // Views and toasts are touched only inside runOnUiThread, so the result is
                        // handled on the main thread whatever thread calls result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    progress.setVisibility(View.GONE);
                                    // The "exp" field decides the outcome. "successful" toasts a
                                    // confirmation and closes the screen; any other value is shown
                                    // to the user as it is, and the form stays open for another
                                    // try.
                                    switch (resData.getString("exp")){
                                        case "successful":
                                            toast(CApplication.getLang().equals("cn")?"提交成功":"Submitted successfully");
                                            finish();
                                            break;
                                        default:
                                            toast(resData.getString("exp"));
                                            break;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
        );
    }

    /**
     * Hides the soft keyboard using each input's window token, so it goes away whichever field had
     * focus.
     */
    private void hideKey(){
        hideKeyBoard(content);
        hideKeyBoard(name);
        hideKeyBoard(et_company);
        hideKeyBoard(et_tel);
        hideKeyBoard(et_email);
        hideKeyBoard(subject);
        hideKeyBoard(et_fax);
        hideKeyBoard(et_address);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click before dispatch, so it is gone both when leaving
        // the screen and when a validation toast appears.
        hideKey();
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.inquiry:
                inquiry();
                break;
            default:
                break;
        }
    }

    /**
     * One long toast is used for validation errors, the success notice and server messages alike.
     */
    private void toast(String s){
        Toast.makeText(this,s,Toast.LENGTH_LONG).show();
    }

    private void hideKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
