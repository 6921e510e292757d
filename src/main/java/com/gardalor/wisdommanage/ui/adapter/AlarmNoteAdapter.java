/*
 * Lists the handling notes of an alarm inside an AlarmNoteActivity, one NoteBean per row. onBind
 * fills the texts and hands the note's image paths and optional video path to a per-row
 * GridImageAdapter. When the note carries more than one check record, it also shows a "more"
 * control. Tapping that control shows the activity's progress dialog, turns the records into JSON
 * and opens DealNoteActivity with them under the "records" extra.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.NoteBean;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.ui.customer.AlarmNoteActivity;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmNoteAdapter extends BaseRecyclerAdapter<NoteBean, AlarmNoteAdapter.AdapterView> {
    /**
     * Field initialisers run after super(context) returns, so this relies on the inherited context
     * already being set by then.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    AlarmNoteActivity activity;

    public List<NoteBean> getData(){
        return mDatas;
    }
    public AlarmNoteAdapter(AlarmNoteActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, int realPosition, final NoteBean data) {
        holder.tv_tip.setText(data.getTip());
        // The content line is hidden when empty and otherwise shown with a fixed label in front,
        // so a recycled row never keeps stale content visible.
        if (Tools.isStringEmpty(data.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText("处理情况："+data.getContent());
        }
        holder.tvTime.setText(data.getTime());
        holder.tvType.setText(data.getUserName()+"处理告警");
        final List<String> list = new ArrayList<>();
        // Image paths come from splitting getImagePath on commas, so "a.jpg,b.jpg" gives the list
        // [a.jpg, b.jpg]. The grid is shown only when getImgUrlList is non-empty.
        if (data.getImgUrlList().size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
             list.addAll(Arrays.asList(data.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(list);
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
        // The video path is appended after the image paths in the same list, and the grid adapter
        // is then told to refresh.
        if (!Tools.isStringEmpty(data.getVideoPath())) {
          list.add(data.getVideoPath());
          holder.gridImageAdapter.notifyDataSetChanged();
        }
        // With one record or none the "more" control is hidden; with two or more it is shown and
        // made clickable.
        if(data.getCheckRecordList().size()>1){
            holder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the host's progress dialog and sets its progress flag before the
                    // detail screen is launched.
                    activity.showProgressDialog();
                    activity.setShowProgress(true);
                    Intent intent = new Intent(activity, DealNoteActivity.class);
                    Gson gson = new Gson();
                    // The TypeToken carries the generic List<Records> type to Gson, so the
                    // receiving screen can read the same type back from the string.
                    String records = gson.toJson(data.getCheckRecordList(), new TypeToken<List<Records>>() {
                    }.getType());
                    intent.putExtra("records", records);
                    context.startActivity(intent);
                }
            });
            holder.ll_more.setVisibility(View.VISIBLE);
        }else{
            holder.ll_more.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip, tvTime, tvType, tvContent,tv_more;
        LinearLayout ll_content,ll_more;
        GridView gridview;
        GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_more = itemView.findViewById(R.id.tv_more);
            gridview = itemView.findViewById(R.id.gridview);
            // Each holder owns its own grid adapter, starting empty, with adding and deleting
            // switched off. It is built from the outer adapter's activity, which is why
            // AdapterView is an inner class.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }

    }

}
