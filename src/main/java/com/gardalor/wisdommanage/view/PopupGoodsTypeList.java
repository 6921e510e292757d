/*
 * Full-screen popup that shows goods types from the given AreaBean list in a RecyclerView through
 * GoodsTypeAdapter, and puts itself on screen as soon as it is built. The constructor sets up the
 * window, shows it centred, then calls init, so the list data and click handlers are bound only
 * after the window is already showing. Tapping the search text starts GoodsTypeListActivity for a
 * result under TYPE_LIST_REQUST_CODE, which the host activity receives. The confirm button and the
 * ll layout only dismiss the popup.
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
import com.gardalor.wisdommanage.ui.adapter.GoodsTypeAdapter;
import com.gardalor.wisdommanage.ui.check.GoodsTypeListActivity;

import java.util.List;

/**
 * 类型列表
 */

public class PopupGoodsTypeList extends PopupWindow {

    Activity activity;
    /**
     * Request code 22 tags the search screen's result in the host's onActivityResult. It must not
     * clash with other codes that host uses, such as 9 in PopupHomeAreaList.
     */
    public static final int TYPE_LIST_REQUST_CODE = 22;
    GoodsTypeAdapter adapter;
    List<AreaBean> list;

    /**
     * Shows itself from the constructor, so creating an instance puts it on screen at once. The
     * streetId is kept but never used in this class.
     */
    public PopupGoodsTypeList(Activity activity,List<AreaBean> list,String streetId) {
        this.activity = activity;
        this.list = list;
        this.streetId = streetId;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the popup takes key input, including the back key. Outside touches are off,
        // so closing goes through the handlers set in init.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_bind_goods, null);
        showAtLocation(viewP, Gravity.CENTER, 0, 0);

        init(view);
    }

    /**
     * Instance field initializers run before the constructor body, so this default is always
     * overwritten by the constructor argument, even when that argument is null.
     */
    String streetId="";
    private void init(View view) {


        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new GoodsTypeAdapter(activity);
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
                Intent intent=new Intent(activity, GoodsTypeListActivity.class);
                // Started from the activity rather than the popup, so the result goes to the
                // activity's onActivityResult. The popup is not dismissed here and is still open
                // when the search screen returns.
                activity.startActivityForResult(intent,TYPE_LIST_REQUST_CODE);
            }
        });

        LinearLayout ll = view.findViewById(R.id.ll);
        // Tapping the ll layout closes the popup the same way dialog_yes does.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }




}
