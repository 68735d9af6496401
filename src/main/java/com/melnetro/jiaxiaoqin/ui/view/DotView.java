/*
 * Row of page-indicator dots: setDotSize adds the given number of square child views with a
 * selector background and selects the first, and attachViewPager keeps exactly one dot selected as
 * the pager's page changes. Dots are only ever added, so each setDotSize call appends to any
 * already present.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.utils.DensityUtils;

public class DotView extends LinearLayout {
    /**
     * Size in dp, converted to pixels in init.
     */
    private final int DOT_WIDTH = 8;
    private int number;


    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LinearLayout.LayoutParams dotParams;

    private void init(Context context) {
        dotParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, DOT_WIDTH), DensityUtils.dp2px(context, DOT_WIDTH));
        // Margins are passed as raw pixels, unlike the dp-converted size.
        dotParams.setMargins(10, 10, 10, 10);
        setOrientation(HORIZONTAL);
    }

    public void setDotSize(int number) {
        this.number = number;
        for (int i = 0; i < this.number; i++) {
            View view = new View(getContext());
            view.setLayoutParams(dotParams);
            view.setBackgroundResource(R.drawable.drawable_dot_selector);
            addView(view);
        }
        // Selects the first dot to match the starting state before any page-change event arrives.
        getChildAt(0).setSelected(true);
    }


    public void attachViewPager(ViewPager pager) {
        // Only onPageSelected acts; each call registers one more listener on the pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    // Page p shows ad p-1 and page 0 the last ad, e.g. 3 dots: page 0 selects dot 2,
                    // page 4 dot 0. With no children the loop never runs.
                    if (i == (position + getChildCount() - 1) % getChildCount())
                        getChildAt(i).setSelected(true);
                    else
                        getChildAt(i).setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
