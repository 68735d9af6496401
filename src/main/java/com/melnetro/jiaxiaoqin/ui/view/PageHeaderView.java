/*
 * Builds a title bar from the view_page_header layout. initView reads the title, icons, colours
 * and left/right visibility from the toolBar styleable attributes. It then applies them to the
 * bound left icon, title and right icon, and caps the title width. Later setters change the title
 * and icon visibility at runtime, and setHeaderListener routes clicks on either icon to one
 * HeaderListener. Binding must finish before any attribute is applied, since every later step
 * dereferences the bound views.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.DeviceUtils;

public class PageHeaderView extends RelativeLayout {
    /**
     * Interpreted as sp when applied to the title in initView.
     */
    private static final float DEFAULT_TITLE_SIZE = 18;
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ImageView ivHeaderRight;
    //顶部背景颜色
    int backgroundColor;
    //最左侧图标
    Drawable leftMipmap;
    //最右侧图标
    Drawable rightMipmap;
    //标题文字
    String title;
    float titleSize;
    int titleColor;

    boolean showLeft;
    boolean showRight;
    int rightVisible;   //最右侧图标是否显示

    HeaderListener headerListener;

    public PageHeaderView(Context context) {
        this(context, null);
    }

    public PageHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr){
        View view = LayoutInflater.from(context).inflate(R.layout.view_page_header, this, true);
        ButterKnife.bind(this, view);
        // Defaults are a black title, a white background, the left icon shown and the right icon
        // hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.toolBar);
        title = typedArray.getString(R.styleable.toolBar_title_text);
        leftMipmap = typedArray.getDrawable(R.styleable.toolBar_left_icon);
        rightMipmap = typedArray.getDrawable(R.styleable.toolBar_right_icon);
        titleColor = typedArray.getColor(R.styleable.toolBar_title_text_color, Color.BLACK);
        backgroundColor = typedArray.getColor(R.styleable.toolBar_bg_color, Color.WHITE);
        showLeft = typedArray.getBoolean(R.styleable.toolBar_show_left, true);
        showRight = typedArray.getBoolean(R.styleable.toolBar_show_right, false);
        typedArray.recycle();

        setBackgroundColor(backgroundColor);
        // Hidden icons use INVISIBLE, not GONE, so they keep their space in the layout.
        if(!showLeft){
            ivHeaderLeft.setVisibility(INVISIBLE);
        }
        if(!showRight){
            ivHeaderRight.setVisibility(INVISIBLE);
        }
        // The left icon is replaced only when an attribute supplied one, keeping the layout's
        // image otherwise; the right icon is always assigned, so a missing attribute clears it.
        if(leftMipmap != null) {
            ivHeaderLeft.setImageDrawable(leftMipmap);
        }
        ivHeaderRight.setImageDrawable(rightMipmap);
        tvHeaderTitle.setText(title);
        tvHeaderTitle.setTextColor(titleColor);
        tvHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TITLE_SIZE);
        // Leaves room for a 48dp slot on each side; if dp2px gives 144 pixels for 48dp on a
        // 1080-pixel-wide screen, the title is capped at 1080 - 288 = 792 pixels.
        tvHeaderTitle.setMaxWidth(DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48) * 2);
    }

    public void setTitle(String title){
        this.title = title;
        tvHeaderTitle.setText(title);
        postInvalidate();
    }

    public void hideRight(){
        setRightVisible(INVISIBLE);
        postInvalidate();
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and also records it in
     * rightVisible.
     */
    public void setRightVisible(int visible){
        rightVisible = visible;
        ivHeaderRight.setVisibility(visible);
        postInvalidate();
    }

    public void setLeftVisible(int visible){
        ivHeaderLeft.setVisibility(visible);
        postInvalidate();
    }

    /**
     * Replaces any earlier icon listeners; the passed listener is called with no null check, so it
     * must be non-null once an icon can be clicked.
     */
    public void setHeaderListener(final HeaderListener headerListener){
        this.headerListener = headerListener;
        ivHeaderLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerListener.onLeftClick(v);
            }
        });
        ivHeaderRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerListener.onRightClick(v);
            }
        });
    }

    public ImageView getIvHeaderLeft(){
        return ivHeaderLeft;
    }

    public interface HeaderListener{
        void onLeftClick(View view);
        void onRightClick(View view);
    }
}
