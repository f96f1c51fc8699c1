/*
 * Builds one list row per FileItem for an AdapterView, showing a fixed file-type icon, the
 * formatted size, the last-modified time, a checkbox that mirrors the item's checked flag, and the
 * name. The adapter reads the list passed to its constructor directly on every call, so changes to
 * that list appear only after the owner calls notifyDataSetChanged.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.utils.FileItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class LvAdapter extends BaseAdapter {

    private final Context context;
    private final List<FileItem> list;

    public LvAdapter(Context context, List<FileItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the AdapterView never asks getItem or getView for a
        // position, and their unguarded list reads are never reached.
        return list != null ? list.size() : 0;
    }

    @Override
    public FileItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place rather than the file,
        // and ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row's views
        // start from the layout's defaults before being filled below.
        View view = View.inflate(context, R.layout.list_file_item, null);

        FileItem fileItem = list.get(position);
        String name = fileItem.getName();
        //文件类型
        ImageView iv = view.findViewById(R.id.iv);

        // The same type_ppt image is loaded for every row, whatever the file's name or kind.
        Glide.with(context).load(R.mipmap.type_ppt).into(iv);

        //文件大小
        TextView tv_size = view.findViewById(R.id.tv_size);
        // formatFileSize turns the byte count into a short readable string, choosing the unit by
        // magnitude and formatting the number for the device locale.
        tv_size.setText(Formatter.formatFileSize(context, fileItem.getFileSize()));

        //文件时间
        TextView tv_time = view.findViewById(R.id.tv_time);
        // HH gives a 24-hour clock, so afternoon times read 13 to 23 with no AM/PM marker.
        tv_time.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", fileItem.getLastModifyTime()));

        CheckBox cb = view.findViewById(R.id.cb);
        // Both branches set the box because the checked state comes only from the FileItem; this
        // adapter attaches no listener, so a tap on the box does not change the item.
        if (fileItem.isChecked()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        //设置名称
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(name);
        return view;
    }

}
