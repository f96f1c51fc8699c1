/*
 * Binds ChapterBean items to the item_chapter layout. convert sets nothing, so every row shows the
 * layout exactly as it was inflated.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.ChapterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LiveChapterAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    public LiveChapterAdapter() {
        super(R.layout.item_chapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean item) {
    }
}
