/*
 * Shows an about screen in Chinese or English and checks for a newer app version. onCreate binds
 * the views in initData and then fills them in setData. setData picks every label, the intro image
 * and the visibility of three links from CApplication.getLang(), and registers this activity as
 * the one click listener. onClick routes the clicks: back finishes, the update row starts a
 * version request, and the privacy, agreement and number links open other screens with extras. The
 * version request shows a progress row that only its callback hides, on the UI thread.
 */
package com.beldalia.chemical.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.utils.ChemicalHttpUtil;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView chart;
    private ImageView img_back;
    private TextView title, update, introduce, introduce1, telandemail;
    /**
     * ll_update is the row that starts the version check; progress is the overlay shown while that
     * request is pending.
     */
    private LinearLayout ll_update, progress;
    private ImageView example;
    private TextView about_privacy, agreement, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initData must run before setData, because setData dereferences every field that initData
        // binds; swapping them would throw a NullPointerException.
        initData();
        setData();
    }

    private void initData() {
        chart = findViewById(R.id.chart);
        img_back = findViewById(R.id.img_back);
        title = findViewById(R.id.title);
        ll_update = findViewById(R.id.ll_update);
        update = findViewById(R.id.update);
        introduce = findViewById(R.id.introduce);
        introduce1 = findViewById(R.id.introduce1);
        example = findViewById(R.id.example);
        telandemail = findViewById(R.id.telandemail);
        progress = findViewById(R.id.progress);
        about_privacy = findViewById(R.id.about_privacy);
        agreement = findViewById(R.id.agreement);
        number = findViewById(R.id.number);
    }

    private void setData() {
        // Every label compares getLang() with "cn", so any other value, including an unexpected
        // code, gets the English text.
        chart.setText(CApplication.getLang().equals("cn") ? "供应商询盘图" : "Supplier inquiry chart");
        // The privacy, agreement and number links are GONE unless the language is "cn", so their
        // click cases in onClick can only fire in the Chinese layout.
        about_privacy.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        agreement.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        number.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        title.setText(CApplication.getLang().equals("cn") ? "关于" : "About us");
        update.setText(CApplication.getLang().equals("cn") ? "更新" : "Update");
        introduce.setText(CApplication.getLang().equals("cn") ? "　　 化工字典,由示例软件股份有限公司开发,用于查询化学品的登记信息、物化信息" +
                "和结构信息等。本 APP 目前可检索180多万条化学品数据,可通过输入中文名、英文名、别名、 CAS" +
                " 登记号(美国化学文摘登记号)或 EC 号(欧洲现有商业化学品目录)等进行检索。对于某些化学品,本" +
                " APP 还支持查询相关供应商,并发送询盘如下图:" : "ChemIndex was developed by Examplesoft with over 1.8 million pieces of chemical information.It is used to search the registration,physicochemical and structural information of chemicals.You can search the chemical by its Chinese name,English name,CAS number or EC number.And this APP supports supplier search for some chemicals.and you can send enquiry as below:");
        introduce1.setText(CApplication.getLang().equals("cn") ? "　　示例网(www.portal.example)是示例软件股份有限公司(股票代码:002095)" +
                "旗下的化工专业网站，创建于1997年。其特点是客户量大、产品数据丰富、访问量高。示例网当前" +
                "有化工行业数据库,内含40多个国家和地区的10万多个化工站点,25000多家化工企业,60多万条" +
                "化工产品记录。除化工字典外,示例网还建有药物化学大辞典、登记农药数据库、香料库等40多个" +
                "专业数据库。\n　　本软件可免费下载、安装,示例网不收取任何费用,下载使用过程中产生的" +
                " GPRS 流量费用,由运营商收取。" : "Using ChemIndex will consume traffice.Please consult local network operator about traffic fees.\nSamplePortal(www.portal.example)is a vertical website created and operated by Examplesoft(stock code:002095).It is the first website " +
                "specialized in chemical industry in China,and ranks highest for its members,date and visits.SamplePortal has the largest chemical database in China,including more than 100 thousand chemical sites in over 40 countries and" +
                "regions,over 25000 chemical enterprises and over 600 thousand pieces of chemical product records.Besides ChemIndex,SamplePortal has more than 40 professional database such as Pharmaceutical Chemistry Dictionary,Registered Pesticide Database and Aromatizer Database,etc.");
        // The sample image is swapped along with the text, so the screenshot matches the language
        // of the description above it.
        example.setImageResource(CApplication.getLang().equals("cn") ? R.mipmap.img_about : R.mipmap.img_about_en);
        telandemail.setText(CApplication.getLang().equals("cn") ? "客服电话：010-55550100 \n邮 箱：service@portal.example" : "Service Tel:0086-10-55550100\nEmail:service@portal.example");
        // All five clickable views share this activity as listener, and onClick tells them apart
        // by view id, so a new clickable view needs both a registration here and a case there.
        ll_update.setOnClickListener(this);
        img_back.setOnClickListener(this);
        about_privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
        number.setOnClickListener(this);
    }

    // Compares the installed version with the server's latest one and offers a download link
    private void update() {
        // The overlay appears before the request is sent and is hidden only inside the callback's
        // Runnable, so it stays up until the server answers.
        progress.setVisibility(View.VISIBLE);
        // The request carries the current app language as the lang parameter. The callback's view
        // work is posted with runOnUiThread so that it touches the views on the main thread.
        ChemicalHttpUtil.httpGet("https://app.portal.example/api/index.php?_d=api&_a=version&f=detail2&lang=" + CApplication.getLang(), new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(JSONObject resData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An answer without a version or link, such as a network failure's, shows
                        // its "exp" message and offers no download. The checked exception from
                        // getPackageInfo lands in the catch, after the spinner is hidden.
                        try {
                            progress.setVisibility(View.GONE);
                            // This is plain string equality, not an ordering. Any difference
                            // offers the download, even if the server's version is older.
                            if (resData.getString("version") == null || resData.getString("url") == null) {
                                Toast.makeText(AboutActivity.this, resData.getString("exp"), Toast.LENGTH_LONG).show();
                            } else if (getPackageManager().getPackageInfo(getPackageName(), 0).versionName.equals(resData.getString("version"))) {
                                Toast.makeText(AboutActivity.this, CApplication.getLang().equals("cn") ? "版本已经最新" : "The version is up to date", Toast.LENGTH_LONG).show();
                            } else {
                                // The negative button has a null listener, so Cancel only
                                // dismisses the dialog and nothing is downloaded.
                                new AlertDialog.Builder(AboutActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                                        .setTitle(CApplication.getLang().equals("cn") ? "提示" : "Tips")
                                        .setMessage(CApplication.getLang().equals("cn") ? "检测到有新版本" : "New version detected")
                                        .setNegativeButton(CApplication.getLang().equals("cn") ? "取消" : "Cancel",
                                                null)
                                        .setPositiveButton(CApplication.getLang().equals("cn") ? "去下载" : "Download", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The link is read from resData again when the
                                                // button is pressed; the first branch has already
                                                // ruled out a null url here. ACTION_VIEW hands it to
                                                // whatever app handles the address.
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resData.getString("url")));
                                                startActivity(intent);
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action; only the five views registered in setData
        // reach this method.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_update:
                update();
                break;
            case R.id.about_privacy:
                Intent intent = new Intent(AboutActivity.this, PrivacyAty.class);
                // The privacy and agreement cases differ only in the "from" extra; both open
                // PrivacyAty.
                intent.putExtra("from", "privacy");
                startActivity(intent);
                break;
            case R.id.agreement:
                Intent intent1 = new Intent(AboutActivity.this, PrivacyAty.class);
                intent1.putExtra("from", "agreement");
                startActivity(intent1);
                break;
            case R.id.number:
                Intent intent2 = new Intent(this, WebViewAty.class);
                // WebViewAty receives its title and address through the TITLE and URL extras. The
                // title comes from a string resource rather than from getLang(), unlike the rest
                // of this screen.
                intent2.putExtra("TITLE", getResources().getString(R.string.numbertip));
                intent2.putExtra("URL", "https://beian.miit.gov.cn/#/home");
                startActivity(intent2);
                break;
        }
    }
}
