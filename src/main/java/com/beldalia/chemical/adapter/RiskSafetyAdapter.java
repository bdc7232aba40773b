package com.beldalia.chemical.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.Risk;

import java.util.ArrayList;

/**
 * One adapter_item row per code: the code and its phrase. Starts empty; data is supplied later.
 */
public class RiskSafetyAdapter extends BaseQuickAdapter<Risk, BaseViewHolder> {

    public RiskSafetyAdapter() {
        super(R.layout.adapter_item, new ArrayList<Risk>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Risk item) {
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
