/*
 * ReplacementSpan that draws its text in white on a filled colored badge. The badge has rounded
 * top-left and bottom-right corners, and the other two corners are squared by drawing small
 * rectangles over them. getSize runs before draw and stores the badge width in mSize, which draw
 * then uses, so the width always belongs to the text most recently measured.
 */
package com.melrivel.motuoche.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class OptionTypeSpan extends ReplacementSpan {
    //半径
    private final int mRadius;
    private final int mPaddingV;
    private final int mPaddingH;
    //圆角背景颜色
    private final int mRadiusBgColor;
    /**
     * Written by getSize and read by draw. It is zero until the span has been measured.
     */
    private int mSize;

    public OptionTypeSpan(int radiusBgColor) {
        mRadiusBgColor = radiusBgColor;
        mRadius = QMUIDisplayHelper.dpToPx(5);
        mPaddingV = QMUIDisplayHelper.dpToPx(3);
        mPaddingH = QMUIDisplayHelper.dpToPx(6);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setAntiAlias(true);
        paint.setColor(mRadiusBgColor);
        //圆角背景
        RectF rectF = new RectF(x, y + paint.ascent() - mPaddingV,
                x + mSize, y + paint.descent() + mPaddingV);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        //左下角改为直角
        rectF.left = x;
        // A radius-sized square over the bottom-left corner covers the rounding there.
        rectF.top = y + paint.descent() + mPaddingV - mRadius;
        rectF.right = x + mRadius;
        rectF.bottom = y + paint.descent() + mPaddingV;
        canvas.drawRect(rectF, paint);
        //右上角改为直角
        rectF.left = x + mSize - mRadius;
        rectF.top = y + paint.ascent() - mPaddingV;
        rectF.right = x + mSize;
        rectF.bottom = y + paint.ascent() - mPaddingV + mRadius;
        canvas.drawRect(rectF, paint);
        // The same paint is switched to white for the text, so the badge color does not carry over
        // to it.
        paint.setColor(Color.WHITE);
        // The text starts mRadius + mPaddingH from the left edge, matching the left share of the
        // width computed in getSize.
        canvas.drawText(text, start, end, x + mRadius + mPaddingH, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        //计算文本总长度+（2*圆角半径）+（drawable与文本2*padding）
        mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius) + 2 * mPaddingH;
        return mSize;
    }
}
