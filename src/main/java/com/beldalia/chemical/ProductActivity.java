/*
 * Shows one chemical's detail page with its paged list of suppliers, in Chinese or English.
 * onCreate puts the launching "content" name into the field for the current language, binds the
 * views, and calls setTipData, which sets the labels for that language and then calls readData.
 * readData looks the product up by that name. On success, setData fills the fields, stores the
 * product id and both names, and then calls readCompanyData, which loads supplier page "page" into
 * clist; each pull-up loads the next page. The language toggle resets the page and list and runs
 * setTipData again, so everything reloads in the new language.
 */
package com.beldalia.chemical;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick switch handles every header and section tap
 * registered in initData and setTipData.
 */
public class ProductActivity extends AppCompatActivity implements View.OnClickListener{

    private ScrollView scrollView;
    /**
     * Row containers; setTipData hides several of them in English mode and shows ll_index only in
     * English mode.
     */
    private LinearLayout ll_supplier,progress,group,ll_pressure,ll_physics,ll_p_uses,ll_materials,
            ll_downstream,ll_index,ll_properties,ll_uses,ll_phrases,ll_safety,ll_about,ll_name,
            ll_alias,ll_language,ll_structure;

    private TextView supplier,product,cname,name,ename,ealias,cas,einecs,formula,weight,inchl,density,
            point,boiling,flashPoint,solubility,pressure,properties,use,phrases,safetyphrases,materials,
            downstream,index,tv_about,tv_language,flag,en_name,en_alias,tv_cas,tv_einecs,tv_formula,
            tv_weight,tv_density,tv_point,tv_boiling,tv_flash,tv_solubility,tv_sign,tv_phrases,tv_safety,
            tv_structure,tv_supplier_tip;

    private ImageView img_properties,img_uses,img_phrases,img_safety,structure,img_change;

    private ImageView back;

    /**
     * Used as a pull-to-refresh list: setMode, getLoadingLayoutProxy and onRefreshComplete are
     * called on it.
     */
    private ScrollListView companyList;
    /**
     * The same list instance is handed to the adapter in initData, so readCompanyData appends
     * pages straight into what the adapter shows.
     */
    private List<Company> clist;

    private SupplierAdapter adapter;

    /**
     * page is the 1-based supplier page last requested; totalPage comes from "pw_page_total" and
     * stays 0 until the first supplier reply.
     */
    private int page,totalPage;

    /**
     * Only the current language's name comes from the intent; setData later fills both names from
     * the reply. id is set by setData and read by readCompanyData. imgStr stays empty until
     * setData runs, and that is what the structure popup receives before then.
     */
    private String chineseName,englishName,id,imgStr = "";
    private LoadingLayoutProxy layoutProxy;

