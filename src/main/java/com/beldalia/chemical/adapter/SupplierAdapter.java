/*
 * Binds each Company into a recycler_item1 row with its name and phone number. Visibility depends
 * on the item's position value: the phone shows only when pos is below 5, and the divider views
 * show only on the item at pos 4 that is flagged visible. For example, pos 3 shows the phone with
 * no dividers, pos 4 with the flag set shows both, and pos 7 hides the phone.
 */
package com.beldalia.chemical.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldalia.chemical.R;
import com.beldalia.chemical.bean.Company;

import java.util.List;

public class SupplierAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {

    private Context context;

    private List<Company> list;

    public SupplierAdapter(Context context, List<Company> list ) {
        super(R.layout.recycler_item1, list);
        this.context = context;
        // The same list reference is handed to BaseQuickAdapter, so this field and the adapter's
        // data are one list.
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        helper.setText(R.id.name, item.getCompany());

        helper.setText(R.id.tel, item.getTel());
        TextView tel = helper.getView(R.id.tel);
        View view = helper.getView(R.id.view);
        View viewDivider = helper.getView(R.id.viewDivider);

        // Both branches set visibility explicitly because rows are recycled; a row reused from pos
        // 2 for pos 6 must have its phone hidden again.
        if (item.getPos() < 5){
            tel.setVisibility(View.VISIBLE);

        }else {
            tel.setVisibility(View.GONE);
        }

        if (item.isVisibleView() && item.getPos() == 4) {
            view.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);

        }else {
            view.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

    }
}
