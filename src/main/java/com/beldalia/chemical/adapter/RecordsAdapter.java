/*
 * Binds a list of search-history terms to listview_item rows, each showing the term and a delete
 * control. The adapter reads the caller's list directly and never changes it. A tap on delete only
 * passes that row's term to the RecordCallBack given through setListener, so the caller must edit
 * the list and refresh the adapter itself.
 */
package com.beldalia.chemical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalia.chemical.R;

import java.util.List;

/**
 * Search history rows over the caller's list. The delete control of a row hands its term back
 * through RecordCallBack; the caller changes the list.
 */
public class RecordsAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private RecordCallBack listener;

    public RecordsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(RecordCallBack listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the caller removes an earlier
        // term.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
        }
        final String name = list.get(position);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(name);
        // The listener is set on every bind, not just on inflation, so a recycled row reports the
        // term it now shows rather than the one it showed before.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.backSearch(name);
            }
        });
        return convertView;
    }

    public interface RecordCallBack {
        void backSearch(String name);
    }
}
