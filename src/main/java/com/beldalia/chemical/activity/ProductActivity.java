/*
 * Shows one chemical's details in Chinese or English, with a paged list of its suppliers below.
 * onCreate builds the supplier RecyclerView, whose header item holds the product data;
 * initHeaderView looks up the views (initData) and labels them for the current language
 * (setTipData), and setTipData then starts readData. readData fetches the detail record by name,
 * setData fills the header from it and then calls readCompanyData, which loads supplier pages; the
 * load-more listener loads each later page. The language button resets page to 1 and runs
 * setTipData again, so the whole chain repeats in the other language, searching with the name kept
 * for that language.
 */
package com.beldalia.chemical.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.adapter.CompanyHeadAdapter;
import com.beldalia.chemical.adapter.ListRiskSafetyAdapter;
import com.beldalia.chemical.adapter.SupplierAdapter;
import com.beldalia.chemical.bean.Company;
import com.beldalia.chemical.bean.CompanyHead;
import com.beldalia.chemical.bean.Risk;
import com.beldalia.chemical.popup.ImagePopup;
import com.beldalia.chemical.utils.ChemicalHttpUtil;
import com.beldalia.chemical.utils.CustomLoadMoreView;
import com.beldalia.chemical.utils.ListViewUtils;
import com.beldalia.chemical.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Registered as the click listener for the back, supplier, structure, properties, uses, about,
 * language and header-back views; onClick tells them apart by view id.
 */
