/*
 * Draws a vertical index of '#' and A–Z and turns touches on it into list jumps. The touched
 * letter is highlighted, shown in a floating bubble, and passed to the ContactAdapter's
 * getSectionForPosition to select the first matching contact. In the other direction, scrolling
 * the list recomputes the highlighted letter from the first visible contact's pinyin. The bubble
 * is a TextView added to the WindowManager in init and removed when the bar detaches. setListView
 * must be called with a list whose adapter is a ContactAdapter before the bar is touched, since
 * onTouch reads the list's adapter without a check.
 */
package com.gardalor.wisdommanage.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.PingYinUtil;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View implements View.OnTouchListener {

    /**
     * 27 entries after init; slot i covers one twenty-seventh of the height, counted from the top.
     */
    private List<Character> letters;

    /**
     * Index of the highlighted letter, set by touch or by the list's scroll. It is -1 when the
     * scroll finds an initial not in letters, and then no letter is highlighted.
     */
    private int currentItem = 0;

    private int unSelectColor = 0xff858c94;

    private int selectColor = 0xffff0000;

    private TextView mDialogText;

    private WindowManager mWindowManager;

    private ListView listView;

    private Context context;


    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        init();
    }

    public SideBar(Context context) {
        this(context, null);
    }

    private void init() {
        letters = toList(new char[]{
                '#',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F',
                'G',
                'H',
                'I',
                'J',
                'K',
                'L',
                'M',
                'N',
                'O',
                'P',
                'Q',
                'R',
                'S',
                'T',
                'U',
                'V',
                'W',
                'X',
                'Y',
                'Z'
        });

        //字幕显示全局window
        mDialogText = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The flags keep the bubble window from taking focus or touches, so touches keep reaching
        // the bar and the screen beneath; TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        mWindowManager.addView(mDialogText, lp);
        // Routes the bar's own touches to onTouch.
        setOnTouchListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bubble's window goes with the screen that held the side bar.
        mWindowManager.removeViewImmediate(mDialogText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制每个字母
        Paint paint = new Paint();
        paint.setTextSize(26);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Both divisions are done on ints before becoming float, so with a height of 540 each slot
        // is 20 px and letter i sits on baseline (i+1)*20.
        float widthCenter = getMeasuredWidth() / 2;
        float height = getMeasuredHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            if (currentItem == i) {//选中项与其他项颜色不同
                paint.setColor(selectColor);
            } else {
                paint.setColor(unSelectColor);
            }
            // 绘制
            canvas.drawText(String.valueOf(letters.get(i)), widthCenter, (i + 1) * height, paint);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // Maps the finger to a slot with the same integer slot height as onDraw: a height
                // of 540 gives 20 px slots, so y=95 gives 4, which is 'D'. Dragging past the top
                // or bottom gives out-of-range values, clamped next.
                currentItem = y / (getMeasuredHeight() / letters.size());
                //容错
                if (currentItem >= letters.size()) {
                    currentItem = letters.size() - 1;
                } else if (currentItem < 0) {
                    currentItem = 0;
                }
                //首字母
                mDialogText.setText(String.valueOf(letters.get(currentItem)));
                //显示该文本框
                mDialogText.setVisibility(View.VISIBLE);
                // 触摸时改变侧边栏的背景颜色
                setBackgroundColor(Color.rgb(0xbb, 0xbb, 0xbb));
                //listView选择项目
                ContactAdapter adapter = (ContactAdapter) listView.getAdapter();
                // Finds the first contact with this initial; -1, for a letter no name starts with,
                // leaves the list where it is.
                int listIndex = adapter.getSectionForPosition(letters.get(currentItem));
                if (listIndex != -1) {
                    listView.setSelection(listIndex);
                }
                //重绘view
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //隐藏首字母
                mDialogText.setVisibility(View.INVISIBLE);
                setBackgroundColor(0x00000000);
                break;

            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets this view receive the following
        // MOVE and UP events.
        return true;
    }

    public void setListView(ListView listView) {

        this.listView = listView;
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any failure here, such as an adapter of another type or an index outside the
                // contacts, is printed and the highlight is left as it was.
                try {
                    ContactAdapter adapter = (ContactAdapter) view.getAdapter();
                    Contact contact = adapter.getContacts().get(firstVisibleItem);
                    String firstZm = PingYinUtil.getPingYin(contact.getName()).toUpperCase();

                    if (TextUtils.isEmpty(firstZm)) {
                        currentItem=0;
                    } else {
                        // indexOf boxes the char to a Character; an initial not among the 27
                        // letters gives -1.
                        currentItem = letters.indexOf(firstZm.charAt(0));
                    }
                    invalidate();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Boxes each char in order; a null or empty array yields null rather than an empty list.
     */
    private List<Character> toList(char[] letters) {
        List<Character> letterList = null;
        if (letters != null && letters.length >= 1) {
            letterList = new ArrayList<Character>();
            for (char l : letters) {
                letterList.add(l);
            }

        }
        return letterList;
    }


}
