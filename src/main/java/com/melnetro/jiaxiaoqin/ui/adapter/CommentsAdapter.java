/*
 * Shows a comment list under one header row that displays the item being commented on, either a
 * homework or a class notice. Adapter position 0 is the header and a position p above 0 shows
 * mList.get(p - 1), so the count is the list size plus one; view creation, view types and binding
 * all split on that rule. addLast appends to the shared list and notifies the new row. The header
 * object must match the module type, since the header binding casts it by that type.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.ClassNotice.ClassNoticeResult;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfoResult;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.ui.view.AudioPlayerView;
import com.melnetro.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description 评论列表
 */

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so outside changes show up here but need their own notify
     * calls.
     */
    private List<CommentsInfoResult> mList;
    private Context mContext;

    //评论所属模块类型（需要在作业页面显示作业，班级通知界面显示作业详情）
    private int mCommentMoudleType;
    /**
     * headView的数据对象在这边只显示，在评论界面显示
     */
    private Object mHeaderObj;

    /**
     * 作业评论或者班级通知评论界面
     */
    public CommentsAdapter(Context context, List<CommentsInfoResult> list, int commentModuleType, Object headerObj) {
        mHeaderObj = headerObj;
        mCommentMoudleType = commentModuleType;
        mContext = context;
        mList = list;
    }

    public static int COMMENT_TYPE_TEXT = 1;
    public static int COMMENT_TYPE_IMG = 0;
    public static int COMMENT_TYPE_AUDIO = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so only position 0 gets the header layout and every other
        // position gets a comment row.
        if (viewType == 0) {
            //header view
            ///type:1=作业模块，2=班级通知
            View view = LayoutInflater.from(mContext).inflate(R.layout.rcv_comment_header, parent, false);
            return new CommentHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comments, parent, false);
            return new CommentsViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only at the same position,
        // and the header and the rows never swap holders.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            initHeadeView((CommentHeaderViewHolder) holder);
        } else {
            initItemView((CommentsViewHolder) holder, position);
        }
    }

    private void initItemView(CommentsViewHolder holder, int position) {
        // Shift by one past the header; adapter position 1 shows mList.get(0), the first comment.
        CommentsInfoResult commentsInfoResult = mList.get(position - 1);
        holder.tv_name.setText(commentsInfoResult.getPhone());
        holder.tv_time.setText(commentsInfoResult.getDate());
        holder.tv_content.setText(commentsInfoResult.getContent());
    }

    private void initHeadeView(CommentHeaderViewHolder holder) {
        //firstItemView 展示所属模块数据
        if (mCommentMoudleType == CommentsInfo.THIRD_TYPE_HOMEWORK) {//作业
            // Homework module: the header object must be a BaseHomeWork, or this cast throws.
            BaseHomeWork homeWork = (BaseHomeWork) mHeaderObj;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Type 1 shows text, 2 a center-cropped image and 3 the audio player, and each case
            // hides the other two content views; type 3 also hides the time. Other types change no
            // content view.
            switch (homeWork.getType()) {
                case 1:
                    holder.tv_time.setText(sdf.format(homeWork.getCreateTime()));
                    holder.tv_content.setText(homeWork.getContent());
                    holder.img_content.setVisibility(View.GONE);
                    holder.audio_content.setVisibility(View.GONE);
                    holder.tv_content.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tv_time.setText(sdf.format(homeWork.getCreateTime()));
                    GlideUtils.loadCenterCrop(mContext, homeWork.getUrl(), holder.img_content);
                    holder.img_content.setVisibility(View.VISIBLE);
                    holder.audio_content.setVisibility(View.GONE);
                    holder.tv_content.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.tv_time.setVisibility(View.GONE);
                    holder.audio_content.setAudioWork(homeWork);
                    holder.img_content.setVisibility(View.GONE);
                    holder.audio_content.setVisibility(View.VISIBLE);
                    holder.tv_content.setVisibility(View.GONE);
                    break;
            }
            // The sender name is hidden in every homework header, whatever its type.
            holder.tv_send_name.setVisibility(View.GONE);
        }
        if (mCommentMoudleType == CommentsInfo.THIRD_TYPE_NOTICE) {//班级通知
            // Notice module: the header object must be a ClassNoticeResult. Only the texts are set
            // here; visibilities stay as the layout inflated them.
            ClassNoticeResult classNotice = (ClassNoticeResult) mHeaderObj;
            holder.tv_send_name.setText(classNotice.getUserName());
            holder.tv_time.setText(classNotice.getCreateTimeString());
            holder.tv_content.setText(classNotice.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the header alone.
        return mList.size() + 1;
    }

    class CommentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public CommentsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_send_name)
        TextView tv_send_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.img_content)
        ImageView img_content;
        @BindView(R.id.audio_content)
        AudioPlayerView audio_content;

        public CommentHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public int addLast(CommentsInfoResult commentsInfoResult) {
        // A duplicate by equals is refused with -1 and leaves the list unchanged.
        if (mList.contains(commentsInfoResult)) {
            return -1;
        }
        mList.add(commentsInfoResult);
        // Because of the header, the new comment's adapter position equals the new list size; e.g.
        // 2 comments become 3 and position 3 is announced.
        notifyItemInserted(mList.size());
        // Returns the list index, one less than the notified position: 2 in the example above.
        return mList.size() - 1;
    }
}
