/*
 * Full-screen popup that shows areas from the given AreaBean list in a RecyclerView through
 * AreaAdapter, and puts itself on screen as soon as it is built. The constructor sets up the
 * window, shows it centred, then calls init, so the data and click handlers are bound only after
 * the window is showing. Tapping the search text starts AreaListActivity for a result under
 * AREA_LIST_REQUST_CODE and passes the stored streetId to it. The confirm button and the ll layout
 * only dismiss.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.ui.adapter.AreaAdapter;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;

import java.util.List;

/**
 * 地区选择
 */

public class PopupHomeAreaList extends PopupWindow {

    Activity activity;
    /**
     * Request code 9 tags the area search result in the host's onActivityResult. It must differ
     * from other codes that host uses, such as 22 in PopupGoodsTypeList.
     */
    public static final int AREA_LIST_REQUST_CODE = 9;
    AreaAdapter adapter;
    List<AreaBean> list;

    /**
     * Shows itself from the constructor. streetId is passed on as the "id" extra of the search screen,
     * so null becomes a null extra.
     */
    public PopupHomeAreaList(Activity activity,List<AreaBean> list,String streetId) {
        this.activity = activity;
        this.list = list;
        this.streetId = streetId;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the popup takes key input, including back. Outside touches are off, so the
        // handlers in init are the tap-to-close paths.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_bind_goods, null);
        showAtLocation(viewP, Gravity.CENTER, 0, 0);

        init(view);
    }

    /**
     * Field initializers run before the constructor body, so this default never survives
     * construction. The constructor's value, null included, is what reaches the search intent.
     */
    String streetId="";
    private void init(View view) {


        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new AreaAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setDatas(list);

        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, AreaListActivity.class);
                // The AreaListActivity screen reads the street under the key "id", so the key must
                // match on both sides.
                intent.putExtra("id",streetId);
                // Started from the activity, so the result lands in the activity and not here. The
                // popup stays open meanwhile.
                activity.startActivityForResult(intent,AREA_LIST_REQUST_CODE);
            }
        });

        LinearLayout ll = view.findViewById(R.id.ll);
        // The ll layout closes the popup the same way dialog_yes does.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }




}
