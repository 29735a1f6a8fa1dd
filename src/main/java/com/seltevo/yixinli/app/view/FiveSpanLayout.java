/*
 * Vertical layout that shows a list of courses: the first course fills a large top item, and the
 * rest, if any, fill a grid below it that expands to its full height. setCourses copies the given
 * courses into a list that also backs the grid adapter. When there are two or more courses, it
 * removes the first entry, so grid index 0 holds the second course. The top item reports position
 * 0 and grid cells report their grid index plus one, so positions match indexes in the list passed
 * to setCourses.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.model.course.CourseModel;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程模块：第一门课程单独显示在顶部，其余课程显示在网格中
 */

public class FiveSpanLayout extends LinearLayout {
    private ImageView coverImage;
    private TextView titleView;
    private TextView joinNumView;
    private TextView priceView;
    private TextView recommendView;

    private LinearLayout topItemLayout;
    private GridViewPlus courseGrid;
    private CourseAdapter courseAdapter;

    /**
     * Shared with the adapter by reference and cleared and refilled by setCourses, so the adapter
     * must be notified after it changes.
     */
    private List<CourseModel> courseList = new ArrayList<CourseModel>();

    private OnCourseItemClickListener itemClickListener;

    public FiveSpanLayout(Context context) {
        this(context, null);
    }

    public FiveSpanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // lets findViewById below find them.
        inflater.inflate(R.layout.item_five_span, this, true);

        topItemLayout = (LinearLayout) findViewById(R.id.layout_course_top);

        coverImage = (ImageView) topItemLayout.findViewById(R.id.riv_course);
        recommendView = (TextView) topItemLayout.findViewById(R.id.tv_recommend);
        titleView = (TextView) topItemLayout.findViewById(R.id.tv_title);
        titleView.setMaxLines(1);
        joinNumView = (TextView) topItemLayout.findViewById(R.id.tv_join_num);
        priceView = (TextView) topItemLayout.findViewById(R.id.tv_price);

        courseGrid = (GridViewPlus) findViewById(R.id.gv_course);
        courseAdapter = new CourseAdapter(getContext(), courseList);
        courseGrid.setAdapter(courseAdapter);
        // Stays hidden until setCourses receives at least two courses.
        courseGrid.setVisibility(GONE);

        courseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the trimmed list, so grid position 0 is the second course overall.
                CourseModel model = courseList.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onCourseItemClick(FiveSpanLayout.this, position + 1, model);   // position从1开始
                }
            }
        });
    }

    /**
     * A null list throws from addAll, and an empty list hides the whole layout. For example,
     * courses A, B and C put A on top and B and C in the grid, which report positions 1 and 2.
     */
    public void setCourses(List<CourseModel> courses) {
        courseList.clear();
        courseList.addAll(courses);
        // Shown first, so a layout hidden by an earlier empty list appears again.
        setVisibility(VISIBLE);

        if (courseList.size() == 0) {
            setVisibility(GONE);
        } else if (courseList.size() == 1) {
            CourseModel model = courseList.get(0);
            setDataForTopItem(model);   // 显示为大课程
            // With one course, the list keeps it and the grid stays hidden, so only the top item
            // shows.
            courseGrid.setVisibility(GONE);
        } else {
            CourseModel model = courseList.get(0);
            setDataForTopItem(model);
            // Removing the first course after it has filled the top item stops the grid from
            // showing it twice.
            courseList.remove(0);
            courseAdapter.notifyDataSetChanged();
            courseGrid.setVisibility(VISIBLE);
        }
    }

    /**
     * 为第一门课程设置数据
     *
     * @param course
     */
    private void setDataForTopItem(final CourseModel course) {
        ImageLoader.getInstance().displayImage(course.cover, coverImage, R.drawable.ic_default_large);

        titleView.setText(course.title);

        // A join count of 0 removes this line with GONE, while the grid cells use INVISIBLE so
        // their size stays the same.
        if (course.joinnum != 0) {
            joinNumView.setVisibility(VISIBLE);
            joinNumView.setText(course.joinnum + "人参加");
        } else {
            joinNumView.setVisibility(GONE);
        }

        // Only the exact string "0" shows as free, so "0.00" is shown as ￥0.00.
        if (!"0".equals(course.xianjia)) {
            priceView.setText("￥" + course.xianjia);
        } else {
            priceView.setText("免费");
        }

        if (TextUtils.isEmpty(course.tuijianyu)) {
            recommendView.setVisibility(GONE);
        } else {
            recommendView.setVisibility(VISIBLE);
            recommendView.setText(course.tuijianyu);
        }

        // Each call replaces the listener and captures the current first course, so a click
        // reports that course.
        topItemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一个item的位置是0
                if (itemClickListener != null) {
                    itemClickListener.onCourseItemClick(FiveSpanLayout.this, 0, course);
                }
            }
        });
    }

    public void setOnCourseItemClicklistener(OnCourseItemClickListener onCourseItemClicklistener) {
        this.itemClickListener = onCourseItemClicklistener;
    }


    public interface OnCourseItemClickListener {
        public void onCourseItemClick(FiveSpanLayout parent, int position, CourseModel courseModel);
    }

    private static class CourseAdapter extends BaseAdapter {
        private List<CourseModel> courses;

        private Context context;

        public CourseAdapter(Context context, List<CourseModel> courses) {
            super();
            this.context = context;
            this.courses = courses;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return courses == null ? 0 : courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not follow a course when the data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CourseModel model = courses.get(position);
            ViewHolder holder;

            // A recycled cell is reused through the ViewHolder stored in its tag, and a new cell
            // is inflated only when none is passed in.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_course_home_small, null);
                holder = new ViewHolder();
                holder.cover = (ImageView) convertView.findViewById(R.id.riv_course);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.joinNum = (TextView) convertView.findViewById(R.id.tv_join_num);
                holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.recommend = (TextView) convertView.findViewById(R.id.tv_recommend);
                holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageLoader.getInstance().displayImage(model.cover, holder.cover);
            holder.title.setText(model.title);


            // Every visibility and text is set on each bind, so a recycled cell does not keep
            // values from its previous course.
            if (model.joinnum != 0) {
                holder.joinNum.setVisibility(VISIBLE);
                holder.joinNum.setText(model.joinnum + "人参加");
            } else {
                holder.joinNum.setVisibility(INVISIBLE);
            }

            holder.price.setText("￥" + model.xianjia);

            if (!"0".equals(model.xianjia)) {
                holder.price.setText("￥" + model.xianjia);
            } else {
                holder.price.setText("免费");
            }

            if (TextUtils.isEmpty(model.tuijianyu)) {
                holder.recommend.setVisibility(GONE);
            } else {
                holder.recommend.setVisibility(VISIBLE);
                holder.recommend.setText(model.tuijianyu);
            }

            return convertView;
        }

        static class ViewHolder {
            public ImageView cover;
            public TextView title;
            public TextView joinNum;
            public TextView price;
            public TextView recommend;
            public LinearLayout bottomLayout;
        }
    }
}
