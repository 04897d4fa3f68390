/*
 * Shows the avatars of users who liked a timeline item through a plain BaseAdapter. Tapping an
 * avatar first reports an analytics event and then opens that user's home screen.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LikeUserAdapter extends BaseAdapter {
    private Context context;
    private List<TimelineLikeUserBean> list;

    public LikeUserAdapter(Context context, List<TimelineLikeUserBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.timeline_like_item, null);

        final TimelineLikeUserBean user = list.get(position);
        RoundedImageView ivLikeUser = (RoundedImageView) itemView.findViewById(R.id.iv_like_user);
        String imgUrl = user.getAvatar();
        // Only values that start with /api and not with http get the base URL; for example
        // /api/a.png becomes the base URL followed by /api/a.png. Other values are loaded as
        // given, and a null avatar throws here.
        if (!imgUrl.startsWith("http") && imgUrl.startsWith("/api")) {
            imgUrl = ApiUrls.baseUrl + imgUrl;
        }
        ImageLoader.loadWithDface(context, imgUrl, ivLikeUser);

        ivLikeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before the activity starts, and the user id travels as the
                // uid extra.
                SettingsTracker.reportEvent("bkt_community_dynamic_details_likeheadportrait_click");
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", user.getUserId());
                context.startActivity(intent);
            }
        });
        return itemView;
    }
}
