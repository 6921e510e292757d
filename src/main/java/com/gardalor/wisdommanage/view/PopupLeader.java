/*
 * Full-screen popup that lets the user pick a person to report to from a LeaderListBean list and
 * hands the choice back to the host activity. MyAdapter draws each row and keeps the selection in
 * the beans' own select flag, so adapter and submit handler share that list. On submit, the
 * selected beans are joined into a name string and an id string. These go to setLeaderPerson on
 * TaskCheckSubmitActivity or ErrorDealActivity, whichever the host is. Any other host gets no
 * callback, but the popup still closes.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LeaderListBean;
import com.gardalor.wisdommanage.ui.check.ErrorDealActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

/**
 * 上报人选择
 */

public class PopupLeader extends PopupWindow {

    Activity activity;
    List<LeaderListBean> list;

    public PopupLeader(Activity activity,List<LeaderListBean> list) {
        this.activity = activity;
        this.list = list;

        View view = LayoutInflater.from(activity).inflate(R.layout.popw_leader_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_task_check_submit, null);
        // The window is shown before init runs, so the list and handlers are bound to an already
        // visible popup.
        showAtLocation(viewP, Gravity.CENTER, 0, 0);

        init(view);
    }

    private void init(View view) {


        ListView listview = view.findViewById(R.id.listview);
        MyAdapter adapter=new MyAdapter(list);
        listview.setAdapter(adapter);

        view.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings build with a leading comma, and substring(1) strips it below. For
                // example, selected beans "A" (id 3) and "B" (id 5) give ",A,B" and ",3,5", which
                // become "A,B" and "3,5".
                String name="";
                String id="";
                for(LeaderListBean bean:list){
                    if(bean.isSelect()){
                        name=name+","+bean.getName();
                        id=id+","+bean.getId();
                    }
                }
                // An empty name means no bean is selected. Any selected bean adds at least a
                // comma, so even an empty name counts as a selection.
                if (name.length()==0){
                    Tools.showToast(activity,"请选择上报对象");
                }else {
                    // Only these two host types receive the result. A host of another type sees
                    // the popup dismiss with nothing passed back.
                    if (activity instanceof TaskCheckSubmitActivity)
                        ((TaskCheckSubmitActivity) activity).setLeaderPerson(name.substring(1),id.substring(1));
                    else if (activity instanceof ErrorDealActivity)
                        ((ErrorDealActivity) activity).setLeaderPerson(name.substring(1),id.substring(1));
                    dismiss();
                }
            }
        });

        // Tapping the lay layout cancels without passing any selection back. Bean select flags
        // changed in the list stay as they are.
        view.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * ListView adapter over the same list the popup holds, so row taps change the beans the submit
     * handler reads. Rows render from each bean's isSelect flag.
     */
    class MyAdapter extends BaseAdapter{

        List<LeaderListBean> list;
        /**
         * -1 means no position set. Row clicks go through the beans' flags, not through this
         * index.
         */
        int index=-1;

        public MyAdapter(List<LeaderListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * 设置选择位置
         */
        public void setSelect(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        /**
         * 获取选择位置
         */
        public int getSelect() {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern: a recycled convertView reuses its cached TextView and ImageView
            // from the tag instead of calling findViewById again.
            HodlView hodlView;
            if (convertView==null){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_leader_list, null);
                hodlView=new HodlView();
                hodlView.tv_name= convertView.findViewById(R.id.tv_name);
                hodlView.iv_1= convertView.findViewById(R.id.iv_1);
                convertView.setTag(hodlView);
            }else {
                hodlView= (HodlView) convertView.getTag();
            }

            // Company users see the plain name. Other users see a role suffix: identityType 6
            // gives "-企业用户", and every other value gives "-区域管理员".
            if (Tools.getappUserIsCompany(activity))
                hodlView.tv_name.setText(list.get(position).getName());
            else {
                if (list.get(position).getIdentityType()==6){
                    hodlView.tv_name.setText(list.get(position).getName()+"-企业用户");
                }else {
                    hodlView.tv_name.setText(list.get(position).getName()+"-区域管理员");
                }
            }


            if (list.get(position).isSelect())
                hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
            else
                hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);

            // The listener is set on every bind because convertView is reused for different
            // positions, and each listener must capture the current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every bean before selecting one makes a tap single-select, even if
                    // the list came in with several beans preselected.
                    for (LeaderListBean bean:list){
                        bean.setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class HodlView{
            TextView tv_name;
            ImageView iv_1;
        }
    }


}
