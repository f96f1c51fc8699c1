/*
 * Manages a picture grid of at most nine cells, made of picture cells and an "add" cell kept at
 * the end. The constructor seeds a single add cell. After callers add or remove GridPicture items,
 * they call monitorCountChange, which trims an overflowing list and appends an add cell when there
 * is room. convert draws only picture cells, loading from the url when one is set and otherwise
 * from the local file path.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

public class GridPictureAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type for cells that hold a picture; getItemType on GridPicture returns this value.
     */
    public static final int ITEM_TYPE_PICTURE = 1;
    /**
     * Item type for the trailing "add" button cell; it has its own layout and nothing to bind.
     */
    public static final int ITEM_TYPE_PICTURE_ADD =2;

    /**
     * The grid limit used by monitorCountChange; the count it compares includes the add cell.
     */
    private final static int PICTURE_NUM_MAX = 9;

    public GridPictureAdapter() {
        addItemType(ITEM_TYPE_PICTURE, R.layout.item_glid_picture);
        addItemType(ITEM_TYPE_PICTURE_ADD, R.layout.item_glid_picture_add);
        addChildClickViewIds(R.id.iv_delete, R.id.iv_picture, R.id.iv_picture_add);
        // An empty grid therefore starts with a single add cell.
        addData(new GridPictureAdd());
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Add cells need no binding, so only picture cells are handled here.
        if (item.getItemType() == ITEM_TYPE_PICTURE) {
            GridPicture picture = (GridPicture) item;
            ImageView imageView = holder.getView(R.id.iv_picture);
            // TextUtils.isEmpty treats both null and "" as no url, so a picture without a url is
            // loaded from its local picturePath.
            if (TextUtils.isEmpty(picture.getUrl())) {
                GlideUtils.loadLocationImage(getContext(), new File(picture.getPicturePath()), imageView);
            } else {
                GlideUtils.loadImage(getContext(), picture.getUrl(), imageView);
            }
        }
    }

    /**
     * 监听动态图片的数量变化，动态添加"添加"图片按钮
     */
    public void monitorCountChange() {
        // The count is read only once, before any removal, so every branch below compares the size
        // as it was on entry.
        int count = getItemCount();

        //删除最后一位
        if (count > PICTURE_NUM_MAX) {
            // Only one cell is removed per call. For example, nine pictures plus the add cell give
            // a count of 10, so the add cell is removed and nine pictures remain.
            removeAt(count - 1);
        }
        // An empty grid gets its add cell back, so the user can always start adding pictures.
        if (count == 0) {
            addData(new GridPictureAdd());
            notifyDataSetChanged();
        } else {
            if (count > 0 && count < PICTURE_NUM_MAX) {
                // If the last cell is already an "add" cell, nothing is appended. If it is a
                // picture, an "add" cell is appended; a grid of 9 pictures gets none.
                if (!(getItem(count - 1) instanceof GridPicture)) {
                    notifyDataSetChanged();
                } else {
                    addData(new GridPictureAdd());
                    notifyDataSetChanged();
                }
            } else {
                // This branch is reached for a count of 9 or more, including after the removal
                // above, and only refreshes the grid.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A picture cell. When url is set, convert loads from it in preference to picturePath. imgId
     * is held for callers to set and read.
     */
    public static class GridPicture implements MultiItemEntity {
        private String picturePath;
        private String imgId;
        private String url;
        /**
         * 视频地址
         */
        private String videoPath;

        public GridPicture(String picturePath, String videoPath) {
            this.picturePath = picturePath;
            this.videoPath = videoPath;
        }

        public GridPicture(String picturePath) {
            this.picturePath = picturePath;
        }

        public GridPicture() {
            this.picturePath = picturePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_PICTURE;
        }
    }

    /**
     * A marker cell with no data; it only selects the add-button layout.
     */
    public static class GridPictureAdd implements MultiItemEntity {

        @Override
        public int getItemType() {
            return ITEM_TYPE_PICTURE_ADD;
        }
    }
}
