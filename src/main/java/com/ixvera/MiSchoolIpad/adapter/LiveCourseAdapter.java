/*
 * Shows live-course rows. Each row has a title with a category tag, the course type, the section
 * count, the total duration, a time, and the current section with its date and class times. Text
 * colors and which one of three badges appears depend on status and is_today, and the
 * tv_live_today badge is clickable only when the list constructor was used.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.LiveListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * describe：直播课程
 */
public class LiveCourseAdapter extends BaseQuickAdapter<LiveListBean, LiveCourseAdapter.MyViewHolder> {

    /**
     * Only this constructor registers tv_live_today for child clicks; rows created through the
     * no-argument constructor do not forward taps on it.
     */
    public LiveCourseAdapter(List<LiveListBean> data) {
        super(R.layout.item_live_course, data);
        addChildClickViewIds(R.id.tv_live_today);
    }

    public LiveCourseAdapter() {
        super(R.layout.item_live_course);
    }

    @Override
    protected void convert(MyViewHolder helper, LiveListBean item) {
        TextView tvCourseName = helper.getView(R.id.tv_title);

        String titleHtml = "<font color='#83B928'>" + "【" + item.getCate_name() + "】</font><font color='#333333'>" + (item.getTitle() + "</font>");
        // Any status other than 1 turns both the tag and the title grey. For example, category
        // "Math" and title "Intro" with status 1 show a green "【Math】" followed by a dark "Intro".
        if (item.getStatus() != 1) {
            titleHtml = "<font color='#999999'>" + "【" + item.getCate_name() + "】</font><font color='#999999'>" + (item.getTitle() + "</font>");
        }
        tvCourseName.setText(Html.fromHtml(titleHtml));

        // All three badges are hidden first; the checks below then show at most one of them.
        helper.setGone(R.id.tv_live_today, true);
        helper.setGone(R.id.tv_live_none_today, true);
        helper.setGone(R.id.tv_live_end, true);
        //课程类型
        helper.setText(R.id.tv_type, item.getType_name());
        // The count and the duration are joined with fixed text, so 12 sections shows "共12讲" and
        // 90 minutes shows "授课90分钟".
        helper.setText(R.id.tv_chapter, "共" + item.getTotal_section() + "讲");
        helper.setText(R.id.tv_duration, "授课" + item.getTotal_time() + "分钟");
        //时间
        helper.setText(R.id.tv_time, item.getSign_time());

        TextView tvChampionTitle = helper.getView(R.id.tv_champion_title);
        tvChampionTitle.setText("【第" + item.getSection_sort() + "讲】" + item.getSection_title());
        if (item.getStatus() == 1) {
            // For status 1, an is_today of 0 or 1 picks the colors and the badge; any other value
            // shows no badge, and neither text color is set by this method.
            switch (item.getIs_today()) {
                case 0:
                    helper.setTextColor(R.id.tv_champion_title, Color.parseColor("#333333"));
                    helper.setTextColor(R.id.tv_champion_time, Color.parseColor("#333333"));
                    helper.setGone(R.id.tv_live_none_today, false);
                    break;
                case 1:
                    helper.setTextColor(R.id.tv_champion_title, Color.parseColor("#ffff5916"));
                    helper.setTextColor(R.id.tv_champion_time, Color.parseColor("#ffff5916"));
                    helper.setGone(R.id.tv_live_today, false);
                    break;
            }
        } else {
            helper.setTextColor(R.id.tv_champion_title, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_champion_time, Color.parseColor("#999999"));
            helper.setGone(R.id.tv_live_end, false);
        }
        // The time line is built as the live date, two spaces, the start time with 上课, a dash, and
        // the end time with 下课.
        helper.setText(R.id.tv_champion_time, item.getLive_date() + "  " + item.getStart_time_format() + "上课 - " + item.getEnd_time_format() + "下课");
    }

    /**
     * A typed holder that adds nothing to BaseViewHolder; it only fills the adapter's holder type
     * parameter.
     */
    public class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }
}
