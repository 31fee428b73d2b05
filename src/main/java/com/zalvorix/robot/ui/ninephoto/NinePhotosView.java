/*
 * Lays out a variable number of square-cropped image views inside an inflated RelativeLayout by
 * placing each one with explicit width, height, left and top margins. A caller sets photoCount
 * (and optionally listener and the padding fields) and then calls layoutPhotos, which clears the
 * container, works out one cell width from the screen width, builds one size-and-offset entry per
 * photo and adds an ImageView for each. One photo gets a larger 3:4 cell, two or three sit in one
 * row, four form a 2x2 grid, and five or more fill a 3-column grid. The listener is handed each
 * new view with its index so it can load the image.
 */
package com.zalvorix.robot.ui.ninephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.android.util.AppController;
import app.task.model.Margins;

import com.zd.task.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义实现不规则图片
 */
public class NinePhotosView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor because layoutPhotos creates its ImageView children with it.
     */
    public Context context = null;
    /**
     * 图片父容器
     */
    public RelativeLayout photoContainer = null;

    /**
     * 图片数量
     */
    public int photoCount = 0;

    /**
     * 图片间距
     */
    public int spacing = 0;

    /**
     * photo绑定监听
     */
    public OnPhotoBindListener listener;

    /**
     * 左外边距
     */
    public int paddingStart = 0;

    /**
     * Like paddingStart, subtracted from the screen width before the cell width is computed.
     */
    public int paddingEnd = 0;

    /**
     * 左边
     */
    public int leftMargin = 0;
    /**
     * leftMargin and rightMargin are overwritten in layoutPhotos whenever this view's layout
     * params carry margins, so values set by hand only last while they don't.
     */
    public int rightMargin = 0;

    /**
     * Inflates the layout into this view itself and fixes the gap between cells at 5dp converted
     * to pixels.
     */
    public NinePhotosView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        inflate(this.context, R.layout.layout_nine_photos, this);
        photoContainer = (RelativeLayout) findViewById(R.id.layout);
        spacing = dpToPx(context, 5);
    }

    /**
     * Returns this so calls can be chained; with photoCount 0 it returns before removeAllViews, so
     * any earlier children remain.
     */
    public NinePhotosView layoutPhotos() {
        if (photoCount == 0) {
            return this;
        }
        photoContainer.removeAllViews();
        // getLayoutParams can be null before the view is attached; instanceof is then false and
        // the margin fields keep their old values.
        ViewGroup.LayoutParams pl = getLayoutParams();
        if (pl instanceof ViewGroup.MarginLayoutParams) {
            leftMargin = ((ViewGroup.MarginLayoutParams) pl).leftMargin;
            rightMargin = ((ViewGroup.MarginLayoutParams) pl).rightMargin;
        }

        int size = photoCount;
        List<Margins> margins = new ArrayList<>();
        // Splits the usable width into three columns with two gaps, e.g. screen 1080, no margins
        // or paddings, spacing 15 (density 3): (1080 - 30) / 3 = 350.
        float imageWidth = (AppController.getScreenWidth() - paddingStart - paddingEnd - leftMargin - rightMargin - getPaddingLeft() - getPaddingRight() - spacing * 2) / 3f; // 图片宽度
        int cellCount = 1; // 每行数量
        if (size == 1) {
            // A lone photo spans two cells plus the gap between them, 2 * 350 + 15 = 715 wide, and
            // 715 / 3 * 4 = 953.33, truncated to 953 high.
            int w = (int) (imageWidth * 2 + spacing);
            int h = (int) (w / 3f * 4f);
            margins.add(new Margins(w, h, 0, 0));
        } else if (size == 2 || size == 3) {
            for (int i = 0; i < size; i++) {
                int width = (int) imageWidth;
                int height = (int) imageWidth;
                // Each cell moves right by one width plus one gap, so with width 350 and spacing
                // 15, i = 2 starts at 730.
                int left = spacing * i + i * width; //左边外边距
                margins.add(new Margins(width, height, left, 0));
            }
        } else if (size == 4) {
            cellCount = 2;
            for (int i = 0; i < size; i++) {
                int width = (int) imageWidth;
                int height = (int) imageWidth;
                // Column is i % 2 and row is i / 2; row height reuses width because cells are
                // square, so i = 3 lands at left 365, top 365.
                int left = i % cellCount * width + spacing * (i % cellCount); //左边外边距
                int top = i / cellCount * width + spacing * (i / cellCount); //上边外边距
                margins.add(new Margins(width, height, left, top));
            }
        } else {
            // Also covers counts above nine; rows keep growing, e.g. i = 7 sits in column 1, row
            // 2.
            cellCount = 3;
            for (int i = 0; i < size; i++) {
                int width = (int) imageWidth;
                int height = (int) imageWidth;
                int left = i % cellCount * width + spacing * (i % cellCount); //左边外边距
                int top = i / cellCount * width + spacing * (i / cellCount); //上边外边距
                margins.add(new Margins(width, height, left, top));
            }
        }

        // Each branch adds one entry per photo, so this bounds the loop by the entries actually
        // built.
        int layoutSize = Math.min(margins.size(), photoCount); // 布局数据和图片数量取最小值
        for (int i = 0; i < layoutSize; i++) {
            Margins layoutMargins = margins.get(i);
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The generated id is unique among views, which is what onClick compares against.
            int id = View.generateViewId();
            view.setId(id);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutMargins.width, layoutMargins.height);
            // Every child is anchored to the container's top-left and positioned only through its
            // margins.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = layoutMargins.leftMargin;
            params.topMargin = layoutMargins.topMargin;
            photoContainer.addView(view, params);
            view.setOnClickListener(this);
            if (listener != null) {
                // Without a listener the image views are added but nothing is loaded into them.
                listener.onPhotoBind(view, i);
            }
        }
        postInvalidate();
        return this;
    }

    public interface OnPhotoBindListener {
        void onPhotoBind(ImageView imageView, int position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < photoCount; i++) {
            if (photoContainer.getChildAt(i).getId() == id) {

            }
        }
    }

    /**
     * dp转px
     *
     * @param context 上下文对象
     * @param value   需要装换尺寸
     * @return 像素值
     */
    public static int dpToPx(Context context, float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 5dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, so 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
