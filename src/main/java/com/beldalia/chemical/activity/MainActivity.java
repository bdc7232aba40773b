/*
 * Home screen that fetches a JSON list of pictures, shows each one as a tappable rounded image in
 * a ViewPager carousel with one indicator dot per picture, and advances the carousel from a
 * background thread every five seconds. readPic makes the network call. On the UI thread it builds
 * the pages, the adapter and the dot array, and only then starts the thread. MyListener keeps the
 * dots in step with the selected page. Labels and header images switch between Chinese and English
 * text according to the language stored in CApplication. Taps open About, Search, the language
 * toggle, or a web page for the tapped picture.
 */
package com.beldalia.chemical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.adapter.VPagerAdapter;
import com.beldalia.chemical.bean.Picture;
import com.beldalia.chemical.utils.ChemicalHttpUtil;
import com.beldalia.chemical.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Request code for opening SearchActivity; onActivityResult only passes everything on to
     * super.
     */
    private static final int REQUEST = 1;
    private LinearLayout ll_about,ll_search,ll_circle,ll_language;
    private ImageView img_head,img_change,img_clear,search_tip;
    private TextView searchProduct,search,about,language;
    private ViewPager viewPager;
    /**
     * Carousel pages, one per Picture in pList at the same index; each page's view id is that
     * index.
     */
    private List<RoundImageView> list;
    private VPagerAdapter vadapter;
    /**
     * Indicator dots, sized to match list in readPic before initPic fills them; MyListener indexes
     * into this array, so it must exist before any page change.
     */
    private ImageView[] imageViews;
    private List<Picture> pList;
    /**
     * Read by the posted advance step and set around the dot updates in MyListener; both run on
     * the UI thread.
     */
    private boolean isMove = false;
    /**
     * Held so onDestroy can interrupt the auto-advance loop; it stays null if no picture was
     * loaded.
     */
    private PicThread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be looked up and lists created before readPic, because its callback adds
        // pages to list and uses viewPager.
        initData();

        readPic();

    }

    @Override
    protected void onResume() {

        // Runs on every return to this screen, so labels follow a language changed elsewhere; it
        // also re-binds the click listeners each time.
        setData();
        super.onResume();
    }

    private void readPic(){
        final String url = "https://app.catalog-service.example/api/index.php?_d=api&_a=ads&f=list&format=json";
        // The callback body is posted with runOnUiThread because it creates views and sets the
        // pager adapter.
        ChemicalHttpUtil.httpGetArray(url, new ChemicalHttpUtil.ArrayCallBack() {
            @Override
            public void resultBack(final JSONArray result) {
                Log.d("ImageDebug", "获取到图片数量: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Replaces the empty list from initData; the click listener reads the
                            // URL and title from this list by page id.
                            pList = JSONArray.parseArray(result.toJSONString(),Picture.class);
                            
                            // 创建包含 User-Agent 的 headers
                            LazyHeaders headers = new LazyHeaders.Builder()
                                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                                .addHeader("User-Agent", "catalog_client")
                                .build();
                                                        // With no pictures nothing is built: no adapter, no
                                                        // dots, no thread, and the close button is not made
                                                        // visible.
                                                        if (pList == null || pList.size() <= 0) {
                            } else {
                                Log.d("ImageDebug", "获取到图片数量: " + pList.size());
                                for (int i = 0; i < pList.size(); i++) {
                                    RoundImageView imageView = new RoundImageView(MainActivity.this);
                                    imageView.setOnClickListener(listener);
                                    // The index doubles as the view id, so the one shared listener
                                    // can find the matching Picture.
                                    imageView.setId(i);

                                    String fullUrl = "http://images.catalog-service.example/app/ads/" + pList.get(i).getPic_name1();
                                    // 使用预配置的 headers 来加载图片
                                    GlideUrl glideUrl = new GlideUrl(fullUrl, headers);
                                    // Glide loads the image asynchronously into the page view,
                                    // sending the headers built above.
                                    Glide.with(MainActivity.this)
                                            .load(glideUrl)
                                            .into(imageView);
                                    list.add(imageView);
                                }

                                vadapter = new VPagerAdapter(MainActivity.this,list);
                                viewPager.setAdapter(vadapter);
                                // Order matters: the adapter and the dot array must exist before
                                // the thread starts posting page advances that trigger MyListener.
                                imageViews = new ImageView[list.size()];
                                initPic();
                                startThread();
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
    /**
     * Opens WebViewAty with the URL and title of the Picture whose index equals the tapped view's
     * id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this,WebViewAty.class);
            intent.putExtra("URL",pList.get(v.getId()).getUrl());
            intent.putExtra("TITLE",pList.get(v.getId()).getTitle());
            startActivity(intent);
        }
    };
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
        // Registered before any adapter is set, so it only fires once readPic has attached pages.
        viewPager.addOnPageChangeListener(new MyListener());
        search_tip = findViewById(R.id.search_tip);

    }
    private void initPic() {

        // One dot per page; the first starts in the selected style (blue2) and the rest in the
        // unselected style (blue3).
        for (int i  = 0;i < list.size() ; i ++){

            ImageView point = new ImageView(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(0,0,5,0);
            float scale = getResources().getDisplayMetrics().density;
            // Replaces the 5 px right margin set above with 5 dp converted to pixels and rounded:
            // at density 2.0, 5 * 2.0 + 0.5 = 10.5 becomes 10 px.
            params.rightMargin = (int)(5 * scale +0.5f);

            point.setLayoutParams(params);
            imageViews[i] = point;

            if (i == 0){
                //选中状态
                point.setBackgroundResource(R.drawable.blue2);
            }else {
                point.setBackgroundResource(R.drawable.blue3);

            }

            ll_circle.addView(point);
        }

    }

    private void setData(){
        // Each label compares the stored language code with "cn"; any other value gets the English
        // text and images.
        searchProduct.setText(CApplication.getLang().equals("cn")?"请输入名称/CAS号/EC号":"Product name/CAS/EC");
        search.setText(CApplication.getLang().equals("cn")?"搜索":"Search");
        about.setText(CApplication.getLang().equals("cn")?"关于":"About");
        language.setText(CApplication.getLang().equals("cn")?"语言":"Language");
        img_head.setImageResource(CApplication.getLang().equals("cn")?R.mipmap.chemical:R.mipmap.chemindex);
        search_tip.setImageResource(CApplication.getLang().equals("cn")?R.mipmap.tip:R.mipmap.tipen);
        ll_about.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_language.setOnClickListener(this);
        img_clear.setOnClickListener(this);
    }

    /**
     * readPic calls this once per successful load; onDestroy stops the thread.
     */
    private void startThread() {
        thread = new PicThread();
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleep with InterruptedException, so run returns; if the interrupt
        // arrives between sleeps, the set flag makes the next sleep throw at once.
        if (thread != null)
            thread.interrupt();
        super.onDestroy();
    }

    class PicThread extends Thread {
        @Override
        public void run() {
            // Every 5 seconds this posts a one-page advance to the UI thread, until onDestroy
            // interrupts it.
            while (true){
                try {
                    Thread.sleep(5000);
                }catch (InterruptedException e){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
 
                        if (!isMove){

                            // Moves one page past the current item; the page listener then updates
                            // the dots.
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
            // Reduces the page index modulo the dot count, so with 3 pictures position 4 selects
            // dot 1.
            int newPosition = position % imageViews.length;
            for (int i = 0; i < imageViews.length ; i ++){
                if (newPosition == i){
                    imageViews[i].setBackgroundResource(R.drawable.blue2);
                }else {
                    imageViews[i].setBackgroundResource(R.drawable.blue3);
                }
            }
            isMove  = false;
            super.onPageSelected(position);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_about:
                Intent intent = new Intent(this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search:
                Intent intent2 = new Intent(this,SearchActivity.class);
                // Started with the REQUEST code.
                startActivityForResult(intent2,REQUEST);
                break;
            case R.id.ll_language:
                // The icon currently shown decides the direction: if it is changee, the language
                // becomes English and the icon flips to changec; otherwise the language becomes
                // Chinese and the icon becomes changee.
                if (img_change.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.changee).getConstantState())){
                    //中文
                    CApplication.setLang("en");
                    img_change.setImageResource(R.mipmap.changec);
                }else {
                    //英文
                    CApplication.setLang("cn");
                    img_change.setImageResource(R.mipmap.changee);
                }

                // Re-applies every label in the new language right away instead of waiting for
                // onResume.
                setData();
                break;
            case R.id.img_clear:

                // Hides the carousel, its dots and this button for the rest of this activity
                // instance. The advance thread keeps posting until onDestroy.
                viewPager.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
                ll_circle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
