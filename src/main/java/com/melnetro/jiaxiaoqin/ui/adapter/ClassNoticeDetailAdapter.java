/*
 * Shows class notices as cards with the send time, sender name, content and a comment-count label.
 * Before a card is drawn, a one-shot pre-draw listener checks how many lines the content takes and
 * shows the expand view only when it runs past five. Tapping a card opens CommentsActivity for
 * that notice. addLast appends new notices and skips ones already present.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.ClassNotice.ClassNoticeResult;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.ui.activity.CommentsActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeDetailAdapter extends RecyclerView.Adapter<ClassNoticeDetailAdapter.DetailViewHolder> {
    private Context mContext;
    private List<ClassNoticeResult> mListBean = new ArrayList<>();

    public ClassNoticeDetailAdapter(Context context, List<ClassNoticeResult> list) {
        mContext = context;
        // The caller's list replaces the initializer's empty list. It must not be null, since
        // getItemCount calls size on it without a check.
        mListBean = list;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_notice_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        bindView(holder, position, mListBean.get(position));
    }

    private void bindView(final DetailViewHolder holder, final int position, final ClassNoticeResult noticeResult) {
        holder.tv_time.setText(noticeResult.getCreateTimeString());
        final ViewTreeObserver observer = holder.tv_content.getViewTreeObserver();
        // The listener is registered before the new text is set. By the time it runs, the content
        // has been laid out with this notice's text, so getLineCount reflects it.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // One-shot listener: it removes itself on the first call so it does not fire on
                // every frame, through the window's observer, which holds it even when the row
                // has been detached meanwhile.
                ((Activity) mContext).getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, content that wraps to 6 lines shows the expand view, while 5 lines
                // or fewer hides it. The else branch is needed because recycled rows keep their
                // old visibility.
                if (holder.tv_content.getLineCount() > 5) {
                    holder.tv_all_content.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_all_content.setVisibility(View.GONE);
                }
                // Returning false cancels this drawing pass, so the frame is drawn again with the
                // visibility change applied.
                return false;
            }
        });
        holder.tv_content.setText(noticeResult.getContent());
        int commentCount = noticeResult.getCommentCount();
        // A count of 3 gives 3条评论, and a count of zero gets its own fixed label instead of a
        // number.
        if (commentCount != 0) {
            holder.tv_comment_count.setText(commentCount + "条评论");
        } else {
            holder.tv_comment_count.setText("无评论");
        }
        holder.card_class_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice type and the position are passed unchanged to CommentsActivity. The
                // context must be an Activity.
                CommentsActivity.launch((Activity) mContext, CommentsInfo.THIRD_TYPE_NOTICE, noticeResult, position);
            }
        });
        holder.tv_send_name.setText(noticeResult.getUserName());
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    public int addLast(ClassNoticeResult bean) {
        // Duplicates are found through contains, so equality follows ClassNoticeResult's equals. A
        // duplicate returns -1 and leaves the list and the view untouched.
        if (mListBean.contains(bean)) {
            return -1;
        }
        mListBean.add(bean);
        // Only the appended row is announced. For example, with 4 notices the new one lands at
        // index 4, which is both notified and returned.
        notifyItemInserted(mListBean.size() - 1);
        return mListBean.size() - 1;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.tv_all_content)
        TextView tv_all_content;
        @BindView(R.id.tv_send_name)
        TextView tv_send_name;
        @BindView(R.id.card_class_notice)
        CardView card_class_notice;

        DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
