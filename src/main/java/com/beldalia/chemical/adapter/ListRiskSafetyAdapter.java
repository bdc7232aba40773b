/*
 * Shows each Risk as a single clickable TextView in an adapter_item1 row.
 * StringUtils.underLineText builds the text from the item, the TextView and a flag that is fixed
 * when the adapter is created. Clicks on that view are registered with BaseQuickAdapter so they
 * reach the adapter's item-child click listener.
 */
package com.beldalia.chemical.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.Risk;
import com.beldalia.chemical.utils.StringUtils;

import java.util.ArrayList;

public class ListRiskSafetyAdapter extends BaseQuickAdapter<Risk, BaseViewHolder> {

    private Context context;
    private String flag;
    private StringUtils stringUtils;


    public ListRiskSafetyAdapter(Context context, String flag) {
        super(R.layout.adapter_item1, new ArrayList<Risk>());
        this.context = context;
        this.flag = flag;

        // Built once per adapter and reused for every row in convert.
        stringUtils = new StringUtils(context);
    }



    @Override
    protected void convert(BaseViewHolder helper, Risk item) {
        helper.addOnClickListener(R.id.risk_safe);
        TextView btn = helper.itemView.findViewById(R.id.risk_safe);
        helper.setText(R.id.risk_safe, stringUtils.underLineText(flag, item, btn));
    }
}
