/*
 * Shows user search results in a ListView with two kinds of row: entries with a uid above zero are
 * selectable users, and all others are text-only indicator rows. Views are recycled per kind, with
 * a holder kept in each view's tag. Tapping a user returns it to SearchUserActivity as a UserModel
 * result and closes that screen.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class SearchUserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * This list is read directly on every count and bind, so changes made by the caller need
     * notifyDataSetChanged to show.
     */
    private ArrayList<SearchUserData.AttentionUserBean> dataList;

    public SearchUserAdapter(Context context, ArrayList<SearchUserData.AttentionUserBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they aren't stable across changes to the list.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Having two kinds lets the ListView hand back only a recycled view of the same kind,
        // which is why the tag can be cast by kind below.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A uid above 0 gives kind 0 (user row); zero or a negative uid, e.g. -1, gives kind 1
        // (indicator row).
        if (dataList.get(position).getUid() > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        final SearchUserData.AttentionUserBean data = dataList.get(i);
        if (view == null) {
            switch (type) {
                case 0:
                    // The view is inflated with no parent, so the layout root's own layout
                    // parameters are not applied.
                    view = inflater.inflate(R.layout.item_search_user_content, null);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.item_search_user_indicate, null);
                    break;
            }
        }

        Object holder = null;
        if (view != null) {
            holder = view.getTag();
        }
        // A holder is built only for a freshly inflated view; a recycled view already carries one
        // from an earlier bind of the same kind.
        if (holder == null) {
            switch (type) {
                case 0:
                    holder = new ContentHolder();
                    if (view != null) {
                        ((ContentHolder) holder).contentLayout = (LinearLayout) view.findViewById(R.id.linear_item_search_content);
                        ((ContentHolder) holder).nicknameView = (TextView) view.findViewById(R.id.tv_search_user_nickname);
                        ((ContentHolder) holder).headerView = (ImageView) view.findViewById(R.id.img_search_user_header);
                        view.setTag(holder);
                    }
                    break;
                case 1:
                    holder = new IndicateHolder();
                    if (view != null) {
                        ((IndicateHolder) holder).indicateView = (TextView) view.findViewById(R.id.item_tv_indicate);
                        view.setTag(holder);
                    }
                    break;
            }
        }

        switch (type) {
            case 0:
                if (data != null) {
                    String avatar = data.getAvatar();
                    if (!StringUtils2.isBlank(avatar)) {
                        if (StringUtils2.isLocalApiPath(avatar)) {
                            avatar = ApiUrls.baseUrl + avatar;
                        }
                        // With an empty avatar no image is loaded and the header is cleared instead.
                        ImageLoader.loadWithDface(context, avatar, ((ContentHolder) holder).headerView);
                    } else {
                        ((ContentHolder) holder).headerView.setImageDrawable(null);
                    }

                    String name = data.getName();
                    // A blank name leaves the nickname as it was.
                    if (!StringUtils2.isBlank(name)) {
                        ((ContentHolder) holder).nicknameView.setText(name);
                    }

                    // Kind 0 only holds uids above 0, so every user row gets a listener. It is
                    // replaced on each bind, so it points at the current entry.
                    if (data.getUid() > 0) {
                        ((ContentHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String userName = data.getName();
                                // The uid is passed as a string, e.g. 42 becomes "42".
                                String uid = data.getUid() + "";
                                UserModel userData = new UserModel(userName, uid);

                                // The context must be the SearchUserActivity that started the
                                // search. The result goes back to its caller under the "data"
                                // extra, and then the screen closes.
                                Intent intent = new Intent();
                                intent.putExtra("data", userData);
                                ((SearchUserActivity) context).setResult(Activity.RESULT_OK, intent);
                                ((SearchUserActivity) context).finish();
                            }
                        });
                    }
                }

                break;
            case 1:
                if (data != null) {
                    String indicateString = data.getName();
                    // Indicator rows show the entry's name as their text; a blank name leaves the
                    // old text.
                    if (!StringUtils2.isBlank(indicateString)) {
                        ((IndicateHolder) holder).indicateView.setText(indicateString);
                    }
                }
                break;
        }

        return view;
    }

    /**
     * Holds the user row's views, which are found once per inflated view.
     */
    private static class ContentHolder {
        LinearLayout contentLayout;
        ImageView headerView;
        TextView nicknameView;
    }

    private static class IndicateHolder {
        TextView indicateView;
    }
}
