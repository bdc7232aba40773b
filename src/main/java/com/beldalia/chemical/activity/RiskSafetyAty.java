/*
 * Lists risk codes or safety descriptions under a descriptive header and scrolls to the entry that
 * matches the Risk passed in. The "flag" extra picks the list. RISK builds it from
 * AppContants.typeStr paired by index with the string resources in contentStr; any other value
 * uses safeTypeStr and safeStr. StringUtils turns the passed bean's type and the flag into a list
 * index, which sets the scroll position.
 */
package com.beldalia.chemical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.chemical.AppContants;
import com.beldalia.chemical.CApplication;
import com.beldalia.chemical.R;
import com.beldalia.chemical.adapter.RiskSafetyAdapter;
import com.beldalia.chemical.bean.Risk;
import com.beldalia.chemical.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RiskSafetyAty extends AppCompatActivity implements View.OnClickListener {

    public static final String RISK = "risk";
    public static final String SAFE = "safe";
    private RecyclerView recyclerView;
    private RiskSafetyAdapter adapter;
    private ImageView rsBack;
    private TextView rsTitle;
    private List<Risk> list = new ArrayList<>();
    private String flag = "";
    private Risk item;
    private StringUtils stringUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_safety_aty);
        Intent intent = getIntent();
        // Only compared with RISK; anything else, including SAFE, selects the safety list.
        flag = intent.getStringExtra("flag");
        // The entry to scroll to; its type is looked up after the list is filled.
        item = (Risk) intent.getSerializableExtra("bean");
        initData();
        setData();
    }

    private void initData(){
        rsBack = findViewById(R.id.rs_back);
        rsTitle = findViewById(R.id.rs_title);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new RiskSafetyAdapter();
        stringUtils = new StringUtils(this);
    }

    private void setData(){
        if (flag.equals(RISK)){
            rsTitle.setText(CApplication.getLang().equals("cn")?"风险术语":"Risk Codes");
        }else {
            rsTitle.setText(CApplication.getLang().equals("cn")?"安全术语":"Safety Description");
        }
        recyclerView.setAdapter(adapter);
        // The header takes adapter position 0, which shifts every data row down by one.
        adapter.setHeaderView(initHeaderView());
        adapter.setHeaderViewAsFlow(true);
        if (flag.equals(RISK)){
            for (int i = 0 ; i < AppContants.typeStr.length ; i ++){
                // Code strings and resource ids share an index, so both arrays are read at i; the
                // text is resolved from resources for the current configuration.
                Risk risk = new Risk(AppContants.typeStr[i],getResources().getString(AppContants.contentStr[i]));
                list.add(risk);
            }
        }else {
            for (int i = 0 ; i < AppContants.safeTypeStr.length ; i ++){
                Risk risk = new Risk(AppContants.safeTypeStr[i],getResources().getString(AppContants.safeStr[i]));
                list.add(risk);
            }
        }

        adapter.setNewData(list);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        rsBack.setOnClickListener(this);
        int value = stringUtils.scrollToValue(item.getType(),flag);

        // 头部视图占第一个位置
        recyclerView.scrollToPosition(value+1);


    }

    private View initHeaderView() {
        View head = View.inflate(this,R.layout.activity_risk_safety_head,null);
        TextView tv_des = head.findViewById(R.id.tv_des);
        // The header text also follows the flag: the risk explanation for RISK, otherwise the
        // safety tip.
        tv_des.setText(flag.equals(RISK)?getResources().getString(R.string.risk_safety_content):getResources().getString(R.string.safe_des_tip));
        return head;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.rs_back:
                finish();
                break;
        }
    }
}
