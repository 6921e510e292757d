/*
 * Shows three notification switches and saves each one as soon as it is flipped. init first sets
 * every box from its saved value, then attaches one shared listener that writes the new value
 * under the key of the box that changed.
 */
package com.gardalor.wisdommanage.ui.my;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

/**
 * 设置：消息提示、振动、铃声（退出登录时恢复默认）
 */
public class SetActivity extends AActivity {

    @BindView(R.id.cb_tishi)
    CheckBox cbTishi;
    @BindView(R.id.cb_zhengdong)
    CheckBox cbZhengdong;
    @BindView(R.id.cb_ring)
    CheckBox cbRing;

    @Override
    public int setlayout() {
        return R.layout.activity_set;
    }

    @Override
    public void init() {
        setTitle("设置");
        // Prompt and vibration are stored as "1"/"0" strings and default to on. Ring is stored as
        // an int and defaults to off, so each key has to be read with the getter of its own type.
        cbTishi.setChecked("1".equals(MySharedPreference.get("tishi", "1", activity)));
        cbZhengdong.setChecked("1".equals(MySharedPreference.get("zhengdong", "1", activity)));
        cbRing.setChecked(MySharedPreference.getInt("ring", 0, activity) == 1);

        // The listener is attached only after the boxes are set, so restoring the saved state
        // never writes it straight back.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == cbTishi) {
                    MySharedPreference.save("tishi", isChecked ? "1" : "0", activity);
                } else if (buttonView == cbZhengdong) {
                    MySharedPreference.save("zhengdong", isChecked ? "1" : "0", activity);
                } else {
                    // Any box other than the first two lands here, which in this screen is cbRing.
                    MySharedPreference.saveInt("ring", isChecked ? 1 : 0, activity);
                }
            }
        };
        cbTishi.setOnCheckedChangeListener(listener);
        cbZhengdong.setOnCheckedChangeListener(listener);
        cbRing.setOnCheckedChangeListener(listener);
    }
}
