/*
 * Collects an inquiry addressed to one supplier and posts it to the server. onCreate reads the
 * Company, the product name and a CAS string from the launching intent and keeps only the first
 * CAS number. It then binds the views in initData and fills labels, hints and a prefilled subject
 * in setData. Pressing submit hides the keyboard, requires six fields to be non-empty and posts
 * them with the company's ids. The callback, run on the UI thread, hides the progress overlay and
 * either closes the screen on "successful" or shows the server's message.
 */
package com.beldalia.chemical.activity;

import android.content.Intent;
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
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.Company;
import com.beldalia.chemical.utils.ChemicalHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class InquiryActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_back;
    private EditText subject, content, name, et_company, et_tel, et_email, et_address;
    private TextView title, tv_subject, tv_content, tv_name, tv_com, tv_tel, tv_email, tv_addr, tel, email, tv_company;

    private Button inquiry;
    private Company company;
    private LinearLayout progress;
    private String subjecttip;
    private String cas;
    private ScrollView scrollView;

    /**
     * Asking the parent not to intercept propagates up through every ancestor, including the
     * ScrollView, so a drag inside the multi-line content box scrolls its text instead of the
     * page. Returning false lets the EditText still handle the touch itself.
     */
    private View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        Intent intent = getIntent();
        // The "company" and "cas" extras are required: setData, inquiry and the semicolon check
        // below dereference them without a null check.
        company = (Company) intent.getSerializableExtra("company");
        subjecttip = intent.getStringExtra("name");
        cas = intent.getStringExtra("cas");
        // Example: "64-17-5;111-11-1" becomes "64-17-5", while a value with no semicolon is kept
        // whole. This single number feeds both the subject line and the cas_no field.
        if (cas.contains(";")) {
            cas = cas.substring(0, cas.indexOf(";"));
        }
        // Fields must be bound before setData, which reads every one of them.
        initData();
        setData();
    }

    private void initData() {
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
        tv_addr = findViewById(R.id.tv_addr);
        subject = findViewById(R.id.et_subject);
        content = findViewById(R.id.content);
        name = findViewById(R.id.name);
        et_company = findViewById(R.id.et_company);
        et_tel = findViewById(R.id.et_tel);
        et_email = findViewById(R.id.et_email);
        inquiry = findViewById(R.id.inquiry);
        et_address = findViewById(R.id.et_address);
    }

    private void setData() {
        // For example, with name "Ethanol" and cas "64-17-5" the English subject is "Inquiry about
        // Ethanol 64-17-5". The user may edit it, and inquiry() reads whatever the box then holds.
        String subjectStr=CApplication.getLang().equals("cn") ? "询盘："+ subjecttip +" "+ cas : "Inquiry about "+ subjecttip+" "+cas;
        subject.setText(subjectStr);
        title.setText(CApplication.getLang().equals("cn") ? "产品询盘" : "Inquire");
        tv_subject.setText(CApplication.getLang().equals("cn") ? "主题" : "Subject");
        tv_content.setText(CApplication.getLang().equals("cn") ? "询盘内容" : "Message");
        tv_name.setText(CApplication.getLang().equals("cn") ? "姓名" : "Your Name");
        tv_com.setText(CApplication.getLang().equals("cn") ? "公司" : "Company Name");
        tv_tel.setText(CApplication.getLang().equals("cn") ? "电话" : "Tel");
        tv_email.setText(CApplication.getLang().equals("cn") ? "邮箱" : "Email");
        tv_addr.setText(CApplication.getLang().equals("cn") ? "地址" : "Address");
        inquiry.setText(CApplication.getLang().equals("cn") ? "立即询盘" : "Submit");
        // The supplier's name, phone and email are shown read-only above the form, so the user can
        // see who receives the inquiry.
        tv_company.setText(company.getCompany());
        tel.setText(CApplication.getLang().equals("cn") ? "电话：" + company.getTel() : "Tel:" + company.getTel());
        email.setText(CApplication.getLang().equals("cn") ? "邮箱：" + company.getEmail() : "Email：" + company.getEmail());
        subject.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        content.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        name.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        et_company.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        et_tel.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        et_email.setHint(CApplication.getLang().equals("cn") ? "请填写" : "Please Input");
        // Only the address hint says the field is optional, which matches inquiry(): it is the one
        // field with no emptiness check.
        et_address.setHint(CApplication.getLang().equals("cn") ? "请填写(非必填)" : "Please Input(Not required)");
        img_back.setOnClickListener(this);
        inquiry.setOnClickListener(this);
        // Only the content box gets the touch listener, since it is the field meant to hold long,
        // scrollable text.
        content.setOnTouchListener(listener);
    }

    private void inquiry() {
        // Each value is trimmed, so a field holding only spaces counts as empty in the checks
        // below and is sent without its outer whitespace.
        String subjectStr = subject.getText().toString().trim();
        String contentStr = content.getText().toString().trim();
        String nameStr = name.getText().toString().trim();
        String companyStr = et_company.getText().toString().trim();
        String telStr = et_tel.getText().toString().trim();
        String emailStr = et_email.getText().toString().trim();
        String addressStr = et_address.getText().toString().trim();
        // The checks run in form order and stop at the first empty field, so only one message is
        // shown per press, even when several fields are blank.
        if (subjectStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写主题":"Please input subject");
            return;
        }
        if (contentStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写询盘内容":"Please input content");
            return;
        }
        if (nameStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写姓名":"Please input name");
            return;
        }
        if (companyStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写公司":"Please input company");
            return;
        }
        if (telStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写电话":"Please input tel");
            return;
        }
        if (emailStr.isEmpty()) {
            toast(CApplication.getLang().equals("cn")?"请填写邮箱":"Please input email");
            return;
        }
        // The map is the request body: the supplier's id and asid from the intent's Company, the
        // six required fields, the possibly empty address and the shortened CAS number.
        Map<String,Object> map=new HashMap<>();
        map.put("id",company.getId());
        map.put("asid",company.getAsid());
        map.put("subject",subjectStr);
        map.put("intro",contentStr);
        map.put("contact",nameStr);
        map.put("company",companyStr);
        map.put("tel",telStr);
        map.put("email",emailStr);
        map.put("address",addressStr);
        map.put("cas_no",cas);
        String urlStr="https://app.portal.example/api/index.php?_d=api&_a=enquiry&f=change&id="+company.getId()+"&asid="+company.getAsid()+"&lang=cn&subject="+subjectStr
                +"&intro="+contentStr+"&contact="+nameStr+"&company="+companyStr+"&tel="+telStr+"&email="+emailStr
                +"&cas_no="+cas;
        Log.v("PrintOut","urlStr:"+urlStr);
        progress.setVisibility(View.VISIBLE);
        // All form values travel in the map, not in the URL string.
        ChemicalHttpUtil.httpPost("https://app.portal.example/api/index.php?","inquiry", map, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(JSONObject resData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.setVisibility(View.GONE);
                            String exp=resData.getString("exp");
                            // Only the exact text "successful" closes the screen; any other
                            // message is toasted and the form stays filled for another try. A
                            // missing exp makes the switch throw a NullPointerException, which the
                            // catch absorbs after the overlay is already hidden.
                            switch(exp) {
                                case "successful":
                                    toast(CApplication.getLang().equals("cn")?"提交成功":"Submitted successfully");
                                    finish();
                                    break;
                                default:
                                    toast(resData.getString("exp"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Each of the seven fields is passed in turn, so the keyboard closes whichever one has focus.
     */
    private void hideKey() {
        hideKeyBoard(content);
        hideKeyBoard(name);
        hideKeyBoard(et_company);
        hideKeyBoard(et_tel);
        hideKeyBoard(et_email);
        hideKeyBoard(subject);
        hideKeyBoard(et_address);
    }


    @Override
    public void onClick(View v) {
        // The keyboard is closed before either action, so it is also dismissed when validation
        // fails and the screen stays open.
        hideKey();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.inquiry:
                inquiry();
                break;
        }
    }

    /**
     * LENGTH_LONG is used for both validation and server messages, which may be longer than a
     * short label.
     */
    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void hideKeyBoard(View v) {
        // The window token ties the request to the window holding the given view; flags of 0 hide
        // the keyboard however it was opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
    }
}
