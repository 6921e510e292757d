/*
 * Lets the user name a check rule, build a list of check items one row at a time, and save them
 * under the class id from the launching intent. Each tap on the add button appends an empty
 * AreaBean and redraws every row. Each row's text edits write into its own bean, and its delete
 * area removes that bean. The save button requires a name and at least one row; saveCheckRule then
 * joins the non-blank item names with "&" and posts them with the name and classId, closing the
 * screen when the code is "200".
 */
package com.gardalor.wisdommanage.ui.check;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckRuleAddActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.et_name)
    EditText et_name;

    String classId="";
    /**
     * One bean per displayed row; the order here is the order in which the names are joined into
     * content.
     */
    List<AreaBean> itemList=new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_add_check_rule;
    }

    @Override
    public void init() {
        setTitle("添加检查规范");
        tv_r.setText("保存");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        classId=getIntent().getStringExtra("classId");
    }

    private void saveCheckRule() {
        String content="";
        // Blank rows are skipped. Example: the names "A", "" and "B" build "&A&B".
        for(AreaBean a:itemList){
            if(a.getName().length()>0) {
                content += "&" +a.getName();
            }
        }
        // Rows can exist but all be blank, which leaves content empty; the toast shows and no
        // request is sent.
        if(content.length()==0){
            show_Toast("请输入检查项");
        }else{
            showProgressDialog();
            OkHttpUtils.post()
                    .url(AppHttpConfig.saveCheckRule).addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("name",et_name.getText().toString())
                    .addParams("content",content.substring(1))
                    .addParams("classId",classId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    // On a 401 only reLogin runs; the dialog is not dismissed in this branch.
                    if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                        reLogin();
                    } else {
                        dismissProgressDialog();
                        show_Toast("操作失败");
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("getDivisionList", response);
                    try {
                        // Dismissed before parsing, so the dialog closes even if the body cannot
                        // be parsed.
                        dismissProgressDialog();
                        JSONObject data = new JSONObject(response);
                        if (data.getString("code").equals("200")) {
                            show_Toast("添加成功");
                            finish();
                        } else {
                            show_Toast(data.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_addRule, R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addRule:
                itemList.add(new AreaBean());
                setListView();
                break;
            case R.id.tv_r:
                // Only the name and the row count are checked here; blank rows are caught by the
                // content check in saveCheckRule.
                if(et_name.getText().toString().length()==0){
                    show_Toast("请输入检查规范名称");
                }else if(itemList.size()==0){
                    show_Toast("请输入检查项");
                }else {
                    saveCheckRule();
                }
                break;
        }
    }


    /**
     * Rebuilds every row from itemList, so each add or remove redraws the whole list.
     */
    private void setListView(){
        // Every row is removed and inflated again from itemList, so the views always match the
        // list, including after a removal.
        ll_list.removeAllViews();
        if(itemList.size()>0){

            for(final AreaBean data:itemList) {
                final View view = getLayoutInflater().inflate(R.layout.item_add_rule, null);
                // This row's own field; inside the loop it hides the activity's et_name, which
                // holds the rule name.
                final EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_img = view.findViewById(R.id.ll_img);
                // The text is restored before the watcher is added, so restoring it does not write
                // back into the bean.
                et_name.setText(data.getName());
                et_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both callbacks store the same current text, so the bean stays in step
                        // with every keystroke.
                        data.setName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.setName(s.toString());
                    }
                });
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs on a later click, after the loop has finished, so removing the bean
                        // and rebuilding the rows does not disturb the iteration.
                        itemList.remove(data);
                        setListView();
                    }
                });
                ll_list.addView(view);
            }
        }
    }
}
