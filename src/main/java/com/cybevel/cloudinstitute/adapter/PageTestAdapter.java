/*
 * Lists PageTest papers with the view holder pattern. Each row shows the name, an optional shop
 * name and a colored "人做过" count. A paper that has not been bought shows a price block and a buy
 * button, and a bought paper shows a status block driven by userDone. The buy button records an
 * analytics event. If the user is logged in, it saves a purchase marker and opens BalanceActivity
 * with the paper in a Bundle; otherwise it shows a toast and opens sign-in. displayMode is fixed
 * at construction, and all row state is set in getView.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageTestAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so
     * caller changes appear after notifyDataSetChanged.
     */
    private List<PageTest> pageTests = new ArrayList<PageTest>();
    private Context context;

    @Override
    public Object getItem(int position) {
        // Returns the same element as getPageTest(position).
        return getPageTest(position);
    }

    //displayMode为1时显示店铺名称
    private int displayMode;

    /**
     * A displayMode of 1 shows the shop name line, and any other value hides it.
     */
    public PageTestAdapter(Context context, List<PageTest> pageTests, int displayMode) {
        this.context = context;
        this.pageTests = pageTests;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return pageTests.size();
    }

    public PageTest getPageTest(int position) {
        return (PageTest) pageTests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            // Because the layout is inflated with a null root, the layout_* attributes of its root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_menu71, null);
            // 获取控件
            holder = new ViewHolder2();
            holder.menuLayout1 = (FrameLayout) convertView.findViewById(R.id.rl_menu1);
            holder.menuLayout0 = (FrameLayout) convertView.findViewById(R.id.rl_menu0);
            holder.integralText = (TextView) convertView.findViewById(R.id.tv_menu0);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_menu1);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_menu2);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_menu21);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_menu_arrow);
            holder.errorText = (TextView) convertView.findViewById(R.id.tv_menu3);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_menu4);
            holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
            // The holder is stored in the view tag, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();

        }
        // 设置控件，找到对应的属性
        final PageTest pageTest = pageTests.get(position);
        // A null item returns the recycled view unchanged, so the row still shows the previous
        // item.
        if (pageTest == null) {
            return convertView;
        }

        // 判断text的值，控制visiable
        holder.nameText.setText(pageTest.getName());
        if (displayMode == 1) {// 为1时显示店铺名称
            holder.shopNameText.setVisibility(View.VISIBLE);
        } else {
            holder.shopNameText.setVisibility(View.GONE);
        }
        // The shop name is set even when its view is hidden, so the view stays in step with the
        // item.
        holder.shopNameText.setText(pageTest.getShopName());
        int currentKey = ResourceUtil.getColor(R.color.text_gold);
        String countStr = "";
        // For a count of 25 the text is "25人做过" and endCurr is 2, so "25" is gold and "人做过" is
        // gray.
        countStr = String.valueOf(pageTest.getPerson_count() + "人做过");
        int endCurr = countStr.indexOf("人");
        SpannableString spannableString2 = new SpannableString(countStr);
        spannableString2.setSpan(new ForegroundColorSpan(currentKey), 0, endCurr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray)), endCurr, countStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.countText.setText(spannableString2);

        // 获取学金币和错题集。
        int isBuy = pageTest.getIsBuy();
        int userDone = pageTest.getUserDone();
        // Only an isBuy of 0 counts as not bought. Any other value takes the bought branch.
        if (isBuy == 0) {// 未购买。显示购买按钮和学金币
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setClickable(true);
            // 加载其他的组件
            holder.menuLayout0.setVisibility(View.VISIBLE);
            holder.menuLayout1.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
            // For 30 coins the text is "学金币:30" and endIn is 3, so "学金币" is gray and ":30", colon
            // included, is gold.
            String integralStr = "学金币:" + String.valueOf(pageTest.getIntegral());
            int endIn = integralStr.indexOf(":");
            SpannableString spannableString = new SpannableString(integralStr);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray)), 0, endIn, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_gold)), endIn, integralStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.integralText.setText(spannableString);
        } else {
            holder.buyButton.setClickable(false);
            holder.buyButton.setVisibility(View.GONE);
            // 显示剩余部分，隐藏学金币
            holder.menuLayout0.setVisibility(View.GONE);
            holder.menuLayout1.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);

            // userDone values 0 to 3 are handled. Any other value leaves the error text, status
            // text and arrow background as the recycled row had them.
            switch (userDone) {
                case 0:// 未做
                    holder.errorText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.arrowImage.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit1));
                    break;
                case 1:// 已做未完成
                    holder.errorText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.arrowImage.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit3));
                    holder.statusText.setText("未做完");
                    break;
                case 2:// 错题
                    // For 3 errors out of 20 the text is "错3/20" and errIndex is 2, so "错3" is red
                    // and "/20" keeps the default color.
                    String errorStr = "错" + pageTest.getErrorCount() + "/" + pageTest.getTotal_num();
                    int errIndex = errorStr.indexOf("/");

                    SpannableString spannableString = new SpannableString(errorStr);
                    spannableString
                            .setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_light_red)), 0, errIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(spannableString);
                    holder.statusText.setVisibility(View.GONE);
                    holder.arrowImage.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit1));
                    break;
                case 3:// 已完成
                    holder.errorText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.arrowImage.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit2));
                    holder.statusText.setText("已做完");
                    break;
            }
        }
        // The listener is replaced on every bind, so the pageTest it holds is this row's item. It
        // is set even when the button is hidden.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_buy:
                        Map<String, String> map = new HashMap<String, String>();
                        // The analytics event records the category saved in preferences, the paper
                        // name and a fixed type label.
                        map.put("category", SpUtil.getString(context, "seletecd_category"));
                        map.put("package", pageTest.getName());
                        map.put("type", "试卷");
                        MobclickAgent.onEvent(context, "action_purchase_test", map);
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            // The purchase marker is saved before BalanceActivity starts.
                            SharedPrefUtils.putString(context, "recharge_amount", "recharge_amount", "试卷购买");
                            Intent intent = new Intent(context, BalanceActivity.class);
                            Bundle bundle = new Bundle();
                            // putSerializable takes a Serializable, so PageTest has to implement
                            // Serializable for this to compile.
                            bundle.putSerializable("pageTest", pageTest);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else {
                            ToastUtil.showToastById(context, R.string.unlogin);
                            ActivityNavigator.startSignInActivity(context);
                        }

                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * 列表项控件
     *
     */
    class ViewHolder2 {
        /**
         * menuLayout0 holds the price block shown for unbought papers, and menuLayout1 holds the
         * status block shown for bought ones.
         */
        private FrameLayout menuLayout0, menuLayout1;
        private TextView integralText;// (学金币)
        private TextView nameText;
        private TextView countText;
        private TextView shopNameText;
        private TextView errorText;
        private TextView statusText;
        private ImageView arrowImage;
        private Button buyButton;
    }

}
