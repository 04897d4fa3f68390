/*
 * Shows the screen that follows a successful purchase and decides, from whichever purchased item
 * arrived in the intent extras, what the action button says and what it does. onCreate fills the
 * item fields from the extras, then runs a chain of checks in which each later non-null item
 * overwrites itemId, itemTitle, actionText and jumpType, so the last match wins. initViews renders
 * from those fields, and onClick switches on jumpType. Meanwhile EventBus events and broadcasts
 * tell other screens to refresh, and a share-data request can replace shareBean and show a dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPaySuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.PaySuccessDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class PaymentSuecssltActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private ImageView backView;
    private TextView examNameView;
    private ImageView resultImage;
    private TextView orderNameView;
    private TextView titleView;
    private Button actionButton;
    private ShareBean shareBean;
    private ShareModel shareModel;
    private PackageData packageData;
    private PackagePageList packagePageList;
    private PageTest pageTest;
    private BookData bookData;
    private OrderBean orderBean;
    private CoursePageList coursePageList;
    private OrderData.OrderEntity orderEntity;
    private GoodsItemBean.Goods goodsItem;
    /**
     * Selects the action button's behaviour in onClick: 0 closes the page, 1 opens the question
     * page, 2 broadcasts an exam-point refresh, 4 plays the course video, 5 handles a handouts
     * order and 6 refreshes goods details. It stays 0 when no item extra matched, so the button
     * then only closes the page.
     */
    private int jumpType;
    private String itemId;
    private String itemTitle;
    private String orderId;
    private String groupName;
    private String isHandouts;
    private Base baseData;

    /**
     * Default button label; each item branch in onCreate may overwrite it, and the packagePageList
     * branch leaves whatever value an earlier branch set.
     */
    private String actionText = "即刻学习";
    /**
     * Prefix of the link opened when the result image is tapped; the current user id is appended
     * as the uid query parameter.
     */
    private String shareUrlBase = "";
    private String emptyText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // Must run before the branch chain below, because every branch tests fields that this call
        // fills.
        readIntentExtras();
        EventBus.getDefault().post(new AnyEventType(6000));
        // The branches run in a fixed order and are not exclusive. For example, if both
        // packageData and pageTest are present, the pageTest branch runs second and leaves
        // jumpType 1 with its label.
        if (packageData != null) {
            itemId = String.valueOf(packageData.getPackageInfo().getId());
            itemTitle = packageData.getPackageInfo().getTitle();
            actionText = "即刻学习";
            jumpType = 0;
        }
        if (pageTest != null) {
            itemId = String.valueOf(pageTest.getId());
            itemTitle = pageTest.getName();
            actionText = "马上答题";
            jumpType = 1;
        }
        // This branch sets jumpType 0 but does not touch actionText, so the label comes from an
        // earlier branch or the default.
        if (packagePageList != null) {
            itemId = String.valueOf(packagePageList.getId());
            itemTitle = packagePageList.getTitle();
            jumpType = 0;
        }
        // 课本
        if (bookData != null) {
            itemId = String.valueOf(bookData.getId());
            itemTitle = bookData.getBook_name();
            jumpType = 2;
            actionText = "即刻学习";
        }
        if (coursePageList != null) {
            itemId = String.valueOf(coursePageList.getCourse_id());
            itemTitle = coursePageList.getCourseTitle();
            actionText = "观看视频";
            jumpType = 4;
        }
        // Handouts order: all three strings must be non-blank. orderId becomes itemId, which
        // postVideoListUpdate later uses.
        if (!StringUtils2.isBlank(orderId) && !StringUtils2.isBlank(groupName)
                && !StringUtils2.isBlank(isHandouts)) {
            itemId = String.valueOf(orderId);
            itemTitle = groupName;
            jumpType = 5;
            actionText = "完成";
        }
        // Checked last, so a goods item overrides every earlier branch and ends with jumpType 6.
        if (goodsItem != null) {
            itemId = String.valueOf(goodsItem.getId());
            itemTitle = goodsItem.getTitle();
            jumpType = 6;
            actionText = "确认";
        }
        if (packageData == null && pageTest == null && packagePageList == null && bookData != null &&
                coursePageList != null && orderEntity != null && goodsItem == null && orderBean == null) {
            finish();
        }
        // shareBean has not been assigned yet at this point; showShareDialog later swaps in the
        // fetched bean through resetShareBean.
        shareModel = new ShareModel(this, shareBean);
        // Must come after the branch chain, since the title and button label read jumpType and
        // actionText.
        initViews();
        //更新视频列表
        postVideoListUpdate();
        requestShareData();
        ExamPaySuccessEvent examPaySuccessEvent = new ExamPaySuccessEvent();
        EventBus.getDefault().post(examPaySuccessEvent);
        // The extra defaults to 0 when absent, and 0 posts nothing. A positive id updates that one
        // timeline item, and any negative value refreshes the web view instead.
        int timelineId = getIntent().getIntExtra("timeline_id", 0);
        if (timelineId != 0) {
            if (timelineId > 0) {
                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                event.timelineBean = new TimelineDataBean.TimelineBean();
                event.timelineBean.setId(timelineId);
                EventBus.getDefault().post(event);
            } else {
                WebViewRefreshEvent event = new WebViewRefreshEvent();
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Each extra is read by key and cast to its expected type. Bundle.get returns null for a
     * missing key, so absent extras leave their fields null, and a value of another type throws
     * ClassCastException.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                baseData = (Base) extras.get("base");
                UpgradeDialogHelper.showUpgradeDialog(this, baseData);
                packageData = (PackageData) extras.get("PackageData");
                orderBean = (OrderBean) extras.get("OrderBean");
                pageTest = (PageTest) extras.get("pageTest");
                packagePageList = (PackagePageList) extras.get("PackagePageList");
                bookData = (BookData) extras.get("BookData");
                goodsItem = (GoodsItemBean.Goods) extras.get("goodsBean");
                coursePageList = (CoursePageList) extras.get("CoursePageList");
                orderId = (String) extras.get("orderId");
                groupName = (String) extras.get("group_name");
                isHandouts = (String) extras.get("is_handouts");
                orderEntity = (OrderData.OrderEntity) extras.get("orderData");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes other screens in one of two ways. A numeric itemId such as "123" posts an item
     * update for 123 and broadcasts it as packageId. A blank or non-numeric itemId, including when
     * no item matched, posts two general refresh events instead.
     */
    private void postVideoListUpdate() {
        // These checks must pass before Integer.valueOf runs, so the conversion only sees a
        // non-blank string of digits.
        if (!StringUtils2.isBlank(itemId) && StringUtils2.isDigits(itemId) && StringUtils2.isInteger(itemId)) {
            EventBus.getDefault().post(new UpdateOverYearsItemEvnet(Integer.valueOf(itemId)));
            Intent intent = new Intent("INTENT_ACTION_UPDATA_VIDEO_LIST");
            intent.putExtra("packageId", itemId);
            sendBroadcast(intent);
        } else {
            EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
            EventBus.getDefault().post(new VideoListRefreshEvent());
        }
    }

    /**
     * Finds and fills the result views. It must run after setContentView and after jumpType and
     * actionText are final.
     */
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rootview);
        backView = (ImageView) findViewById(R.id.login1_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        if (jumpType == 0) {
            titleView.setText("解锁考点");
        }
        actionButton = (Button) findViewById(R.id.btn_seek_buy);
        actionButton.setOnClickListener(this);
        // When an orderEntity is present, the label is always the fixed finish text, whatever
        // actionText was set to.
        if (orderEntity != null) {
            actionButton.setText("完成");
        } else {
            actionButton.setText(actionText);
        }
        examNameView = (TextView) findViewById(R.id.tv_exam_name);
        examNameView.setText("购买成功");
        resultImage = (ImageView) findViewById(R.id.pic_result);
        resultImage.setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_pay)).setBackground(ResourceUtil.getDrawable(R.drawable.icon_ye));
        orderNameView = (TextView) findViewById(R.id.tv_order_name);
        // Sources are tried in priority order: orderBean, orderEntity, goodsItem, then groupName.
        // The view is hidden right after, so this text is set but not shown.
        if (orderBean != null) {
            orderNameView.setText("产品名称: " + orderBean.getProductName());
        } else if (orderEntity != null) {
            orderNameView.setText("产品名称: " + orderEntity.getDetailName());
        } else if (goodsItem != null) {
            orderNameView.setText("产品名称: " + goodsItem.getTitle());
        } else {
            orderNameView.setText("产品名称: " + groupName);
        }
        orderNameView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_seek_buy:
                // Each jumpType branch runs first. The address check below then runs after every
                // branch, including those that already started another screen or called finish.
                switch (jumpType) {
                    case 0:
                        closePage();
                        break;
                    case 1:
                        startReadingQuestions();
                        break;
                    case 2:
                        sendExamPointBroadcast();
                        break;
                    case 4:
                        //跳转视频
                        startCourseVideo();
                        break;
                    case 5:
                        mContext.sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));
                        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                        finish();
                        break;
                    case 6:
                        //更新商品详情页面
                        EventBus.getDefault().post(new UpdateGoodsDetailEvent());
                        finish();
                        break;
                    default:
                        break;
                }
                // Only an orderEntity whose isHandouts extra equals "1" leads to the address
                // screen, which receives the order id and name. Every other case just closes the
                // page.
                if (orderEntity != null && "1".equals(isHandouts)) {
                    //跳转到选择地址页面
                    Intent intentAddress = new Intent(mContext, SelectAddress.class);
                    intentAddress.putExtra("orderId", orderEntity.getId());
                    intentAddress.putExtra("group_name", orderEntity.getDetailName());
                    startActivity(intentAddress);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.login1_back:
                finish();
                break;
            case R.id.pic_result:
                // Builds the share link from shareUrlBase plus the logged-in user's id, then opens
                // it in the common web view.
                String url = shareUrlBase + "?uid=" + BaseApplication.getInstance().getUserId();
                CommonWebViewActivity.start(PaymentSuecssltActivity.this.mContext, "", "分享有奖",
                        url);
                break;
            case R.id.btn_update_vip:
                //VIP
                int userId = BaseApplication.getInstance().getUserId();
                int categoryId = BaseApplication.getInstance().getCategoryId();
                String url1 = ApiUrls.baseUrl + ApiUrls
                        .groupBuyingVipIntroUrl + "?uid=" + userId + "&category_id=" + categoryId;
                CommonWebViewActivity.start(PaymentSuecssltActivity.this.mContext,
                        "VIP购买页", "VIP特权说明", url1);
            default:
                break;
        }
    }

    /**
     * jumpType 4 is set only in the coursePageList branch, and later branches replace it, so
     * coursePageList is non-null whenever this runs.
     */
    private void startCourseVideo() {
        Intent intent = new Intent(mContext, IjkVideoActicity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", String.valueOf(coursePageList.getCourse_id()));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * 发送刷新考点页面的广播
     */
    private void sendExamPointBroadcast() {
        Intent intent = new Intent("UPDATA_EXAMPOINT_INDEX");
        mContext.sendBroadcast(intent);
        finish();
    }

    /**
     * 跳到跳转到试题详情页
     */
    private void startReadingQuestions() {
        // jumpType 1 comes only from the pageTest branch, so pageTest is non-null here; its id is
        // passed to the question page as a string.
        Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
        intent.putExtra("testpaperId", String.valueOf(pageTest.getId()));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
    }

    private void closePage() {
        finish();
    }

    /**
     * 请求分享数据
     */
    private void requestShareData() {
        // Requests share configuration with the type parameter fixed to "4". The result arrives
        // asynchronously through the listener below.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "4");
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                handleShareBean((ShareBean) response);
            }

            public void handleShareBean(ShareBean shareBean) {
                // The response can arrive after the activity has closed, so the dialog is shown
                // only while the context is still alive.
                if (ContextUtil.isContextAlive(PaymentSuecssltActivity.this)) {
                    showShareDialog(shareBean);
                }
            }

            // Errors are ignored: shareBean keeps its previous value and no dialog appears.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });
    }

    /**
     * 显示分享dialog
     *
     * @param shareBean
     */
    private void showShareDialog(ShareBean shareBean) {
        // Only a response code of 1 stores the bean and shows the dialog. Any exception while
        // building or showing the dialog is caught and printed, so the screen stays open.
        if (shareBean.getCode() == 1) {
            try {
                this.shareBean = shareBean;
                shareModel.resetShareBean(this.shareBean);
                new PaySuccessDialog(mContext, shareBean).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
