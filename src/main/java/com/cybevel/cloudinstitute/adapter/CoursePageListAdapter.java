/*
 * Binds course entries into reusable list rows that show a title, a cover image, a points price
 * and an action button whose label, colours and click target depend on getBuyStatus. getView
 * inflates a row only when no recycled view is supplied, keeps its child views in a
 * VideoViewHolder stored as the view tag, and rebinds every field on each call. On a status 0 row,
 * a logged-in user's click writes a purchase marker and opens VideoBalanceActivity with the whole
 * course. Any other status opens IjkVideoActicity with only the course id. A logged-out user gets
 * a toast and the sign-in screen instead.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.ui.activity.IjkVideoActicity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课程页面列表适配器
 */

public class CoursePageListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, held by reference, so the
     * caller's changes to it appear here. A null list makes getCount throw.
     */
    private List<CoursePageList> courseList = new ArrayList<>();
    private Context context;

    public CoursePageListAdapter(Context context, List<CoursePageList> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoViewHolder videoViewHolder;
        // ListView passes a previously returned row for reuse; only a null view costs an inflation
        // and five findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_video_list_item, null);
            videoViewHolder = new VideoViewHolder();
            videoViewHolder.titleView = (TextView) view.findViewById(R.id.tv_book_name);
            videoViewHolder.priceView = (TextView) view.findViewById(R.id.tv_video_pirce);
            videoViewHolder.descView = (TextView) view.findViewById(R.id.tv_video_desc);
            videoViewHolder.buyButton = (Button) view.findViewById(R.id.bt_buy);
            videoViewHolder.coverImage = (ImageView) view.findViewById(R.id.iv_book_image);
            view.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideoViewHolder) view.getTag();
        }

        // The course is final so the click listener below can capture it.
        final CoursePageList course = courseList.get(i);
        if (course != null) {
            // The integral value is shown as a bare number; for example 30 becomes the text "30".
            String priceStr = String.valueOf(course.getIntegral());
            videoViewHolder.priceView.setText(priceStr);

            videoViewHolder.titleView.setText(course.getCourseTitle());
            // getCourseImage is a relative path that is appended to ApiUrls.baseUrl;
            // R.drawable.video is the placeholder for the load.
            String cover = ApiUrls.baseUrl + course.getCourseImage();
            ImageLoader.load(context, cover, videoViewHolder.coverImage, R.drawable.video);
            // Status 0 (not bought) shows the description and price and styles the button blue
            // with the buy label. Statuses 1 and 2 hide both and use the grey style with two
            // different watch labels.
            if (course.getBuyStatus() == 0) {
                videoViewHolder.descView.setVisibility(View.VISIBLE);
                videoViewHolder.priceView.setVisibility(View.VISIBLE);
                videoViewHolder.buyButton.setText("购买");
                videoViewHolder.buyButton.setTextColor(ResourceUtil.getColor(R.color.y_bg_main_blue));
                videoViewHolder.buyButton.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_video_blue1));
            } else if (course.getBuyStatus() == 1) {
                videoViewHolder.descView.setVisibility(View.GONE);
                videoViewHolder.priceView.setVisibility(View.GONE);
                videoViewHolder.buyButton.setText("立即观看");
                videoViewHolder.buyButton.setTextColor(ResourceUtil.getColor(R.color.c_grey_14));
                videoViewHolder.buyButton.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_video_gray));
            } else if (course.getBuyStatus() == 2) {
                videoViewHolder.descView.setVisibility(View.GONE);
                videoViewHolder.priceView.setVisibility(View.GONE);
                videoViewHolder.buyButton.setText("免费观看");
                videoViewHolder.buyButton.setTextColor(ResourceUtil.getColor(R.color.c_grey_14));
                videoViewHolder.buyButton.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_video_gray));
            }

            // A new listener is set on every bind, so a recycled row always acts on the course it
            // currently shows rather than on an earlier one.
            videoViewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.bt_buy:
                            // Only status 0 leads to payment; 1, 2 and any other value fall
                            // through to the player branch.
                            if (course.getBuyStatus() == 0) {
                                if (BaseApplication.getInstance().isLoggedIn()) {
                                    // Writes the purchase-type text under a preference file and
                                    // key that are both named recharge_amount before the balance
                                    // screen is opened.
                                    SharedPrefUtils.putString(context, "recharge_amount", "recharge_amount", "视频购买");
                                    Intent payIntent = new Intent(context, VideoBalanceActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The whole course object is passed, so CoursePageList must be
                                    // Serializable for putSerializable to accept it.
                                    bundle.putSerializable("CoursePageList", course);
                                    payIntent.putExtras(bundle);
                                    context.startActivity(payIntent);
                                } else {
                                    ToastUtil.showToastById(context, R.string.unlogin);
                                    ActivityNavigator.startSignInActivity(context);
                                }
                            } else {
                                if (BaseApplication.getInstance().isLoggedIn()) {
                                    Intent ijkIntent = new Intent(context, IjkVideoActicity.class);
                                    Bundle videoBundle = new Bundle();
                                    // Only the id goes to the player, as a string; for example 42
                                    // is sent as "42".
                                    videoBundle.putString("courseId", String.valueOf(course.getCourse_id()));
                                    ijkIntent.putExtras(videoBundle);
                                    context.startActivity(ijkIntent);
                                } else {
                                    ToastUtil.showToastById(context, R.string.unlogin);
                                    ActivityNavigator.startSignInActivity(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
        return view;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips findViewById.
     */
    class VideoViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView descView;
        private Button buyButton;
        private ImageView coverImage;
    }
}
