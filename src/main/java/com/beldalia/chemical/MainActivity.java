/*
 * Home screen with a banner of ads loaded from the server and entries for search, about and a
 * Chinese/English switch. onCreate binds the views and then requests the ads. The callback parses
 * Picture items, makes one clickable RoundImageView per item, fills the ViewPager, builds one
 * indicator dot per page and starts PicThread to advance the pages. Shared state ties these
 * together: a banner view's id is its index in pList, imageViews holds the dots that MyListener
 * recolors, and isMove gates the auto-advance. onResume and the language toggle both reapply texts
 * through setData.
 */
package com.beldalia.chemical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.beldalia.chemical.activity.AboutActivity;
import com.beldalia.chemical.activity.SearchActivity;
import com.beldalia.chemical.activity.WebViewAty;
import com.beldalia.chemical.adapter.VPagerAdapter;
import com.beldalia.chemical.bean.Picture;
import com.beldalia.chemical.utils.ChemicalHttpUtil;
import com.beldalia.chemical.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

    private TextView about,language;
    private TextView searchProduct,search;
    private ImageView img_head;
    private LinearLayout ll_about,ll_search,ll_language;
    private ImageView img_change;
    /**
     * Banner views in pList order, handed to VPagerAdapter.
     */
    private List<RoundImageView> list;
    private ViewPager viewPager;
    private VPagerAdapter vadapter;
    private LinearLayout ll_circle;
    /**
     * Indicator dots, one per banner page. readPic sizes the array once the count is known, and
     * MyListener reads it on every page change.
     */
    private ImageView[] imageViews;
    /**
     * True while MyListener recolors the dots; PicThread's UI step skips advancing while it is
     * set.
     */
    private boolean isMove;
    /**
     * Ads parsed from the server; the list index of each entry equals the id of its banner view.
     */
    private List<Picture> pList;
    private ImageView img_clear;
    private PicThread thread;
    private static final int REQUEST = 1;

    /**
     * Opens the clicked ad in WebViewAty with its URL and title, looking the ad up by the view's
     * id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this,WebViewAty.class);
            intent.putExtra("URL",pList.get(v.getId()).getUrl());
            intent.putExtra("TITLE",pList.get(v.getId()).getTitle());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initData();
        readPic();
    }

    @Override
    protected void onResume() {
        // Texts are refreshed on every resume, not only in onCreate, so the current language shows
        // whenever this screen comes back to the front.
        setData();
        super.onResume();
    }

    private void readPic(){
        String url = "https://app.portal.example/api/index.php?_d=api&_a=ads&f=list&format=json";
        ChemicalHttpUtil.httpGetArray(url, new ChemicalHttpUtil.ArrayCallBack() {
            @Override
            public void resultBack(JSONArray result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // The result is turned back into a JSON string and parsed into Picture
                            // objects. An empty or null list returns early, which leaves the
                            // banner and the close button as the layout defines them.
                            pList = JSONArray.parseArray(result.toJSONString(),Picture.class);
                            if (pList == null || pList.size() == 0){
                                return;
                            }{
                                for (int i = 0;i<pList.size();i++){
                                    RoundImageView img = new RoundImageView(MainActivity.this);
                                    img.setOnClickListener(listener);
                                    // the view id is the index into pList used by the click listener
                                    img.setId(i);
                                    // Glide loads each image from the image host, with the ad's
                                    // file name appended to the path.
                                    Glide.with(MainActivity.this).load("http://images.portal.example/app/ads/"+pList.get(i).getPic_name1()).into(img);
                                    list.add(img);
                                }
                                vadapter = new VPagerAdapter(MainActivity.this,list);
                                viewPager.setAdapter(vadapter);

                                // One dot slot per banner view; the array has to exist before
                                // initPic fills it.
                                imageViews = new ImageView[list.size()];
                                initPic();
                                startThread();
                                // The close button appears only once a banner has been built.
                                img_clear.setVisibility(View.VISIBLE);
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void initData(){
        pList = new ArrayList<>();
        ll_about = findViewById(R.id.ll_about);
        ll_search = findViewById(R.id.ll_search);
        searchProduct = findViewById(R.id.searchProduct);
        search = findViewById(R.id.search);
        about = findViewById(R.id.about);
        language = findViewById(R.id.language);
        img_head = findViewById(R.id.img_head);
        ll_language = findViewById(R.id.ll_language);

        img_change = findViewById(R.id.img_change);

        list = new ArrayList<>();
        viewPager = findViewById(R.id.viewPager);
        ll_circle = findViewById(R.id.ll_circle);
        img_clear = findViewById(R.id.img_clear);
        viewPager.addOnPageChangeListener(new MyListener());

    }

    private void initPic(){
        for (int i = 0;i<list.size();i++){
            ImageView img = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A 5 dp right margin converted to pixels and rounded with +0.5. At density 3.0 this
            // gives 5*3+0.5 = 15.5, cast to 15.
            params.setMargins(0,0,(int) (5 * getResources().getDisplayMetrics().density+0.5f),0);
            img.setLayoutParams(params);
            imageViews[i] = img;

            // The first dot starts highlighted to match the ViewPager's initial page 0.
            if (i == 0){
                imageViews[i].setBackgroundResource(R.drawable.blue2);
            }else {
                imageViews[i].setBackgroundResource(R.drawable.blue3);
            }

            ll_circle.addView(img);
        }
    }

    private void setData(){
        searchProduct.setText(CApplication.getLang().equals("cn")? "请输入名称/CAS号/EC号" : "Product name/CAS/EC");
        search.setText(CApplication.getLang().equals("cn") ? "搜索" : "Search");
        about.setText(CApplication.getLang().equals("cn") ? "关于" : "About");
        language.setText(CApplication.getLang().equals("cn") ? "语言" : "Language");
        img_head.setImageResource(CApplication.getLang().equals("cn") ? R.mipmap.chemical : R.mipmap.chemindex);

        ll_about.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_language.setOnClickListener(this);
        img_clear.setOnClickListener(this);
    }


    private void startThread(){
        thread = new PicThread();
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // The interrupt makes the thread's sleep throw, and the loop then returns. If the
        // interrupt arrives between sleeps, the flag stays set, so the next sleep throws at once.
        if (thread != null) thread.interrupt();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_about:
                startActivity(new Intent(this,AboutActivity.class));
                break;

            case R.id.ll_search:
                intent = new Intent(this,SearchActivity.class);
                startActivityForResult(intent,REQUEST);
                break;

            case R.id.ll_language:
                // The current language is read from the icon on screen. Comparing constant states
                // tells whether both drawables come from the same resource, so the changee icon
                // switches to English and shows changec, and any other icon switches to Chinese.
                if (img_change.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.changee).getConstantState())){
                    CApplication.setLang("en");
                    img_change.setImageResource(R.mipmap.changec);
                }else {
                    CApplication.setLang("cn");
                    img_change.setImageResource(R.mipmap.changee);
                }
                setData();
                break;

            case R.id.img_clear:
                viewPager.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
                ll_circle.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Only calls super; the result from SearchActivity is not used here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // advances the banner one page every five seconds, until onDestroy interrupts it
    class PicThread extends Thread{

        @Override
        public void run() {
            // Runs until interrupted; each pass waits five seconds and then asks the UI thread to
            // move one page.
            while (true){
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isMove){
                            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                        }
                    }
                });
            }
        }
    }

    class MyListener extends ViewPager.SimpleOnPageChangeListener{

        @Override
        public void onPageSelected(int position) {
            isMove = true;
            // The position is reduced modulo the dot count, so pages past the last ad still map to
            // a dot. For example, with 3 ads, position 4 lights dot 1.
            int now = position % imageViews.length;
            for (int i = 0;i<imageViews.length;i++){
                if (now == i){
                    imageViews[i].setBackgroundResource(R.drawable.blue2);
                }else {
                    imageViews[i].setBackgroundResource(R.drawable.blue3);
                }
            }
            isMove = false;

            super.onPageSelected(position);
        }
    }

}
