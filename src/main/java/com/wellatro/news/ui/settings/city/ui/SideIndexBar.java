/*
 * Draws a strip of index labels spread evenly down its height and turns touches on it into a
 * selection. setData copies the labels in. onDraw gives each label an equal slot and records the
 * slot height. onTouchEvent maps the finger's y to a slot, shows that label in the optional hint
 * view, and tells the OnIndexChangeListener when the slot changes.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.NightModePrefs;

public class SideIndexBar extends View {
    public int textSize;
    public int normalColor;
    public int selectedColor;

    public List<String> indexes;

    public Paint normalPaint;
    public Paint selectedPaint;

    public int selectedIndex = -1;
    /**
     * onDraw sets this and onTouchEvent reads it, so touches map to slots using the height from
     * the last draw.
     */
    public float itemHeight;
    public TextView hintView;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 动态设置字体大小和颜色
    public final void init(Context context) {
        indexes = new ArrayList<>();

        textSize = DensityUtil.sp2px(11.0F);
        // Colors are chosen once from night mode at creation. Normal and selected share one color
        // resource, so a selected label draws like the others.
        int commonColor = NightModePrefs.getInstance().isNightMode() ? R.color.title_text_nt : R.color.title_text;
        normalColor = context.getResources().getColor(commonColor);
        selectedColor = context.getResources().getColor(commonColor);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);
    }

    /**
     * 绘制右侧剧中文本
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //每个文字需要占多少高度
        itemHeight = getMeasuredHeight() / indexes.size();

        for (int i = 0; i < indexes.size(); i++) {
            String text = indexes.get(i);
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();

            //文本居中
            float textWidth = (getMeasuredWidth() - normalPaint.measureText(text)) / 2.0F;
            // This is the baseline that centers text vertically: half the slot, plus half the
            // font's full height, minus its descent. For example, a 20 px slot with top -12 and
            // bottom 3 gives 10 + 7.5 - 3 = 14.5 px below the slot top.
            float textHeight = itemHeight / 2.0F + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;

            canvas.drawText(text, textWidth, itemHeight * i + textHeight, i == selectedIndex ? selectedPaint : normalPaint);
        }
    }

    /**
     * 处理用户触摸右侧索引条
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float touchY = event.getY();
                final int count = indexes.size();
                // With 20 px slots, a touch at y 95 maps to slot 4. A touch at y 600 with 26
                // labels maps to 30 and is clamped to 25.
                int newSelectedIndex = (int) (touchY / itemHeight);
                if (newSelectedIndex < 0) {
                    newSelectedIndex = 0;
                } else if (newSelectedIndex >= count) {
                    newSelectedIndex = count - 1;
                }
                // After clamping, the range check fails only when there are no labels. Without a
                // listener, the selection and hint are never updated, and repeats of the current
                // slot are skipped.
                if (listener != null && newSelectedIndex >= 0 && newSelectedIndex < count
                        && newSelectedIndex != selectedIndex) {
                    selectedIndex = newSelectedIndex;
                    if (hintView != null) {
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText(indexes.get(newSelectedIndex));
                    }
                    listener.onIndexChanged(indexes.get(newSelectedIndex), newSelectedIndex);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Returning true for every action keeps the gesture's move, up and cancel events coming to
        // this view.
        return true;
    }

    public void setData(List<String> data) {
        if (data == null || data.size() == 0) {
            setVisibility(View.GONE);
        } else {
            // The labels are copied, so later changes to the caller's list do not reach the bar.
            indexes.clear();
            indexes.addAll(data);
            setVisibility(View.VISIBLE);
            invalidate();
        }
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(String index, int position);
    }

    public OnIndexChangeListener listener;

    public SideIndexBar setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
        return this;
    }
}
