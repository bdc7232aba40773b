/*
 * Search screen that keeps up to ten recent terms per language in preferences and checks a typed
 * term with the server before opening ProductActivity. The history list backs the adapter, and
 * each entry is stored under a key made of a language prefix plus its list index. search checks
 * the input and blocks repeat requests. readData encodes the term and sends it; on a "successful"
 * reply it records the term and opens the product page, otherwise it shows the reply's message.
 */
package com.beldalia.chemical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.adapter.RecordsAdapter;
import com.beldalia.chemical.utils.ChemicalHttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText searchProduct;
    private ImageView back,delete;
    private TextView search,hsearch;
    /**
     * History terms, newest first; this is the adapter's list, so edits appear after
     * notifyDataSetChanged.
     */
    private List<String> list;
    private RecordsAdapter adapter;
    private ListView recordList;
    /**
     * Key prefixes for Chinese and English history; an index from 0 to 9 is appended, which keeps
     * the two histories apart.
     */
    private static final String SEARCH = "search";
    private static final String ENSEARCH = "ensearch";
    private LinearLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();


    }

    @Override
    protected void onResume() {
        // Reloads history and labels on each return, so a term added before leaving this screen
        // and a language change both show up.
        setData();
        super.onResume();
    }

    private void initData(){
        list = new ArrayList<>();
        hsearch = findViewById(R.id.hsearch);
        back = findViewById(R.id.back);
        delete = findViewById(R.id.delete);
        searchProduct = findViewById(R.id.searchProduct);
        search = findViewById(R.id.search);
        recordList = findViewById(R.id.recordList);

        adapter = new RecordsAdapter(this,list);
        recordList.setAdapter(adapter);

        progress = findViewById(R.id.progress);

    }

    private void setData(){
        searchProduct.requestFocus();
        searchProduct.setHint(CApplication.getLang().equals("cn")?"请输入名称/CAS号/EC号":"Product name/CAS/EC");
        search.setText(CApplication.getLang().equals("cn")?"搜索":"Search");
        hsearch.setText(CApplication.getLang().equals("cn")?"历史搜索":"Historical Search");

        setSearchName();

        search.setOnClickListener(this);
        back.setOnClickListener(this);
        delete.setOnClickListener(this);

        recordList.setOnItemClickListener(sListener);
        adapter.setListener(aListener);

        searchProduct.setOnEditorActionListener(listener);
    }


    private AdapterView.OnItemClickListener sListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tapped history entry skips the server check and is moved to the front of the
            // history.
            String name = adapter.getItem(position);
            addSearchName(name);
            Intent intent = new Intent(SearchActivity.this, ProductActivity.class);
            intent.putExtra("content",name);
            startActivity(intent);
        }
    };

    private RecordsAdapter.RecordCallBack aListener = new RecordsAdapter.RecordCallBack() {
        @Override
        public void backSearch(String name) {

            // Keys are cleared for the current size before the list shrinks, so the last index's
            // key does not linger: deleting one of 3 entries clears keys 0 to 2 and rewrites only
            // 0 and 1.
            clearSearch();
            deleteName(name);
            Log.v("PrintOut","点击删除后list："+list);
            adapter.notifyDataSetChanged();
            savePreference();
        }
    };

    //保存数据
    private void addSearchName(String name){
        // Clears the old keys, drops any copy of name, inserts it at the front, trims to ten and
        // writes back; searching b in [a, b, c] gives [b, a, c].
        clearSearch();
        deleteName(name);
        list.add(0,name);
        // With 11 entries after the insert, only the first ten are kept, which drops the oldest.
        if (list.size()>10){
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < 10 ; i ++){
                list2.add(list.get(i));
            }
            list.clear();
            list.addAll(list2);
        }
        savePreference();
    }

    private void savePreference(){
        for (int i = 0 ;i < list.size() ; i++ ){
            // Writes each entry under the prefix plus its index, so the second Chinese entry goes
            // under SEARCH+1.
            CApplication.preferenceUtils.saveParam(CApplication.getLang().equals("cn")?SEARCH+i:ENSEARCH+i,list.get(i));
        }
    }


    private void deleteName(String name){

        for (Iterator<String> iterator = list.iterator();iterator.hasNext();){

            String str = iterator.next();
            // Removes every equal entry through the iterator, which avoids a
            // ConcurrentModificationException during the loop.
            if (name.equals(str)){
                iterator.remove();
            }

        }

    }

    private void clearSearch(){
        for (int i = 0 ;i < list.size() ; i++ ){
            CApplication.preferenceUtils.remove(CApplication.getLang().equals("cn")?SEARCH+i:ENSEARCH+i);
        }
    }

    //获取数据
    private void setSearchName(){
        list.clear();
        // Reads the fixed slots 0 to 9 for the current language and skips empty ones, so no blank
        // rows appear.
        for (int i = 0;i <= 9 ; i ++ ){

            String name = CApplication.preferenceUtils.getStringParam(CApplication.getLang().equals("cn")?SEARCH+i:ENSEARCH+i);
            if (!name.isEmpty()){
                list.add(name);
            }
        }
        adapter.notifyDataSetChanged();


    }

    private void search(){
        String name = searchProduct.getText().toString();

        // An empty term only hides the keyboard and shows a prompt; no request is sent.
        if (name.isEmpty()){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchProduct.getWindowToken(),0);
            Toast.makeText(SearchActivity.this,CApplication.getLang().equals("cn")?"请输入搜索内容":"Please input content",Toast.LENGTH_LONG).show();
            return;
        }
        // Detaching the editor listener and disabling the button block a second request until the
        // response callback restores both.
        searchProduct.setOnEditorActionListener(null);
        search.setEnabled(false);
        readData(name);

    }

    private void readData(final String name){
        progress.setVisibility(View.VISIBLE);
        String encodedName = name;
        try {
            // The term goes into a query parameter, so it is UTF-8 encoded; if encoding fails, the
            // raw term is used.
            encodedName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://app.catalog-service.example/api/index.php?_d=api&_a=chembase&f=detail2&terms="+encodedName+"&format=json&lang="+CApplication.getLang();
        ChemicalHttpUtil.httpGet(url, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(final JSONObject resData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.setVisibility(View.GONE);
                            // The exp field decides the outcome: "successful" opens the product
                            // page, and any other value is shown as the message.
                            String s = resData.getString("exp");
                            switch (s){
                                case "successful":
                                    addSearchName(name);
                                    Intent intent = new Intent(SearchActivity.this, ProductActivity.class);
                                    intent.putExtra("content",name);
                                    startActivity(intent);
                                    break;
                                default:
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(searchProduct.getWindowToken(),0);
                                    Toast.makeText(SearchActivity.this,resData.getString("exp"),Toast.LENGTH_LONG).show();
                                    break;
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // This sits outside the try, so the button and the editor action come back
                        // even when reading the response throws.
                        search.setEnabled(true);
                        searchProduct.setOnEditorActionListener(listener);
                    }
                });
            }
        });
    }

    private TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed; other actions return false and keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                //搜索动作
                search();
                return  true;

            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search:
                search();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                // Clears the input field only; the history stays unchanged.
                searchProduct.setText("");
                break;
        }
    }


}
