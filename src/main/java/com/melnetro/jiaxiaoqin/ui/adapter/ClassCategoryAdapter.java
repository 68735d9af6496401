/*
 * Shows class courses as cards, each with the class name and a course-name label. The label's
 * background is picked at random from the class_colors array. Tapping a card opens
 * HomeWorkDetailActivity for that course and passes on the constructor's type string unchanged.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.homework.ClassCourse;
import com.melnetro.jiaxiaoqin.ui.activity.HomeWorkDetailActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * 作业管理 分类作业的Adapter
 *
 */
public class ClassCategoryAdapter extends RecyclerView.Adapter<ClassCategoryAdapter.ClassViewHolder> {
    private Activity activity;
    private ArrayList<ClassCourse> courses;
    private int colors[];
    private String mType;
    public ClassCategoryAdapter(Activity activity,ArrayList<ClassCourse> courses,String type) {
        this.activity = activity;
        this.courses = courses;
        this.mType = type;
        // Read once here. The array must have at least one entry, since nextInt(0) in
        // onBindViewHolder throws IllegalArgumentException.
        colors = activity.getResources().getIntArray(R.array.class_colors);
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_class_category,parent,false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        final ClassCourse classCourse = courses.get(position);
        holder.cardviewClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classCourse is the item captured at bind time, so the card opens the course it
                // currently shows.
                HomeWorkDetailActivity.launch(activity,classCourse,mType);

            }
        });
        holder.tvClassName.setText(classCourse.getClassName());
        // A new color is drawn on every bind, so a label can change color when it scrolls off and
        // back. With 5 colors, each one has a 1 in 5 chance per bind.
        holder.tvCourseName.setBackgroundColor(colors[new Random().nextInt(colors.length)]);
        holder.tvCourseName.setText(classCourse.getCourseName());

    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    class ClassViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_course_name) TextView tvCourseName;
        @BindView(R.id.tv_class_name) TextView tvClassName;
        @BindView(R.id.tv_homework_thumb) TextView tvHomeworkThumb;
        @BindView(R.id.cardview_class) LinearLayout cardviewClass;
        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
