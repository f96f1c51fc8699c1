/*
 * Shows a six-column grid of pictures backed by a GridPictureAdapter, inflated from a layout and
 * added as a child of this RelativeLayout. Tapping an item's delete icon removes that item, and
 * tapping the add icon is passed to a caller-supplied SelectPhotoListener. New pictures are
 * inserted at the front, and each insert or removal is followed by a full refresh and
 * monitorCountChange on the adapter. Callers read back the number of picture-type items, their
 * non-empty local paths, or a comma-joined string of ids.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter.GridPicture;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class GridPictureView extends RelativeLayout {

    /**
     * Created by initPictureView inside the constructor, so it is set before any public method can
     * run.
     */
    private GridPictureAdapter gridPictureAdapter;
    /**
     * Stays null until setSelectPhotoListener is called; until then, taps on the add icon do
     * nothing.
     */
    private SelectPhotoListener selectPhotoListener;

    public GridPictureView(Context context) {
        this(context, null);
    }

    public GridPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because the root passed to inflate is null, the root layout params from the XML are
        // dropped, and addView below applies default params.
        View view = layoutInflater.inflate(R.layout.widget_glid_picture, null);
        RecyclerView rvPicture = view.findViewById(R.id.rv_picture);
        initPictureView(rvPicture);

        addView(view);
    }

    private void initPictureView(RecyclerView rvPicture) {
        // Six columns per row.
        rvPicture.setLayoutManager(new GridLayoutManager(getContext(), 6));
        gridPictureAdapter = new GridPictureAdapter();
        rvPicture.setAdapter(gridPictureAdapter);

        //设置item之间的间隔
        new DividerBuilder(getContext())
                .size(DensityUtils.sp2px(getContext(), 8))
                .color(Color.TRANSPARENT)
                .build()
                .addTo(rvPicture);

        gridPictureAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are routed by the id of the child view that was tapped, and any other id
                // falls through with no action.
                switch (view.getId()) {
                    case R.id.iv_delete:
                        removePicture(position);
                        break;
                    case R.id.iv_picture_add:
                        if (selectPhotoListener != null) selectPhotoListener.selectPhoto();
                        break;
                }
            }
        });
    }

    /**
     * Null or empty lists are ignored; otherwise the whole list goes in at index 0, so the new
     * pictures come before existing items and keep their given order.
     */
    public void addPictures(List<GridPicture> data) {
        if (data != null && data.size() > 0) {
            gridPictureAdapter.addData(0, data);
            gridPictureAdapter.notifyDataSetChanged();
            gridPictureAdapter.monitorCountChange();
        }
    }

    /**
     * Unlike addPictures, this does no null check before inserting the single item at index 0.
     */
    public void addPicture(GridPicture data) {
        gridPictureAdapter.addData(0, data);
        gridPictureAdapter.notifyDataSetChanged();
        gridPictureAdapter.monitorCountChange();
    }

    /**
     * The position comes from the adapter's child-click callback, so it indexes the adapter's
     * current data.
     */
    private void removePicture(int position) {
        gridPictureAdapter.removeAt(position);
        gridPictureAdapter.notifyDataSetChanged();
        gridPictureAdapter.monitorCountChange();
    }

    public void setSelectPhotoListener(SelectPhotoListener selectPhotoListener) {
        this.selectPhotoListener = selectPhotoListener;
    }

    /**
     * Counts only items of type ITEM_TYPE_PICTURE, so items of any other type in the grid are not
     * counted.
     */
    public int getPictureSize() {
        int count = 0;
        int size = gridPictureAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            if (gridPictureAdapter.getItem(i).getItemType() == GridPictureAdapter.ITEM_TYPE_PICTURE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Walks the items in order and keeps the path of each picture-type item whose path is
     * non-empty; the cast assumes picture-type items are GridPicture instances.
     */
    public List<String> getSelectPhoto() {
        ArrayList<String> tmp = new ArrayList<>();
        int size = gridPictureAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            if (gridPictureAdapter.getItem(i).getItemType() == GridPictureAdapter.ITEM_TYPE_PICTURE) {
                GridPictureAdapter.GridPicture data = (GridPictureAdapter.GridPicture) gridPictureAdapter.getItem(i);
                if (!TextUtils.isEmpty(data.getPicturePath()))
                    tmp.add(data.getPicturePath());
            }
        }
        return tmp;
    }

    /**
     * For each picture item with a non-empty url, appends a comma and its imgId, then drops the
     * leading comma; for example, ids 3 and 7 build ",3,7" and return "3,7", and with no matches
     * the result is "".
     */
    public String getSelectPhotoIds() {
        String tmp = "";
        int size = gridPictureAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            if (gridPictureAdapter.getItem(i).getItemType() == GridPictureAdapter.ITEM_TYPE_PICTURE) {
                GridPictureAdapter.GridPicture data = (GridPictureAdapter.GridPicture) gridPictureAdapter.getItem(i);
                if (!TextUtils.isEmpty(data.getUrl()))
                    tmp += "," + data.getImgId();
            }
        }
        if (!TextUtils.isEmpty(tmp))
            tmp = tmp.substring(1, tmp.length());
        return tmp;
    }

    /**
     * Implemented by the owner to open a photo picker or similar when the add icon is tapped.
     */
    public interface SelectPhotoListener {

        void selectPhoto();
    }
}
