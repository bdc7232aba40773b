/*
 * Supplies the load-more footer layout, view_load_more, and the ids of its three parts. The
 * BaseQuickAdapter load-more code shows them one at a time: while loading, on failure and at the
 * end of the data.
 */
package com.beldalia.chemical.utils;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.beldalia.chemical.R;

/**
 * The supplier list's footer: view_load_more with its loading, failed and end parts.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
