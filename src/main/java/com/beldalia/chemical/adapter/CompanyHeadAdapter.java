/*
 * Binds each CompanyHead into a recycle_head row, writing its title, website and text into three
 * TextViews. The adapter starts with an empty list, and its rows appear only after data is added
 * through BaseQuickAdapter.
 */
package com.beldalia.chemical.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.CompanyHead;

import java.util.ArrayList;

public class CompanyHeadAdapter extends BaseQuickAdapter<CompanyHead, BaseViewHolder> {

    public CompanyHeadAdapter() {
        super(R.layout.recycle_head, new ArrayList<CompanyHead>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyHead item) {
        helper.setText(R.id.com_name, item.getAds_title());
        helper.setText(R.id.tv_net, item.getAds_website());
        helper.setText(R.id.tv_intro, item.getAds_text());
    }
}
