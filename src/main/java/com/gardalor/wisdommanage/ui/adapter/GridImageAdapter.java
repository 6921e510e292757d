/*
 * Backs a grid of attached pictures and videos, held as relative paths in a list shared with the
 * caller, optionally followed by one trailing add tile. getCount decides from isAddable whether
 * that tile exists, and getView applies the same test to draw the last cell as the add tile. Every
 * other cell is either a video with a play overlay and an async thumbnail, or a picture loaded
 * through Glide from AppConfig.pictureUrl plus the path. Clicks on the add tile and the delete
 * icon go to ImageAdapterListener, a video tap opens VideoPlayerActivity, and a picture tap opens
 * PhotoPreview over the pictures only. Deleting removes the entry from the same list object the
 * caller passed in and redraws.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.MyVideoThumbLoader;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 图片程序
 */
public class GridImageAdapter extends BaseAdapter {
    /**
     * When false, the delete icon is hidden on every media cell. The setter alone does not redraw,
     * so set it before the grid draws or call notifyDataSetChanged afterwards.
     */
    private boolean isDeleteAble = true;
    /**
     * Controls whether getCount reserves an extra last cell and whether getView treats that cell
     * as the add tile.
     */
    private boolean isAddable = true;
    Activity activity;
    /**
     * Holds relative paths. The list object is kept, not copied, so deletions made here change the
     * caller's list too.
     */
    private List<String> datalist;
    private MyVideoThumbLoader mVideoThumbLoader;

    public boolean isDeleteAble() {
        return isDeleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        isDeleteAble = deleteAble;
    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    public GridImageAdapter(Activity activity, List<String> datalist) {
        this.activity = activity;
        this.datalist = datalist;
        mVideoThumbLoader = new MyVideoThumbLoader();
    }

    /**
     * Optional; every call site checks it for null before using it.
     */
    private ImageAdapterListener listener;

    public void setListener(ImageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With adding enabled, one extra cell follows the data. For example, 3 paths give a count
        // of 4, with position 3 as the add tile, and a null list still yields the lone add tile.
        if (isAddable) {
            return datalist == null ? 1 : datalist.size() + 1;
        } else {
            return datalist == null ? 0 : datalist.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // Inflates item_photo only when no recycled view is supplied, and caches its three image
        // views in a HoldView stored as the view's tag.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo, null);
            holdView.photo = convertView.findViewById(R.id.photo);
            holdView.del = convertView.findViewById(R.id.del);  //删除图标
            holdView.play = convertView.findViewById(R.id.play);    //播放按钮
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        // Uses the same condition as the extra cell in getCount. With 3 paths and adding enabled,
        // position 3 lands here and never indexes datalist.
        if (position == getCount() - 1 && isAddable) {   //最后一个item
            holdView.play.setVisibility(View.GONE);

            // The tag and click listener are reassigned on every bind, because a recycled view may
            // still carry a previous item's values.
            holdView.photo.setTag(R.id.tag_list_img, "add");
            Glide.with(activity)
                    .load("")
                    .thumbnail(0.1f).placeholder(R.mipmap.pic_zhaopian).error(R.mipmap.pic_zhaopian).into(holdView.photo);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAddClick();
                }
            });
            holdView.del.setVisibility(View.GONE);
        } else {
            if (isDeleteAble)
                holdView.del.setVisibility(View.VISIBLE);
            else
                holdView.del.setVisibility(View.GONE);
            // The type is chosen by a case-sensitive suffix test, so a path ending in .MP4 is
            // treated as a picture.
            if (datalist.get(position).endsWith(".mp4") || datalist.get(position).endsWith(".mov")) {
                //是否是视频
                holdView.play.setVisibility(View.VISIBLE);

                // Shows the default image first so a recycled cell does not keep an old thumbnail
                // while the async loader runs. The loader receives the bare path, while playback
                // below prefixes AppConfig.pictureUrl.
                holdView.photo.setImageResource(R.mipmap.pic_default);
                String uri = datalist.get(position);
                holdView.photo.setTag(R.id.tag_list_img, uri);
                mVideoThumbLoader.showThumbByAsynctack(uri, holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerActivity.launch(activity, AppConfig.pictureUrl + datalist.get(position));
                    }
                });
            } else {    //图片
                holdView.play.setVisibility(View.GONE);

                holdView.photo.setTag(R.id.tag_list_img, datalist.get(position));
                Glide.with(activity)
                        .load(AppConfig.pictureUrl + datalist.get(position))
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.mipmap.pic_default)
                        .error(R.mipmap.ic_broken_image)
                        .into(holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the preview list from pictures only, each prefixed with
                        // AppConfig.pictureUrl, so videos never appear in the preview.
                        ArrayList<String> imgList = new ArrayList<>();
                        for (String path : datalist) {
                            if (!(path.endsWith(".mp4") || path.endsWith(".mov"))) {
                                imgList.add(AppConfig.pictureUrl + path);
                            }
                        }
                        // index of the clicked picture among pictures only, videos are skipped
                        int currentItem = 0;
                        // For paths [a.jpg, b.mp4, c.jpg] and a click at position 2, one picture
                        // comes before it. currentItem is therefore 1, and the preview opens on
                        // c.jpg.
                        for (int i = 0; i < position; i++) {
                            String path = datalist.get(i);
                            if (!(path.endsWith(".mp4") || path.endsWith(".mov"))) {
                                currentItem++;
                            }
                        }
                        PhotoPreview.builder()
                                .setPhotos(imgList)
                                .setCurrentItem(currentItem)
                                .setShowDeleteButton(false)
                                .start(activity);
                    }
                });
            }
            // The listener sees the path before it is removed. The removal then shifts later
            // entries down, and notifyDataSetChanged rebinds every cell so each captured position
            // is refreshed.
            holdView.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDelClick(datalist.get(position));
                    datalist.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Replaces the backing list reference and redraws; later deletions act on this new list.
     */
    public void setDatalist(List<String> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one item_photo cell, stored as that cell's tag.
     */
    class HoldView {
        ImageView photo;
        ImageView del, play;
    }

    /**
     * Callbacks for the add tile and for a delete; the delete callback receives the relative path
     * being removed.
     */
    public interface ImageAdapterListener {
        //添加按钮
        void onAddClick();

        //删除按钮
        void onDelClick(String url);

    }
}
