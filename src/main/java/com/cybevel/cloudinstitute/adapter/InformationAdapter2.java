/*
 * Shows the user's message notifications in a ListView, one row per InformationData. For each row
 * it picks a grey prefix line and icon from the type and sub-type, marks unread items with a dot,
 * and colours and badges the sender by role. It also shows the content or a fixed mention text, a
 * relative time and the avatar. clear and addAll change the backing list and refresh the list.
 * Rows reuse their views through a holder stored in the view tag.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list held by reference, not a copy, so clear and addAll also change the
     * list the caller passed in.
     */
    private ArrayList<InformationData> informationList;

    public InformationAdapter2(Context context, ArrayList<InformationData> list) {
        this.context = context;
        this.informationList = list;
    }

    public void clear() {
        informationList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and redraws; positions of existing rows stay the same.
     */
    public void addAll(List<InformationData> list) {
        informationList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return informationList.size();
    }

    @Override
    public Object getItem(int position) {
        return getInformation(position);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the underlying ArrayList.
     */
    public InformationData getInformation(int position) {
        return informationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item after clear or addAll reorders the
        // data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InformationHolder mInformationHolder;
        final InformationData informationData = getInformation(position);
        // A new row is inflated once and its child views are cached in a holder stored as the tag;
        // recycled rows read the holder back instead of calling findViewById again. Inflating with
        // a null parent means the root's XML layout params are not applied.
        if (convertView == null) {
            mInformationHolder = new InformationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_informaotion_layout, null);
            mInformationHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_avatar);
            mInformationHolder.rectIcon = (ImageView) convertView.findViewById(R.id.v_rect);
            mInformationHolder.markView = (TextView) convertView.findViewById(R.id.iv_marke);
            mInformationHolder.userNameView = (TextView) convertView.findViewById(R.id.user_name);
            mInformationHolder.createTimeView = (TextView) convertView.findViewById(R.id.create_time);
            mInformationHolder.parseTextView = (TextView) convertView.findViewById(R.id.tv_parse_txt);
            mInformationHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            mInformationHolder.dotView = (ImageView) convertView.findViewById(R.id.iv_dot);
            mInformationHolder.lockView = (ImageView) convertView.findViewById(R.id.imgSuo);
            convertView.setTag(mInformationHolder);
        } else {
            mInformationHolder = (InformationHolder) convertView.getTag();
        }
        String content = informationData.getTitle();
        // The icon is reset on every bind so a recycled row does not keep the icon from its
        // previous item. Types that set no icon keep this one.
        mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_ping);
        // Type 1 gets a "我的问题" prefix with the question icon, type 2 is split further by
        // isDynamic, and types 3 and 4 render the same " 问题" prefix. Any other type leaves the
        // prefix text untouched in this bind.
        switch (informationData.getType()) {
            case 1:
                //问题点击解析
                String temp3 = "<font color=\"#c8c8c8\">" + "我的问题" + " : " + informationData.getTitle() + "</font>";
                mInformationHolder.parseTextView.setText(Html.fromHtml(temp3));
                mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_wen);
                break;
            case 2:
                int isDynamic = informationData.getIsDynamic();
                // Sub-types 0, 2 and 3 all render "我的评论" with the comment icon. Only 1 differs,
                // showing "新动态" with the tipme icon.
                switch (isDynamic) {
                    case 0://主动评论过
                        String temp0 = "<font color=\"#c8c8c8\">" + "我的评论" + " : " + informationData.getTitle() + "</font>";
                        mInformationHolder.parseTextView.setText(Html.fromHtml(temp0));
                        mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_ping);
                        break;
                    case 1:
                        //display New Dynamic
                        String temp1 = "<font color=\"#c8c8c8\">" + "新动态" + " : " + informationData.getTitle() + "</font>";
                        mInformationHolder.parseTextView.setText(Html.fromHtml(temp1));
                        mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_tipme);
                        break;
                    case 2://问题中评论
                        String temp2 = "<font color=\"#c8c8c8\">" + "我的评论" + " : " + informationData.getTitle() + "</font>";
                        mInformationHolder.parseTextView.setText(Html.fromHtml(temp2));
                        mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_ping);
                        break;
                    case 3://动态中评论
                        String temp02 = "<font color=\"#c8c8c8\">" + "我的评论" + " : " + informationData.getTitle() + "</font>";
                        mInformationHolder.parseTextView.setText(Html.fromHtml(temp02));
                        mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_ping);
                        break;
                    default:
                        break;
                }
                break;
            case 3://问题被解析
                String temp4 = "<font color=\"#c8c8c8\">" + " 问题" + " : " + informationData.getTitle() + "</font>";
                mInformationHolder.parseTextView.setText(Html.fromHtml(temp4));
                mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_wen);
                break;
            case 4://问题被解析
                String temp5 = "<font color=\"#c8c8c8\">" + " 问题" + " : " + informationData.getTitle() + "</font>";
                mInformationHolder.parseTextView.setText(Html.fromHtml(temp5));
                mInformationHolder.rectIcon.setBackgroundResource(R.drawable.icon_link_wen);
                break;
            default:
                break;
        }
        // Status 0 shows the dot and 1 hides it. Other values keep whatever visibility the
        // recycled row had.
        switch (informationData.getStatus()) {
            case 0:
                mInformationHolder.dotView.setVisibility(View.VISIBLE);
                break;
            case 1:
                mInformationHolder.dotView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The badge is chosen in priority order: certified teacher, then assistant, then VIP (any
        // value from 1 up), then none. A sender who is both a teacher and a VIP gets only the
        // teacher badge. Each branch resets the name colour, badge background and badge text, so
        // recycled rows do not carry old badges.
        if (informationData.getIsCertifiedTeacher() == 1) {
            mInformationHolder.userNameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            mInformationHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            mInformationHolder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
            mInformationHolder.markView.setText("认证教师");
        } else if (informationData.getIsAssistant() == 1) {
            mInformationHolder.userNameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            mInformationHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            mInformationHolder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
            mInformationHolder.markView.setText("助理教师");
        } else if (informationData.getIsVip() >= 1) {
            mInformationHolder.userNameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            mInformationHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            mInformationHolder.markView.setText("");
        } else {
            mInformationHolder.userNameView.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            mInformationHolder.markView.setBackground(null);
            mInformationHolder.markView.setText("");
        }
        mInformationHolder.userNameView.setText(informationData.getFrom_user_name());
        // This pairs with the "新动态" case above: for a type 2 item with isDynamic 1 the real
        // content is replaced by a fixed mention sentence.
        if (informationData.getType() == 2 && informationData.getIsDynamic() == 1) {
            mInformationHolder.contentView.setText("发布了一条提及你的动态");
        } else {
            mInformationHolder.contentView.setText(informationData.getContent());
        }
        mInformationHolder.createTimeView.setText(StringUtils2.formatRelativeTime(informationData.getCreate_time()));
        // baseUrl is always put in front, so from_user_img is treated as a server-relative path.
        ImageLoader.loadWithDface(context, ApiUrls.baseUrl + informationData.getFrom_user_img(), mInformationHolder.avatarView);
        // The name and the avatar both open the sender's home page with their id as "uid".
        // Listeners are replaced on each bind, so they use this row's current item.
        mInformationHolder.userNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", informationData.getFrom_user_id());
                context.startActivity(intent);
            }
        });
        mInformationHolder.avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", informationData.getFrom_user_id());
                context.startActivity(intent);
            }
        });
        // INVISIBLE keeps the lock icon's space in the layout while hiding it.
        mInformationHolder.lockView.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * Caches a row's child views so getView can rebind without repeated lookups. It is an inner
     * class, so each instance keeps a reference to the adapter.
     */
    public class InformationHolder {
        private TextView userNameView;
        private TextView createTimeView;
        private TextView contentView;
        private TextView parseTextView;
        private ImageView avatarView;
        private ImageView dotView;
        private ImageView rectIcon;
        private TextView  markView;
        private ImageView lockView;
    }
}
