/*
 * Shows a looping banner of images in a ViewPager. A load method wraps the given URLs or drawable
 * IDs in ImageViews, adding one padding copy at each end. A Handler advances one page every three
 * seconds. An internal page listener jumps from a padding copy to its real twin so the strip seems
 * endless, and maps positions back to real-ad indices for an outside listener. Dragging cancels
 * the timer and going idle restarts it; attaching and detaching start and stop it.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.ad.AdResult;
import com.melnetro.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 广告轮播控件
 * <p>
 * Pages run in list order. Positions 0 and size-1 are copies of the last and first real ad, so
 * swiping past either end can wrap.
 */

public class AdViewPager extends ViewPager {

    /**
     * Delay in milliseconds before auto-advance resumes after a drag ends; the other timers use
     * 3000.
     */
    private static final int FLIPPING_TIME = 2000;  // 停止拖动后恢复轮播的延迟

    /**
     * View tag key under which each page keeps its image URL until instantiateItem loads it.
     */
    private static final int TAG_URL = R.id.tag_url;
    /**
     * Page views, real ads plus the two padding copies; null until a load method runs, which
     * getCount treats as zero pages.
     */
    private List<ImageView> views;  // 存储的页面
    /**
     * Receives events with positions already converted to real-ad indices; it is never registered
     * with the ViewPager itself.
     */
    private OnPageChangeListener externalListener;  // 外部监听器

    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 创建页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are reused from the list, so the image is reloaded through GlideUtils each
            // time a page is instantiated; pages built by setViews carry no tag and keep their
            // resource image.
            ImageView view = views.get(position);
            Object tag = view.getTag(TAG_URL);
            if (tag != null) {
                GlideUtils.load(getContext(), tag.toString(), view);
            }
            container.addView(view);
            return view;
        }

        // 页面数据更新
        @Override
        public int getItemPosition(Object object) {
            // After a reload the old views are not in the new list, so they report POSITION_NONE
            // and the ViewPager drops them on notifyDataSetChanged.
            return views.contains(object) ? views.indexOf(object) : POSITION_NONE;
        }

        // 销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdViewPager(Context context) {
        super(context);
        init();
    }

    // 初始化
    private void init() {
        // Keeps one page on each side of the current one instantiated.
        setOffscreenPageLimit(1);   // 设置预加载的页面数
        setAdapter(adapter);

        // Calls the superclass directly because this class's own setOnPageChangeListener only
        // stores an external listener.
        super.setOnPageChangeListener(listener);

        // 发送消息 开始轮播
        handler.sendEmptyMessageDelayed(START_FLIPPING, 3000);
    }

    // 加载from List
    public void loadUrls(ArrayList<AdResult> list) {
        // Copies each result's URL in list order and hands the array to the other overload.
        String[] urls = new String[list.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = list.get(i).getUrl();
        }
        loadUrls(urls);
    }

    // 加载数据源
    public void loadUrls(String[] urls) {
        views = new ArrayList<>();
        // 添加两个加工的位置为了便于轮播
        for (int i = 0; i < urls.length + 2; i++) {
            ImageView view = new ImageView(getContext());

            // 将最后一个位置和第一个位置的 URL 修改为首尾的URL
            String url = urls[i == 0 ? urls.length - 1 : i > urls.length ? 0 : i - 1];
            // The index chosen above gives, for three URLs A, B, C, the list [C, A, B, C, A]; the
            // array must be non-empty because i = 0 reads urls.length - 1. The URL is only stored
            // as a tag here, so loading waits for instantiateItem.
            view.setTag(TAG_URL, url);
            view.setScaleType(ImageView.ScaleType.FIT_XY);    // 全填充, 可能会造成图片的变形
            views.add(view);
        }

        // Rebuilds the pages for the new list before the jump to position 1 below.
        adapter.notifyDataSetChanged();

        setCurrentItem(1);  // 从第二个位置开始显示, 第一个位置是最后的广告
    }


    /**
     * Same padded layout as loadUrls, but each view gets its drawable at once; for example, IDs
     * [r1, r2] give [r2, r1, r2, r1]. The array must be non-empty.
     */
    public void setViews(int[] imageResIds) {
        views = new ArrayList<>();

        for (int i = 0; i < imageResIds.length + 2; i++) {
            ImageView view = new ImageView(getContext());

            int index = i == 0 ? imageResIds.length - 1 : i > imageResIds.length ? 0 : i - 1;
            view.setImageResource(imageResIds[index]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);    // 全填充, 可能会造成图片的变形
            views.add(view);
        }

        adapter.notifyDataSetChanged();

        setCurrentItem(1);  // 从第二个位置开始显示, 第一个位置是最后的广告
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stores the listener only; the internal listener forwards to it, so callers see real-ad
        // positions 0..n-1 instead of padded ones.
        this.externalListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer queued in init may still be pending, so a new one is queued only when none is,
        // keeping a single loop running.
        if (!handler.hasMessages(START_FLIPPING)) {
            handler.sendEmptyMessageDelayed(START_FLIPPING, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while the view is off screen; onAttachedToWindow restarts it.
        handler.removeMessages(START_FLIPPING);
    }

    /**
     * Message codes for the handler below; as compile-time constants they can serve as switch
     * labels.
     */
    private final int START_FLIPPING = 0;   // 开始轮播
    private final int STOP_FLIPPING = 1;    // 停止轮播

    /**
     * Runs the auto-advance loop on the looper of the thread that built the view. Each
     * START_FLIPPING moves on one page and queues the next in 3000 ms, while STOP_FLIPPING drops
     * whatever is queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_FLIPPING: {
                    // Needs at least four views, that is two real ads; a single ad gives [A, A, A]
                    // and never moves, though the loop keeps rescheduling. With five views, from 3
                    // it sets 4, the trailing copy, and onPageScrolled then jumps to 1.
                    if (views != null && views.size() > 3) {
                        int index = (getCurrentItem() + 1) % (views.size());
                        setCurrentItem(index, false);
                    }
                    // 循环发送消息
                    handler.sendEmptyMessageDelayed(START_FLIPPING, 3000);
                    break;
                }
                case STOP_FLIPPING: {
                    handler.removeMessages(START_FLIPPING);
                    break;
                }
            }
        }
    };

    /**
     * Sits between the ViewPager and the external listener. It performs the wrap jumps, converts
     * positions, and pauses or resumes the timer from the scroll state.
     */
    private OnPageChangeListener listener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (externalListener != null) {
                externalListener.onPageScrolled(convertPosition(position), positionOffset, positionOffsetPixels);
            }

            // 当一个页面切换完毕的时侯, 执行下面的操作
            if (positionOffset == 0) {
                // 到达首尾的辅助页面时跳到对应的真实页面, 实现无限轮播
                if (position == 0) {
                    // Settling on padding page 0 jumps without animation to size - 2, the real
                    // last ad (3 with five views); settling on size - 1 jumps to 1, the real first
                    // ad.
                    AdViewPager.this.setCurrentItem((views.size() - 2) % views.size(),
                            false);
                } else if (position == views.size() - 1) {
                    AdViewPager.this.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (externalListener != null) {
                externalListener.onPageSelected(convertPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (externalListener != null) {
                externalListener.onPageScrollStateChanged(state);
            }
            switch (state) {
                case SCROLL_STATE_DRAGGING:
                    // Routed through the handler so every pending auto-advance is removed while
                    // the user drags.
                    handler.sendEmptyMessage(STOP_FLIPPING);
                    break;

                case SCROLL_STATE_IDLE: {
                    // Resumes after FLIPPING_TIME unless a tick is already queued, so only one
                    // loop runs.
                    if (!handler.hasMessages(START_FLIPPING)) {
                        handler.sendEmptyMessageDelayed(START_FLIPPING, FLIPPING_TIME);
                    }
                    break;
                }
            }
        }

        // Maps a padded index to a real-ad index. With five views (three ads), 0 becomes 3 and
        // then 2 after the shared minus one, 4 becomes 0, and 1..3 become 0..2.
        public int convertPosition(int position) {
            if (position == 0) {
                // 第一个
                position = views.size() - 2;
            } else if (position == views.size() - 1) {
                return 0;
            }

            return position - 1;
        }
    };

}