    private AdapterView.OnItemClickListener sListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ProductActivity.this, InquiryActivity.class);
            // The position is shifted down by one before indexing the adapter, so list position 1
            // opens the first supplier.
            intent.putExtra("company",adapter.getItem(position-1));
            startActivity(intent);
        }
    };

    /**
     * Only pull-up does anything, since initData sets the mode to PULL_FROM_END.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> rListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is advanced before the request; readCompanyData compares it with totalPage
            // to detect the end.
            page++;
            readCompanyData();
        }
    };

    private View.OnTouchListener tListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stops parents such as the ScrollView from intercepting this gesture, so the nested
            // list keeps getting the drags it needs for pull-up loading.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the list's own handling.
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // Both names start empty rather than null, so the length checks in setTipData can run
        // before any reply arrives.
        chineseName = "";
        englishName = "";

        String name = getIntent().getStringExtra("content");
        // The extra is taken as the name in the current language, and only that name is used in
        // the first query.
        if (CApplication.getLang().equals("cn")) chineseName = name;
        else englishName = name;

        // initData must run first, because setTipData writes to the views it binds.
        initData();
        setTipData();

    }

    /**
     * Applies every language-dependent label and visibility, then starts the detail load; it runs
     * at creation and after each language toggle.
     */
    private void setTipData() {
        String cs = chineseName,es = englishName;
        // Long names are cut for the header: for example, a 9-character Chinese name keeps its
        // first 7 characters plus "...", and English names keep 10.
        if (cs.length()>7) cs = cs.substring(0,7) + "...";
        if (es.length()>10) es = es.substring(0,10) + "...";
        product.setText(CApplication.getLang().equals("cn")?cs:es);
        supplier.setText(CApplication.getLang().equals("cn")?"供应商":"Suppliers");
        tv_supplier_tip.setText(!CApplication.getLang().equals("cn")?"Suppliers":"供应商");

        // The Chinese name and alias rows only appear in Chinese mode.
        ll_name.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        ll_alias.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        en_name.setText(CApplication.getLang().equals("cn")?"英文名称":"Product Name");
        en_alias.setText(CApplication.getLang().equals("cn")?"英文别名":"Synonyms");
        tv_cas.setText(CApplication.getLang().equals("cn")?"CAS号":"CAS Registry Number");
        tv_einecs.setText(CApplication.getLang().equals("cn")?"EINECS号":"EINECS");
        tv_formula.setText(CApplication.getLang().equals("cn")?"分子式":"Molecular Formula");
        tv_weight.setText(CApplication.getLang().equals("cn")?"分子量":"Molecular Weight");
        tv_structure.setText(CApplication.getLang().equals("cn")?"分子结构":"Molecular Structure");
        tv_density.setText(CApplication.getLang().equals("cn")?"密度":"Density");
        tv_point.setText(CApplication.getLang().equals("cn")?"熔点":"Melting point");
        tv_boiling.setText(CApplication.getLang().equals("cn")?"沸点":"Boiling point");
        tv_flash.setText(CApplication.getLang().equals("cn")?"闪点":"Flash point");
        tv_solubility.setText(CApplication.getLang().equals("cn")?"水溶性":"Water solubility");

        ll_pressure.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        ll_physics.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        ll_p_uses.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);

        tv_sign.setText(CApplication.getLang().equals("cn")?"危险品标志":"Hazard Symbols");
        tv_phrases.setText(CApplication.getLang().equals("cn")?"风险术语":"Risk Codes");
        tv_safety.setText(CApplication.getLang().equals("cn")?"安全术语":"Safety Description");

        ll_materials.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        ll_downstream.setVisibility(CApplication.getLang().equals("cn")?View.VISIBLE:View.GONE);
        // Inverse of the rows above: the refractive index row is shown only in English mode.
        ll_index.setVisibility(CApplication.getLang().equals("cn")?View.GONE:View.VISIBLE);

        tv_about.setText(CApplication.getLang().equals("cn")?"关于":"About");
        // This icon is more than decoration; onClick reads which drawable it holds to decide the
        // current language.
        img_change.setImageResource(CApplication.getLang().equals("cn")?R.mipmap.changeeblue:R.mipmap.changecblue);
        tv_language.setText(CApplication.getLang().equals("cn")?"语言":"Language");

        ll_language.setOnClickListener(this);


        // Each label refresh triggers a fresh product lookup in the now-current language.
        readData();
    }

    /**
     * Requests one page of suppliers for the product id stored by setData and appends the result
     * to clist.
     */
    private void readCompanyData() {
        // The full-screen spinner appears only for the first page; later pages show the pull
        // footer instead.
        if (page==1) progress.setVisibility(View.VISIBLE);
        String url = "https://app.chemnet.com/api/index.php?" +
                "_d=api&_a=chembase&f=detail2_company_list&entry_id=" + id + "&format=json&lang=" + CApplication.getLang() + "&p=" + page;
        Log.v("PrintOut",url);
        // Once the page is past totalPage, no request is sent: the end label is shown and the
        // refresh finishes. The page>1 guard lets page 1 through while totalPage is still 0. For
        // example, with totalPage 3, a pull from page 3 makes page 4 and stops here; page keeps
        // growing on later pulls and stays past the end.
        if (page>1&&page>totalPage) {
            layoutProxy.setRefreshingLabel("已经到底了");
            layoutProxy.setReleaseLabel("已经到底了");

            // The refresh is completed after 500 ms, so the end label stays visible for that time.
            companyList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    companyList.onRefreshComplete();
                }
            },500);

            // Restores item clicks, which readData turns off while a lookup is running.
            companyList.setOnItemClickListener(sListener);
            return;
        }
        ChemicalHttpUtil.httpGet(url, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(final JSONObject resData) {
                // The callback result is applied with runOnUiThread because it touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.setVisibility(View.GONE);
                            // The reply's "exp" value is its status; any value other than
                            // "successful" is shown as a toast.
                            switch (resData.getString("exp")) {
                                case "successful":
                                    companyList.onRefreshComplete();
                                    // totalPage is refreshed from every successful page, not only
                                    // the first.
                                    totalPage = resData.getInteger("pw_page_total");
                                    // fastjson turns the "list_company" array into Company
                                    // objects, which are appended after any earlier pages.
                                    List<Company> list = JSONArray.parseArray(resData.getString("list_company"),Company.class);
                                    clist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // The list is resized to fit its content only after the first
                                    // page arrives.
                                    if (page==1) setHeightView();
                                    break;
                                default:
                                    Toast.makeText(ProductActivity.this, resData.getString("exp"), Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } catch (Exception e) {
                            // Any exception, such as a missing field, is only logged, and item
                            // clicks are still restored just below.
                            e.printStackTrace();
                        }
                        companyList.setOnItemClickListener(sListener);
                    }
                });
            }
        });
    }

    // Sizes the list to the full height of its items so it can sit inside the ScrollView
    private void setHeightView() {
        // Measures each row by building it through the adapter with no recycled view. measure(0,0)
        // passes unspecified specs, because MeasureSpec.UNSPECIFIED is 0, so each row reports its
        // natural height.
        Log.v("PrintOut","adapter:" + adapter.getCount());
        int totalHeight = 0;
        for (int i = 0,len = adapter.getCount();i<len;i++) {
            View listView = adapter.getView(i,null,companyList);
            listView.measure(0,0);
            totalHeight += listView.getMeasuredHeight();
        }
        Log.v("PrintOut", "totalHeight:" + totalHeight);
        // The divider is 0.33 dp rounded to pixels, added once per row. At density 3.0 that is
        // (int)(0.99+0.5) = 1 px, so 10 rows of 200 px give 2010.
        int dividerHeight = (int)(getResources().getDisplayMetrics().density * 0.33 + 0.5);
        totalHeight += dividerHeight * adapter.getCount();

        ViewGroup.LayoutParams params = companyList.getLayoutParams();
        // The computed height is written into the list's existing layout params object.
        params.height = totalHeight;
    }

    /**
     * Binds every view, creates the shared supplier list and its adapter, and sets up paging; it
     * must run before setTipData touches any view.
     */
    private void initData() {
        ll_structure = findViewById(R.id.ll_structure);
        tv_supplier_tip = findViewById(R.id.tv_supplier_tip);
        tv_boiling = findViewById(R.id.tv_boiling);
        ll_language = findViewById(R.id.ll_language);
        img_change = findViewById(R.id.img_change);
        supplier = findViewById(R.id.supplier);
        ll_name = findViewById(R.id.ll_name);
        ll_alias = findViewById(R.id.ll_alias);
        en_name = findViewById(R.id.en_name);
        en_alias = findViewById(R.id.en_alias);
        tv_cas = findViewById(R.id.tv_cas);
        tv_einecs = findViewById(R.id.tv_einecs);
        tv_formula = findViewById(R.id.tv_formula);
        tv_weight = findViewById(R.id.tv_weight);
        tv_structure = findViewById(R.id.tv_structure);
        tv_density = findViewById(R.id.tv_density);
        tv_point = findViewById(R.id.tv_point);
        boiling = findViewById(R.id.boiling);
        tv_flash = findViewById(R.id.tv_flash);
        ll_pressure = findViewById(R.id.ll_pressure);
        ll_physics = findViewById(R.id.ll_physics);
        ll_p_uses = findViewById(R.id.ll_p_uses);
        tv_sign = findViewById(R.id.tv_sign);
        tv_solubility = findViewById(R.id.tv_solubility);
        tv_phrases = findViewById(R.id.tv_phrases);
        tv_safety = findViewById(R.id.tv_safety);
        ll_materials = findViewById(R.id.ll_materials);
        ll_downstream = findViewById(R.id.ll_downstream);
        ll_index = findViewById(R.id.ll_index);
        index = findViewById(R.id.index);
        tv_about = findViewById(R.id.tv_about);
        tv_language = findViewById(R.id.tv_language);
        ll_about = findViewById(R.id.ll_about);
        ll_properties = findViewById(R.id.ll_properties);
        ll_uses = findViewById(R.id.ll_uses);
        ll_phrases = findViewById(R.id.ll_phrases);
        ll_safety = findViewById(R.id.ll_safety);
        img_properties = findViewById(R.id.img_properties);
        img_uses = findViewById(R.id.img_uses);
        img_phrases = findViewById(R.id.img_phrases);
        img_safety = findViewById(R.id.img_safety);
        back = findViewById(R.id.back);
        scrollView = findViewById(R.id.scrollView);
        ll_supplier = findViewById(R.id.ll_supplier);
        progress = findViewById(R.id.progress);
        product = findViewById(R.id.product);
        cname = findViewById(R.id.cname);
        name = findViewById(R.id.name);
        ename = findViewById(R.id.ename);
        ealias = findViewById(R.id.ealias);
        cas = findViewById(R.id.cas);
        einecs = findViewById(R.id.einecs);
        formula = findViewById(R.id.formula);
        weight = findViewById(R.id.weight);
        inchl = findViewById(R.id.inchl);
        structure = findViewById(R.id.structure);
        density = findViewById(R.id.density);
        point = findViewById(R.id.point);
        boiling = findViewById(R.id.boiling);
        flashPoint = findViewById(R.id.flashPoint);
        solubility = findViewById(R.id.solubility);
        pressure = findViewById(R.id.pressure);
        properties = findViewById(R.id.properties);
        use = findViewById(R.id.use);
        group = findViewById(R.id.ll_add);
        phrases = findViewById(R.id.phrases);
        safetyphrases = findViewById(R.id.safetyphrases);
        materials = findViewById(R.id.materials);
        downstream = findViewById(R.id.downstream);
        // clist is created before the adapter so the adapter and readCompanyData share one list.
        clist = new ArrayList<>();
        companyList = findViewById(R.id.companyList);
        adapter = new SupplierAdapter(ProductActivity.this,clist);
        companyList.setAdapter(adapter);

        ll_supplier.setOnClickListener(this);
        back.setOnClickListener(this);

        ll_properties.setOnClickListener(this);
        ll_uses.setOnClickListener(this);
        ll_phrases.setOnClickListener(this);
        ll_safety.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_structure.setOnClickListener(this);

        companyList.setOnItemClickListener(sListener);
        companyList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The proxy is cast to its concrete type so its loading labels can be changed here and
        // reset later.
        layoutProxy = (LoadingLayoutProxy)companyList.getLoadingLayoutProxy();
        layoutProxy.setRefreshingLabel("正在加载中");
        layoutProxy.setReleaseLabel("松开加载更多");
        // Paging starts at page 1, which readCompanyData treats as the first load.
        page = 1;
        companyList.setOnRefreshListener(rListener);

        companyList.setOnTouchListener(tListener);
    }

    /**
     * Fills every detail field from a successful lookup, stores the id, rebuilds the hazard rows,
     * and then starts the supplier load, which needs that id.
     */
    private void setData(JSONObject resData) {
        id = resData.getString("id");

        // A name is overwritten only when the reply has one, so after a language toggle the query
        // can use the server's name in the other language.
        if (resData.getString("cnname") != null) chineseName = resData.getString("cnname");
        // Reply values are rendered through Html.fromHtml, so any HTML markup in them is displayed
        // as formatted text.
        cname.setText(Html.fromHtml(resData.getString("cnname")));
        name.setText(resData.getString("cnsynonyms"));

        if (resData.getString("name") != null) englishName = resData.getString("name");
        ename.setText(Html.fromHtml(resData.getString("name")));
        ealias.setText(Html.fromHtml(resData.getString("synonyms")));
        cas.setText(Html.fromHtml(resData.getString("registry_number")));
        einecs.setText(Html.fromHtml(resData.getString("einecs")));
        formula.setText(Html.fromHtml(resData.getString("molecular_formula")));
        weight.setText(Html.fromHtml(resData.getString("formula_weight")));
        inchl.setText(Html.fromHtml(resData.getString("inchi")));

        // The structure image URL is built from "pic_name1", loaded into the view by Glide, and
        // kept for the popup.
        imgStr = "https://images-a.chemnet.com/suppliers/chembase/" + resData.getString("pic_name1");
        Glide.with(ProductActivity.this).load(imgStr).into(structure);

        density.setText(Html.fromHtml(resData.getString("density")));
        point.setText(Html.fromHtml(resData.getString("Melting_Point")));
        boiling.setText(Html.fromHtml(resData.getString("Boiling_Point")));
        flashPoint.setText(Html.fromHtml(resData.getString("Flash_Point")));
        solubility.setText(Html.fromHtml(resData.getString("water_solubility")));
        pressure.setText(Html.fromHtml(resData.getString("Vapour_Pressure")));
        properties.setText(Html.fromHtml(resData.getString("whxz")));
        use.setText(Html.fromHtml(resData.getString("usages")));
        String phrase = resData.getString("risk_description");
        // Turns the reply's separators into readable text: "A##x||B##y" becomes "A:x;\nB:y".
        phrase = phrase.replace("##",":").replace("||",";\n");
        phrases.setText(Html.fromHtml(phrase));
        String saphrase = resData.getString("safety_description");
        saphrase = saphrase.replace("##",":").replace("||",";\n");
        safetyphrases.setText(Html.fromHtml(saphrase));
        materials.setText(Html.fromHtml(resData.getString("fprod")));
        downstream.setText(Html.fromHtml(resData.getString("bprod")));

        adapter.notifyDataSetChanged();

        // Wrapping the value in "||" on both sides means every entry, the last one included, is
        // enclosed by "||", which setFlag depends on.
        String str = "||" + resData.getString("hazard_symbol") + "||";

        // One "##" marker per entry gives the position of the code-to-text separator in each
        // entry.
        List<Integer> list = getChildIndexFromString(str,"##");
        // Old hazard rows are removed first so a reload after a language toggle doesn't stack
        // duplicates.
        group.removeAllViews();
        setFlag(list,str);


        index.setText(Html.fromHtml(resData.getString("refractive_index")));

        // The supplier load is chained here because it needs the id just stored.
        readCompanyData();
    }

    /**
     * For each "##" position, builds one row holding a hazard icon and its text. For str
     * "||A##aa||B##bb||", the positions are 3 and 10. The first pass gives start 2, end 7, icon
     * name "A" and text "A:aa;". The second gives start 9, end 14, "B" and "B:bb;".
     */
    private void setFlag(List<Integer> list,String str){
        for (int i = 0,start = 0,end;i < list.size();i++) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout line = new LinearLayout(this);
            line.setLayoutParams(params);
            line.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this);
            // The width casts density to int before multiplying, while the height multiplies
            // first; at density 3.0 the icon is 156 by 132 px.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)getResources().getDisplayMetrics().density * 52,
                    (int)(44 * getResources().getDisplayMetrics().density));
            // A 5 dp right margin, rounded to the nearest pixel, separates the icon from its text.
            params1.setMargins(0,0, (int)(5 * getResources().getDisplayMetrics().density + 0.5f),0);
            imageView.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView text = new TextView(this);
            text.setTextColor(getResources().getColor(R.color.black1));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F);
            text.setGravity(Gravity.TOP);
            text.setLayoutParams(params2);

            int index = list.get(i);
            // The next "||" after this entry's marker closes the entry.
            end = str.indexOf("||",index);

            // start sits on the previous "||", so it is moved past those two characters to the
            // entry's first character.
            start+=2;
            String name = str.substring(start, index);
            // The text before "##" names the icon file that Glide loads into the row.
            String s = "http://cheman.chemnet.com/cn/images/" + name + ".GIF";

            Glide.with(this).load(s).into(imageView);
            text.setText(str.substring(start, end).replace("##",":") + ";");
            // The closing "||" of this entry is also the opening one of the next, so start moves
            // onto it.
            start = end;
            line.addView(imageView);
            line.addView(text);
            group.addView(line);
        }
    }

    /**
     * Returns the start index of each non-overlapping match, left to right, or an empty list if
     * there is none. The search skips the match's length each time, so "####" with "##" yields 0
     * and 2.
     */
    private List<Integer> getChildIndexFromString(String name,String str) {

        int index = 0;

        List<Integer> list = new ArrayList<>();

        while (name.indexOf(str,index)!=-1) {
            index = name.indexOf(str,index);
            list.add(index);
            index+=str.length();
        }

        return list;
    }

    /**
     * Shows the spinner and looks the product up by the current language's name, URI-encoded.
     * onClick checks that spinner to ignore taps while this lookup is running.
     */
    private void readData() {
        progress.setVisibility(View.VISIBLE);

        String url = "https://app.chemnet.com/api/index.php?" +
                "_d=api&_a=chembase&f=detail2&terms=" + Uri.encode(CApplication.getLang().equals("cn")?chineseName:englishName) + "&format=json&lang=" + CApplication.getLang();
        Log.v("PrintOut",url);
        // Supplier taps are disabled until readCompanyData restores them once the supplier list
        // has been reloaded.
        companyList.setOnItemClickListener(null);
        ChemicalHttpUtil.httpGet(url, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(final JSONObject resData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.setVisibility(View.GONE);
                            switch (resData.getString("exp")) {
                                case "successful":
                                    // Only a successful reply reaches setData, so a failed lookup
                                    // never starts the supplier load.
                                    setData(resData);
                                    break;
                                default:
                                    Toast.makeText(ProductActivity.this, resData.getString("exp"), Toast.LENGTH_LONG).show();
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

    @Override
    public void onClick(View v) {
        // Most branches return early while the spinner is visible, so nothing else starts during a
        // lookup.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_language:
                if (progress.getVisibility()==View.VISIBLE) return;
                // The current language is read from the toggle icon by comparing drawable constant
                // states. The changeeblue icon is shown in Chinese mode, so finding it switches to
                // English.
                if (img_change.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.changeeblue).getConstantState())) {
                    CApplication.setLang("en");
                    img_change.setImageResource(R.mipmap.changecblue);
                } else {
                    CApplication.setLang("cn");
                    img_change.setImageResource(R.mipmap.changeeblue);
                }
                // The list is cleared and paging reset before setTipData reloads. Resetting the
                // labels undoes any end-of-list text left from the previous language.
                clist.clear();
                page = 1;
                layoutProxy.setRefreshingLabel("正在加载中");
                layoutProxy.setReleaseLabel("松开加载更多");
                setTipData();
                break;
            case R.id.ll_structure:
                // The popup shows the stored structure image URL; a freshly inflated layout is
                // passed as the anchor view for showAtLocation.
                ImagePopup popup = new ImagePopup(ProductActivity.this,imgStr);
                View view = LayoutInflater.from(ProductActivity.this).inflate(R.layout.activity_product,null);
                popup.showAtLocation(view, Gravity.CENTER,0,0);
                popup.setPopupBackGround(0.4f);
                break;
            case R.id.ll_about:
                if (progress.getVisibility()==View.VISIBLE) return;
                startActivity(new Intent(ProductActivity.this,AboutActivity.class));
                break;
            case R.id.ll_supplier:
                if (progress.getVisibility()==View.VISIBLE) return;
                // Jumps to the bottom of the page, where the supplier list sits.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.ll_properties:
                if (progress.getVisibility()==View.VISIBLE) return;
                setLines(properties,img_properties);
                break;
            case R.id.ll_uses:
                if (progress.getVisibility()==View.VISIBLE) return;
                setLines(use,img_uses);
                break;
            case R.id.ll_phrases:
                if (progress.getVisibility()==View.VISIBLE) return;
                setLines(phrases,img_phrases);
                break;
            case R.id.ll_safety:
                if (progress.getVisibility()==View.VISIBLE) return;
                setLines(safetyphrases,img_safety);
                break;
        }
    }

    /**
     * Toggles a section between one line and expanded, using the arrow icon as the state. The
     * expand icon means collapsed, so it switches to retract and allows 10000 lines; otherwise it
     * collapses back to 1 line.
     */
    private void setLines(TextView text,ImageView image) {
        if (image.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.expand).getConstantState())) {
            image.setImageResource(R.mipmap.retract);
            text.setMaxLines(10000);
        } else {
            image.setImageResource(R.mipmap.expand);
            text.setMaxLines(1);
        }
    }
}