public class ProductActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView product, cname, name, ename, ealias, einecs, formula, weight, inchi, density, boiling,
            point, use, materials, downstream, en_name, en_alias, tv_cas, tv_einecs, tv_formula,
            tv_weight, tv_inchi, tv_structure, tv_density, tv_point, tv_boiling, tv_flash, tv_pressure,
            tv_uses, tv_properties, tv_sign, tv_solubility, tv_phrases, tv_safety, index, tv_about,
            tv_language,supplier,tv_supplier_tip;
    private TextView cas, solubility, properties, flashPoint, pressure;
    /**
     * Entry id taken from the detail response in setData and sent as entry_id by readCompanyData,
     * so no supplier request is made before a detail response has set it.
     */
    private String id;
    private LinearLayout progress, group, ll_name, ll_alias, ll_structure, ll_properties, ll_uses,
            ll_p_uses, ll_materials, ll_downstream, ll_index, ll_about, ll_language,ll_supplier,
            ll_supplier_tip, ll_pressure, ll_physics;
    private ImageView back, structure, img_properties, img_uses, img_change, img_back_head;
    private View view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11,
            view12, view13, view14, view15, view16, view17, view18, view19, view20, view21, view22,
            view23;
    private RecyclerView companyList, riskRecyclerView, safeRecyclerView, recyclerView;
    private SupplierAdapter adapter;
    private ListRiskSafetyAdapter riskAdapter, safeAdapter;
    private ListViewUtils listViewUtils;
    private StringUtils stringUtils;
    private List<Company> clist;
    /**
     * Supplier page to request next, starting at 1; page 1 also clears the list and refreshes the
     * header's consumption list.
     */
    private int page = 1;
    /**
     * Page count reported by the last supplier response, compared with page to decide whether more
     * can be loaded.
     */
    private int totalPage;
    private LinearLayoutManager manager;
    private View headerView;  //头部布局
    private RelativeLayout head;
    private CompanyHeadAdapter companyHeadAdapter;
    private LinearLayout llEnName, llEnAlias, llCas, llEinecs, llFormula, llWeight, llInchi,
            llHorStructure, llDensity, llPoint, llBoiling, llFlash,
            llSolubility, llPressure, llProperties, llUses, llPhysics, llSign, llHorPhrases, llHorSafety;
    /**
     * Search names for both languages: the intent fills the current language's name, and setData
     * fills the other from the response, so a later language switch still has a term to search
     * with.
     */
    private String chineseName = "";
    private String englishName = "";
    /**
     * URL of the structure picture, built in setData and reused by the popup opened from the
     * structure row.
     */
    private String imgStr = "";

    /**
     * Lists behind the risk and safety phrase adapters, cleared and replaced on each setData.
     */
    private List<Risk> riskList = new ArrayList<>();
    private List<Risk> safeList = new ArrayList<>();
    /**
     * The header's rows and the divider under each, in pairs; ProductActivity_ViewBinding fills
     * both.
     */
    List<LinearLayout> llList;
    /**
     * Views bound by ButterKnife in initHeaderView and passed to stringUtils.reflushView after
     * every row's visibility is set.
     */
    List<View> views;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        String content = getIntent().getStringExtra("content");

        // The intent's "content" is taken as the name in the current language; any language code
        // other than "cn" is treated as English.
        if (CApplication.getLang().equals("cn"))
            chineseName = content;
        else
            englishName = content;

        clist = new ArrayList<>();
        companyList = findViewById(R.id.companyList);
        manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        companyList.setLayoutManager(manager);
        adapter = new SupplierAdapter(this, clist);
        adapter.setLoadMoreView(new CustomLoadMoreView());   //设置自定义加载动画
        companyList.setAdapter(adapter);
        companyList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter must exist before initHeaderView runs, because initData and setTipData
        // register listeners on it and setTipData starts the first request.
        adapter.addHeaderView(initHeaderView());     //设置HeaderView
    }

    private void setTipData(){
        String s1 = chineseName;
        // Truncates the title shown in the product view, e.g. a 20-character English name
        // "Acetylsalicylic acid" becomes "Acetylsali..." (10 characters plus dots), while Chinese
        // names keep 7 characters.
        if (s1.length() > 7)
            s1 = chineseName.substring(0, 7) + "...";
        String s2 = englishName;
        if (s2.length() > 10)
            s2 = englishName.substring(0, 10) + "...";
        product.setText(CApplication.getLang().equals("cn")?s1:s2);
        supplier.setText(CApplication.getLang().equals("cn") ? "供应商" : "Suppliers");
        tv_supplier_tip.setText(CApplication.getLang().equals("cn") ? "供应商" : "Suppliers");
        en_name.setText(CApplication.getLang().equals("cn") ? "英文名称" : "Product Name");
        en_alias.setText(CApplication.getLang().equals("cn") ? "英文别名" : "Synonyms");
        // In English mode these labels are moved one row along from their Chinese meaning (the CAS
        // row reads "Molecular Formula"), matching the values setData puts in those rows; a label
        // changed here needs the same change to the value chosen there.
        tv_cas.setText(CApplication.getLang().equals("cn") ? "CAS号" : "Molecular Formula");
        tv_einecs.setText(CApplication.getLang().equals("cn") ? "EINECS号" : "Molecular Weight");
        tv_formula.setText(CApplication.getLang().equals("cn") ? "分子式" : "InChI");
        tv_weight.setText(CApplication.getLang().equals("cn") ? "分子量" : "CAS Registry Number");
        tv_inchi.setText(CApplication.getLang().equals("cn") ? "InChI" : "EINECS");
        tv_structure.setText(CApplication.getLang().equals("cn") ? "分子结构" : "Molecular Structure");
        tv_density.setText(CApplication.getLang().equals("cn") ? "密度" : "Density");
        tv_point.setText(CApplication.getLang().equals("cn") ? "熔点" : "Melting point");
        tv_boiling.setText(CApplication.getLang().equals("cn") ? "沸点" : "Boiling point");
        tv_flash.setText(CApplication.getLang().equals("cn") ? "闪点" : "Refractive index");
        tv_solubility.setText(CApplication.getLang().equals("cn") ? "水溶性" : "Flash point");
        tv_pressure.setText(CApplication.getLang().equals("cn") ? "蒸汽压" : "Water solubility");
        tv_properties.setText(CApplication.getLang().equals("cn") ? "物化性质" : "Vapour Pressure");
        tv_uses.setText(CApplication.getLang().equals("cn") ? "产品用途" : "");
        tv_sign.setText(CApplication.getLang().equals("cn") ? "危险品标志" : "Hazard Symbols");
        tv_phrases.setText(CApplication.getLang().equals("cn") ? "风险术语" : "Risk Codes");
        tv_safety.setText(CApplication.getLang().equals("cn") ? "安全术语" : "Safety Description");
        // Name, alias, uses, upstream and downstream rows are shown only in Chinese mode and the
        // hazard-grade row only in English mode; these are the rows setData passes to judgeEmpty
        // with true and false respectively.
        ll_name.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        ll_alias.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        ll_p_uses.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        ll_materials.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        ll_downstream.setVisibility(CApplication.getLang().equals("cn") ? View.VISIBLE : View.GONE);
        ll_index.setVisibility(CApplication.getLang().equals("cn") ? View.GONE : View.VISIBLE);
        tv_about.setText(CApplication.getLang().equals("cn") ? "关于" : "About");
        img_change.setImageResource(CApplication.getLang().equals("cn") ? R.mipmap.changeeblue : R.mipmap.changecblue);
        tv_language.setText(CApplication.getLang().equals("cn") ? "语言" : "Language");
        ll_language.setOnClickListener(this);    //设置点击事件
        // setTipData runs again on every language switch, so this listener is registered again
        // each time, and readData is started again.
        adapter.setOnLoadMoreListener(lListener,companyList);  //设置上拉加载更多
        // Starts the request chain readData, setData, readCompanyData with the search term for the
        // current language.
        readData();
    }

    private View initHeaderView() {
        // The header layout is inflated without a parent, so until addHeaderView attaches it the
        // activity's findViewById cannot reach its views.
        headerView = View.inflate(this, R.layout.recycle, null);
        // Binds the ButterKnife fields against the header view, so their ids are resolved inside
        // the header layout.
        ButterKnife.bind(this, headerView);
        companyHeadAdapter = new CompanyHeadAdapter();
        recyclerView = headerView.findViewById(R.id.recycler);
        recyclerView.setAdapter(companyHeadAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // initData must run first, because setTipData writes into the views it looks up.
        initData();
        setTipData();
        return headerView;
    }

    /**
     * Replaces the header's consumption list; called only for the first supplier page.
     */
    private void flushHeadView(List<CompanyHead> clist) {
        companyHeadAdapter.setNewData(clist);
    }

    private void initData() {
        // Views of the activity layout are found with findViewById, views of the header layout
        // with headerView.findViewById; an id looked up in the wrong one yields null.
        head= findViewById(R.id.head);
        img_back_head= findViewById(R.id.img_back_head);
        ll_supplier_tip = headerView.findViewById(R.id.ll_supplier_tip);
        ll_structure = headerView.findViewById(R.id.ll_structure);
        tv_supplier_tip =headerView.findViewById(R.id.tv_supplier_tip);
        tv_boiling =headerView.findViewById(R.id.tv_boiling);
        ll_language = findViewById(R.id.ll_language);
        img_change = findViewById(R.id.img_change);
        supplier= findViewById(R.id.supplier);
        ll_name = headerView.findViewById(R.id.ll_name);
        ll_alias = headerView.findViewById(R.id.ll_alias);
        en_name = headerView.findViewById(R.id.en_name);
        en_alias = headerView.findViewById(R.id.en_alias);
        tv_cas = headerView.findViewById(R.id.tv_cas);
        tv_einecs = headerView.findViewById(R.id.tv_einecs);
        tv_formula = headerView.findViewById(R.id.tv_formula);
        tv_weight = headerView.findViewById(R.id.tv_weight);
        tv_structure = headerView.findViewById(R.id.tv_structure);
        tv_density = headerView.findViewById(R.id.tv_density);
        tv_point = headerView.findViewById(R.id.tv_point);
        boiling = headerView.findViewById(R.id.boiling);
        tv_flash = headerView.findViewById(R.id.tv_flash);
        ll_pressure =headerView.findViewById(R.id.ll_pressure);
        ll_physics =headerView.findViewById(R.id.ll_physics);
        ll_p_uses = headerView.findViewById(R.id.ll_p_uses);
        tv_sign = headerView.findViewById(R.id.tv_sign);
        tv_solubility = headerView.findViewById(R.id.tv_solubility);
        tv_phrases = headerView.findViewById(R.id.tv_phrases);
        tv_safety = headerView.findViewById(R.id.tv_safety);
        ll_materials = headerView.findViewById(R.id.ll_materials);
        ll_downstream = headerView.findViewById(R.id.ll_downstream);
        ll_index = headerView.findViewById(R.id.ll_index);
        index= headerView.findViewById(R.id.index);
        tv_about= findViewById(R.id.tv_about);
        tv_language= findViewById(R.id.tv_language);
        ll_about= findViewById(R.id.ll_about);
        ll_properties= headerView.findViewById(R.id.ll_properties);

        tv_uses=headerView.findViewById(R.id.tv_uses);
        ll_uses= headerView.findViewById(R.id.ll_uses);
        img_properties= headerView.findViewById(R.id.img_properties);

        img_uses= headerView.findViewById(R.id.img_uses);
        back = findViewById(R.id.back);
        ll_supplier=findViewById(R.id.ll_supplier);
        progress = findViewById(R.id.progress);
        product = findViewById(R.id.product);
        cname = headerView.findViewById(R.id.cname);
        name = headerView.findViewById(R.id.name);
        ename = headerView.findViewById(R.id.ename);
        ealias = headerView.findViewById(R.id.ealias);
        cas = headerView.findViewById(R.id.cas);
        einecs = headerView.findViewById(R.id.einecs);
        formula = headerView.findViewById(R.id.formula);
        weight = headerView.findViewById(R.id.weight);
        tv_inchi = headerView.findViewById(R.id.tv_inchi);
        inchi = headerView.findViewById(R.id.inchi);
        structure = headerView.findViewById(R.id.structure);
        density = headerView.findViewById(R.id.density);
        point = headerView.findViewById(R.id.point);
        boiling = headerView.findViewById(R.id.boiling);
        flashPoint = headerView.findViewById(R.id.flashPoint);
        solubility = headerView.findViewById(R.id.solubility);
        tv_pressure = headerView.findViewById(R.id.tv_pressure);
        pressure = headerView.findViewById(R.id.pressure);
        properties=headerView.findViewById(R.id.properties);
        tv_properties=headerView.findViewById(R.id.tv_properties);

        use = headerView.findViewById(R.id.use);
        group = headerView.findViewById(R.id.ll_add);
        materials = headerView.findViewById(R.id.materials);
        downstream = headerView.findViewById(R.id.downstream);
        ll_supplier.setOnClickListener(this);
        back.setOnClickListener(this);
        ll_properties.setOnClickListener(this);
        ll_uses.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_structure.setOnClickListener(this);
        view1= headerView.findViewById(R.id.view1);
        view2= headerView.findViewById(R.id.view2);
        view3= headerView.findViewById(R.id.view3);
        view4= headerView.findViewById(R.id.view4);
        view5= headerView.findViewById(R.id.view5);
        view6=headerView.findViewById(R.id.view6);
        view7=headerView.findViewById(R.id.view7);
        view8=headerView.findViewById(R.id.view8);
        view9=headerView.findViewById(R.id.view9);
        view10=headerView.findViewById(R.id.view10);
        view11=headerView.findViewById(R.id.view11);
        view12=headerView.findViewById(R.id.view12);
        view13=headerView.findViewById(R.id.view13);
        view14=headerView.findViewById(R.id.view14);
        view15=headerView.findViewById(R.id.view15);
        view16=headerView.findViewById(R.id.view16);
        view17=headerView.findViewById(R.id.view17);
        view18=headerView.findViewById(R.id.view18);
        view19=headerView.findViewById(R.id.view19);
        view20=headerView.findViewById(R.id.view20);
        view21=headerView.findViewById(R.id.view21);
        view22=headerView.findViewById(R.id.view22);
        view23=headerView.findViewById(R.id.view23);
        llEnName=headerView.findViewById(R.id.ll_en_name);
        llEnAlias=headerView.findViewById(R.id.ll_en_alias);
        llCas=headerView.findViewById(R.id.ll_cas);
        llEinecs=headerView.findViewById(R.id.ll_einecs);
        llFormula=headerView.findViewById(R.id.ll_formula);
        llWeight=headerView.findViewById(R.id.ll_weight);
        llInchi=headerView.findViewById(R.id.ll_inchi);
        llHorStructure=headerView.findViewById(R.id.ll_hor_structure);
        llDensity=headerView.findViewById(R.id.ll_density);
        llPoint=headerView.findViewById(R.id.ll_point);
        llBoiling=headerView.findViewById(R.id.ll_boiling);
        llFlash=headerView.findViewById(R.id.ll_flash);
        llSolubility=headerView.findViewById(R.id.ll_solubility);
        llPressure=headerView.findViewById(R.id.ll_pressure);
        llProperties=headerView.findViewById(R.id.ll_properties);
        llPhysics=headerView.findViewById(R.id.ll_physics);
        llUses=headerView.findViewById(R.id.ll_uses);
        llSign=headerView.findViewById(R.id.ll_sign);
        llHorPhrases=headerView.findViewById(R.id.ll_hor_phrases);
        llHorSafety=headerView.findViewById(R.id.ll_hor_safety);
        riskRecyclerView = headerView.findViewById(R.id.risk_recycler);
        safeRecyclerView = headerView.findViewById(R.id.safe_recycler);
        // The same adapter class serves both lists; the string tells each which kind of phrase it
        // holds.
        riskAdapter = new ListRiskSafetyAdapter(this,"risk");
        safeAdapter = new ListRiskSafetyAdapter(this,"safe");
        riskRecyclerView.setAdapter(riskAdapter);
        safeRecyclerView.setAdapter(safeAdapter);
        // Child clicks from each list go through setDataJumpAty with "risk" or "safe", which
        // RiskSafetyAty receives as its flag.
        riskAdapter.setOnItemChildClickListener(rlistener);
        safeAdapter.setOnItemChildClickListener(slistener);
        listViewUtils = new ListViewUtils(this);
        stringUtils = new StringUtils(this);
        // Opens an inquiry for the tapped supplier row.
        adapter.setOnItemClickListener(listener);
        img_back_head.setOnClickListener(this);

    }

    private void setData(JSONObject res) {
        id = res.getString("id");
        // Only the name not supplied by the intent is filled: cnname in English mode, name in
        // Chinese mode, and only when the response has it. Both names later serve as search terms.
        if (chineseName.isEmpty() && res.getString("cnname") != null)
            chineseName = res.getString("cnname");
        // Each judgeEmpty call is given the response value, the TextView that shows it and the row
        // that holds it; the true/false variants are used only for the language-specific rows set
        // in setTipData.
        stringUtils.judgeEmpty(true,
                res.getString("cnname"),
                cname,ll_name);   //中文名
        stringUtils.judgeEmpty(true,
                res.getString("cnsynonyms"),
                name,ll_alias);     //中文别名
        if (CApplication.getLang().equals("cn")&&englishName.isEmpty()&&res.getString("name") != null)
            englishName = res.getString("name");
        stringUtils.judgeEmpty(res.getString("name"),
                ename,llEnName);       //英文名称
        stringUtils.judgeEmpty(res.getString("synonyms"),
                ealias,llEnAlias);     //英文别名
        // In English mode each row takes a different field than in Chinese mode, following the
        // labels set in setTipData: the CAS row shows molecular_formula, the weight row shows
        // registry_number, and so on.
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("registry_number"):res.getString("molecular_formula"),
                cas,llCas);      //   CAS号
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("einecs"):res.getString("formula_weight") ,
                einecs,llEinecs);  //EINECS号
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("molecular_formula"):res.getString("inchi") ,
                formula,llFormula);   //分子式
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("formula_weight"):res.getString("registry_number") ,
                weight,llWeight);      //分子量
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("inchi"):res.getString("einecs"),
                inchi,llInchi);      //inchi
        // The structure row is shown only when pic_name1 is present and non-empty.
        if (res.getString("pic_name1") != null && !TextUtils.isEmpty(res.getString("pic_name1"))){
            llHorStructure.setVisibility(View.VISIBLE);
            // Stored in a field so that tapping the structure row can open the same picture in
            // ImagePopup.
            imgStr = "https://images.catalog.example/suppliers/chembase/" + res.getString("pic_name1");
            // The Accept and User-Agent headers are sent with the image request that Glide makes.
            GlideUrl glideUrl = new GlideUrl(imgStr, new LazyHeaders.Builder()
                    .addHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                    .addHeader("User-Agent","sample_client")
                    .build());
            Glide.with(this).load(glideUrl).into(structure);
        }else
            llHorStructure.setVisibility(View.GONE);
        stringUtils.judgeEmpty(res.getString("density"),
               density , llDensity);   //密度
        stringUtils.judgeEmpty(res.getString("Melting_Point"),
                point,llPoint);    //熔点
        stringUtils.judgeEmpty(res.getString("Boiling_Point"),
                boiling ,llBoiling);   //沸点
        // The flash, solubility and pressure rows each show the next property in English mode, and
        // the physics row shows the vapour pressure.
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("Flash_Point"):res.getString("refractive_index"),
                flashPoint,llFlash);   //闪点（折射率）
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("water_solubility"):res.getString("Flash_Point"),
                solubility ,llSolubility);//水溶性（闪点）
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("Vapour_Pressure"):res.getString("water_solubility"),
                pressure,llPressure );      //蒸汽压（水溶性）
        stringUtils.judgeEmpty(CApplication.getLang().equals("cn")?res.getString("whxz"):res.getString("Vapour_Pressure"),
                properties ,llPhysics);  //物化性质
        stringUtils.judgeEmpty(true,
                res.getString("usages"),
                use,ll_p_uses);       //产品用途
        if (res.getString("hazard_symbol") != null && !TextUtils.isEmpty(res.getString("hazard_symbol"))) {
            llSign.setVisibility(View.VISIBLE);
            // The symbol string is wrapped in "||" on both ends before getChildIndexFromString
            // searches it for "##", and setFlag receives that wrapped string.
            String str = "||" + res.getString("hazard_symbol") + "||";
            List<Integer> indexs = stringUtils.getChildIndexFromString(str, "##");
            // Earlier flags are removed first, so a reload after a language switch does not add a
            // second set to the group.
            group.removeAllViews();
            stringUtils.setFlag(group,indexs,str);
        } else {
            llSign.setVisibility(View.GONE);
        }
        // Cleared before the check, so when the new response has no risk description the row is
        // hidden and riskList is left empty.
        riskList.clear();
        if (res.getString("risk_description") != null && !TextUtils.isEmpty(res.getString("risk_description"))) {
            llHorPhrases.setVisibility(View.VISIBLE);
            if (res.getString("risk_description") != null && res.getString("risk_description").length() > 0) {
                riskList = stringUtils.transform(res.getString("risk_description"));
                riskAdapter.setNewData(riskList);
            }
        } else {
            llHorPhrases.setVisibility(View.GONE);
        }
        safeList.clear();
        if (res.getString("safety_description") != null && !TextUtils.isEmpty(res.getString("safety_description")))
        {
            llHorSafety.setVisibility(View.VISIBLE);
            // transform turns the description string into the Risk items shown by the safety list;
            // an absent description hides the row instead.
            safeList = stringUtils.transform(res.getString("safety_description"));
            safeAdapter.setNewData(safeList);
        } else {
            llHorSafety.setVisibility(View.GONE);
        }
        stringUtils.judgeEmpty(true,
                res.getString("fprod"),
                materials,ll_materials);       //上游
        stringUtils.judgeEmpty(true,
                res.getString("bprod"),
                downstream,ll_downstream);      //下游
        // The hazard grade row is the only English-only row, hence false here.
        stringUtils.judgeEmpty(false,
                res.getString("hazard_grade"),
                index, ll_index);       //危货
        // Called after every row above has had its visibility set, so it receives their final
        // state.
        stringUtils.reflushView(llList, views);
        // The supplier request needs the id set at the start of this method, so it can only start
        // here.
        readCompanyData();
    }

    private void readCompanyData(){
        // A first page starts a fresh list: the spinner is shown and suppliers from a previous
        // load (e.g. before a language switch) are dropped.
        if(page==1){
            progress.setVisibility(View.VISIBLE);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        // The search term follows the current language, so after a switch the Chinese or English
        // name filled in setData is sent.
        String terms = CApplication.getLang().equals("cn") ?chineseName:englishName;
        String url = "https://api.catalog.example/api/index.php?_d=api&_a=chembase&f=detail2_company_list&entry_id="+id+"&format=json&lang="+CApplication.getLang()+"&p="+page+"&terms="+Uri.encode(terms);
        Log.v("PrintOut", url);
        // The callback hops to the UI thread before touching any view.
        ChemicalHttpUtil.httpGet(url, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(final JSONObject resData) {
                ProductActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The spinner is hidden before the response is read, so it also
                            // disappears on a failed or malformed response.
                            progress.setVisibility(View.GONE);
                            // A missing "exp" makes this switch throw on a null string, which is
                            // caught below and only printed.
                            switch (resData.getString("exp")){
                                case "successful":
                                    List<Company> list = JSONArray.parseArray(resData.getString("list_company"), Company.class);
                                    List<Company> cl= new ArrayList<>();
                                    // The page count is read on every page; e.g. with 3 pages,
                                    // pages 1 and 2 end with loadMoreComplete and page 3 with
                                    // loadMoreEnd.
                                    totalPage = resData.getInteger("pw_page_total");
                                    if(page==1){
                                        // Only the first page refreshes the header's consumption
                                        // list; later pages only append suppliers.
                                        List<CompanyHead> headlist = JSONArray.parseArray(resData.getString("list_consumption"), CompanyHead.class);
                                        flushHeadView(headlist);
                                        // The first-page flag and the page total are handed to
                                        // Company.setNewData along with the parsed list, and its
                                        // result is what the adapter shows.
                                        cl = Company.setNewData(list,true,totalPage);
                                    }else{
                                        cl = Company.setNewData(list,false,totalPage);
                                    }
                                    adapter.addData(cl);
                                    if(page<totalPage){
                                        adapter.loadMoreComplete();
                                    }else{
                                        adapter.loadMoreEnd();
                                    }
                                    break;
                                default:
                                    // Any other "exp" value ends the loading state and shows that
                                    // value as a toast.
                                    adapter.loadMoreComplete();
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

    /**
     * Risk list child clicks open RiskSafetyAty with the "risk" flag.
     */
    private BaseQuickAdapter.OnItemChildClickListener rlistener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            setDataJumpAty("risk", adapter, view, position);
        }
    };

    /**
     * Safety list child clicks open RiskSafetyAty with the "safe" flag.
     */
    private BaseQuickAdapter.OnItemChildClickListener slistener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            setDataJumpAty("safe", adapter, view, position);
        }
    };

    private void readData(){
        // The spinner stays visible until a response arrives; while it is visible onClick ignores
        // most taps.
        progress.setVisibility(View.VISIBLE);
        String terms = CApplication.getLang().equals("cn") ? chineseName : englishName ;
        // Requests the detail record by name and language; the entry id for the supplier list
        // comes from this response.
        String url = "https://api.catalog.example/api/index.php?_d=api&_a=chembase&f=detail2&terms="+Uri.encode(terms)+"&format=json&lang="+CApplication.getLang();
        Log.v("PrintOut", url);
        ChemicalHttpUtil.httpGet(url, new ChemicalHttpUtil.CallBack() {
            @Override
            public void result(final JSONObject resData) {
                ProductActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.setVisibility(View.GONE);
                            switch (resData.getString("exp")){
                                case "successful":
                                    // Only a successful response fills the header, and with it
                                    // starts the supplier request.
                                    setData(resData);
                                    break;
                                default:
                                    Toast.makeText(ProductActivity.this,resData.getString("exp"),Toast.LENGTH_LONG).show();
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

    private BaseQuickAdapter.RequestLoadMoreListener lListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Advances to the next page before requesting it; readCompanyData appends the result
            // to the list.
            page++;
            readCompanyData();
        }
    };

    private BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The cast holds because this listener is registered only on the SupplierAdapter in
            // initData.
            SupplierAdapter adp = (SupplierAdapter)adapter;
            Intent intent = new Intent(ProductActivity.this,InquiryActivity.class);
            intent.putExtra("company",adp.getItem(position));
            // The name is read from the header's displayed text, the Chinese name in Chinese mode
            // and the English name otherwise.
            intent.putExtra("name",CApplication.getLang().equals("cn")?cname.getText().toString():ename.getText().toString());
            // In English mode the CAS number sits in the weight row (registry_number is placed
            // there in setData), so it is read from there.
            intent.putExtra("cas",CApplication.getLang().equals("cn")?cas.getText().toString():weight.getText().toString());
            startActivity(intent);
        }
    };

    private void setDataJumpAty(String flag, BaseQuickAdapter adapter, View view, int position){
        ListRiskSafetyAdapter adp = (ListRiskSafetyAdapter)adapter;
        // Only taps on the child view with id risk_safe open the detail page; other child ids do
        // nothing.
        switch (view.getId()){
            case R.id.risk_safe:
                jumpAty(flag, adp.getItem(position));
                break;
        }
    }

    /**
     * Sends the "risk"/"safe" flag and the tapped Risk item to RiskSafetyAty.
     */
    private void jumpAty(String content, Risk data){
        Intent intent = new Intent(ProductActivity.this, RiskSafetyAty.class);
        intent.putExtra("flag", content);
        intent.putExtra("bean", data);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_supplier:
                // This and the later guards ignore taps while a request is showing the spinner.
                if (progress.getVisibility() == View.VISIBLE)
                    return;
                // Position 0 is the header, so position 1 is the first supplier.
                companyList.scrollToPosition(1);
                break;
            case R.id.ll_structure:
                ImagePopup imgPop = new ImagePopup(this,imgStr);
                // The popup shows the stored structure URL and is placed at the center of a
                // freshly inflated activity_product root, with 0.4f passed to setPopupBackGround.
                imgPop.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_product,null), Gravity.CENTER,0,0);
                imgPop.setPopupBackGround(0.4f);
                break;
            case R.id.ll_properties:
                if (progress.getVisibility() == View.VISIBLE)
                    return;
                // The properties text and its arrow image are passed to setLines together; the
                // uses row below works the same way.
                stringUtils.setLines(properties,img_properties);
                break;
            case R.id.ll_uses:
                if (progress.getVisibility() == View.VISIBLE)
                    return;
                stringUtils.setLines(use,img_uses);
                break;
            case R.id.ll_about:
                if (progress.getVisibility() == View.VISIBLE)
                    return;
                startActivity(new Intent(this,AboutActivity.class));
                break;
            case R.id.ll_language:
                if (progress.getVisibility() == View.VISIBLE)
                    return;
                // The current language is read from the icon: setTipData shows changeeblue in
                // Chinese mode, so seeing it means switching to English, and any other icon means
                // switching to Chinese.
                if(img_change.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.changeeblue).getConstantState())){
                    CApplication.setLang("en");
                    img_change.setImageResource(R.mipmap.changecblue);
                }else{
                    CApplication.setLang("cn");
                    img_change.setImageResource(R.mipmap.changeeblue);
                }
                // Page is reset so the reload started by setTipData begins with a cleared supplier
                // list and a refreshed header.
                page = 1;
                setTipData();
                break;
            case R.id.img_back_head:
               // Scrolls back to the header at position 0.
               companyList.scrollToPosition(0);
                break;

        }
    }
}
