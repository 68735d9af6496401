/*
 * Shows a homework list in which each item's type picks its row: 1 text, 2 image, 3 audio player.
 * getItemViewType returns that type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and attaches handlers. Long presses go to the optional
 * OnItemClickListener with the item and its bind-time position. Taps on the image card, the text
 * row's layout or the audio player open the comments screen for that homework, while taps on the
 * image itself go to the listener. add and addLast change the list and notify the RecyclerView,
 * and each skips an item the list already holds.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.ui.activity.CommentsActivity;
import com.melnetro.jiaxiaoqin.ui.view.AudioPlayerView;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Built once from context in each constructor and reused for every row.
     */
    LayoutInflater layoutInflater;

    private ArrayList<BaseHomeWork> homeWorks;

    /**
     * May stay null; every handler checks it before calling, so rows still work without one.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomeWorkAdapter(Context context, ArrayList<BaseHomeWork> homeWorks) {
        // Held by reference and may be null; null starts an empty list of the adapter's own.
        this.homeWorks = homeWorks != null ? homeWorks : new ArrayList<BaseHomeWork>();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Starts with an empty list of its own, which add and addLast fill later.
     */
    public HomeWorkAdapter(Context context) {
        this.context = context;
        homeWorks = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the homework's own type, so a holder is reused only for items of the
        // same type.
        return homeWorks.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each case pairs a layout with the holder whose bound field ids that layout must contain.
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.item_homework_text, parent, false);
                holder = new TextHolder(view);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.item_homework_image, parent, false);
                holder = new ImageHolder(view);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.item_homework_audio2, parent, false);
                holder = new AudioHolder2(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseHomeWork homeWork = homeWorks.get(position);
        // Switches on the holder's type, which getItemViewType set from this same item, so each
        // cast matches the holder that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 1:
                TextHolder textHolder = (TextHolder) holder;
                bindTextHolder(textHolder, position, homeWork);
                break;
            case 2:
                ImageHolder imageHolder = (ImageHolder) holder;
                // bindImageHolder declares ParseException; if it is thrown, the user sees a toast
                // and the rest of that row's setup is skipped.
                try {
                    bindImageHolder(imageHolder, position, homeWork);
                } catch (ParseException e) {
                    ToastUtils.show("解析时间错误");
                }
                break;
            case 3:
                AudioHolder2 audioHolder = (AudioHolder2) holder;
                // The player view receives the whole homework item to play from.
                audioHolder.playerView.setAudioWork(homeWork);
                audioHolder.playerView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onLongClick(homeWork, v, position);
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                audioHolder.playerView.setOnAudioPlayerClickListener(new AudioPlayerView.AudioPlayerOnClickListener() {
                    @Override
                    public void onAudioPlayerClick() {
                        // context is cast to Activity here, so the adapter must be built with an
                        // Activity context or the tap throws.
                        CommentsActivity.launch((Activity) context, CommentsInfo.THIRD_TYPE_HOMEWORK, homeWork);
                    }
                });
                break;
            default:
                break;
        }

    }

    class AudioHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.view_audio)
        AudioPlayerView playerView;
        @BindView(R.id.card_homework_audio)
        CardView cardView;

        public AudioHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class AudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_homework_audio)
        CardView cardView;
        @BindView(R.id.sb_homework)
        AppCompatSeekBar sbWork;
        @BindView(R.id.iv_audio_start)
        ImageView ivAudioStart;
        @BindView(R.id.tv_homework_time)
        TextView tvTime;

        public AudioHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_homework_image)
        CardView cardView;
        @BindView(R.id.iv_homework)
        ImageView ivWork;
        @BindView(R.id.tv_homework_time)
        TextView tvTime;

        public ImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads the image, writes the creation time and wires four handlers: image tap, image long
     * press, card long press and card tap. Each handler uses the item and position captured at
     * this bind.
     */
    private void bindImageHolder(ImageHolder holder, final int position, final BaseHomeWork homeWork) throws ParseException {
        GlideUtils.load(context, homeWork.getUrl(), holder.ivWork);
        // Shown time has seconds, e.g. "2020-03-05 14:07:09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.tvTime.setText(sdf.format(homeWork.getCreateTime()));
        holder.ivWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(homeWork, v, position);
                }
            }
        });
        holder.ivWork.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(homeWork, v, position);
                }
                return false;
            }
        });
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(homeWork, v, position);
                }
                return false;
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card taps open the comments screen; taps on the image itself go to the listener
                // instead.
                CommentsActivity.launch((Activity) HomeWorkAdapter.this.context, CommentsInfo.THIRD_TYPE_HOMEWORK, homeWork);
            }
        });

    }

    class TextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_homework_text)
        CardView cardView;
        @BindView(R.id.tv_homework)
        TextView tvWork;
        @BindView(R.id.tv_homework_time)
        TextView tvTime;
        @BindView(R.id.ll_homework)
        LinearLayout llHomeWorkItem;

        public TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindTextHolder(TextHolder holder, int position, final BaseHomeWork homeWork) {
        // Minute precision here, while image rows also show seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.tvWork.setText(homeWork.getContent());
        holder.tvTime.setText(sdf.format(homeWork.getCreateTime()));
        // A long press on either the text or the card reaches the listener with the same item and
        // position.
        holder.tvWork.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(homeWork, v, position);
                }
                return false;
            }
        });
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(homeWork, v, position);
                }
                return false;
            }
        });
        // For text rows, the tap that opens comments is set on the inner linear layout, not on the
        // card.
        holder.llHomeWorkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentsActivity.launch((Activity) HomeWorkAdapter.this.context, CommentsInfo.THIRD_TYPE_HOMEWORK, homeWork);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the first constructor was replaced there by an empty one.
        return homeWorks == null ? 0 : homeWorks.size();
    }

    public void add(BaseHomeWork work) {
        // The duplicate check uses equals; a known item is ignored and nothing is notified.
        if (homeWorks.contains(work)) {
            return;
        }
        // New items go on top, so each existing row moves down one position.
        homeWorks.add(0, work);
        notifyItemInserted(0);
    }

    /**
     * Appends at the end and returns the new index, or -1 if the item is already in the list.
     */
    public int addLast(BaseHomeWork work) {
        if (homeWorks.contains(work)) {
            return -1;
        }
        homeWorks.add(work);
        // The new item's index is size - 1; e.g. a list of 4 grows to 5, and position 4 is
        // announced and returned.
        notifyItemInserted(homeWorks.size() - 1);
        return homeWorks.size() - 1;
    }
}
