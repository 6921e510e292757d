/*
 * Binds LawBean records into item_law rows of a RecyclerView: name, creation date, description,
 * and a read-status label colored by whether the record was read. An optional picture is loaded by
 * Glide from AppConfig.pictureUrl joined with the record's image path.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;

public class LawAdapter extends BaseRecyclerAdapter<LawBean, LawAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;

    public LawAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_law, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, LawBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_date.setText(data.getCreateDate());
        viewHolder.tv_content.setText(data.getDescription());
        viewHolder.tv_status.setText(data.getIsReadStr());
        // Read entries get the tv_9 color and unread ones blue2. Both branches set a color because
        // recycled rows keep the previous one.
        if (data.getIsRead()) {
            viewHolder.tv_status.setTextColor(activity.getResources().getColor(R.color.tv_9));
        } else {
            viewHolder.tv_status.setTextColor(activity.getResources().getColor(R.color.blue2));
        }
        // An empty image path hides the picture. Otherwise the view is made visible again, since a
        // recycled row may have hidden it, and the image is loaded center-cropped, with a
        // low-resolution thumbnail first and a broken-image fallback on error.
        if (data.getImagePath().length() == 0) {
            viewHolder.iv_img.setVisibility(View.GONE);
        } else {
            viewHolder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(AppConfig.pictureUrl + data.getImagePath())
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.ic_broken_image)
                    .into(viewHolder.iv_img);
        }
    }

    /**
     * Looks up the row's views once per inflation.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_status, tv_content, tv_date;
        ImageView iv_img;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
