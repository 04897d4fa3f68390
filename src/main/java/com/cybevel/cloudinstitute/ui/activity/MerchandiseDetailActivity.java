/*
 * Shows one goods item as a detail screen: a header with the seller, prices, images and
 * description, a paged comment list under it, and a bottom bar whose pay button follows the goods
 * status and the viewer's order status. onCreate registers with EventBus, reads goods_id from the
 * intent, builds the views and models, then requests the goods item and the first comment page.
 * The two models report back through the getGoodsItem and getGoodsMsg callbacks that this activity
 * implements. pageIndex, isLastPage and commentList are shared by the refresh listeners and those
 * callbacks. Comments are posted straight through HttpClient, either to the goods owner or as a
 * reply to a tapped comment held in replyTarget.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.databinding.AskReplyBindingBase;
import com.cybevel.cloudinstitute.databinding.MerchandiseDetailBinding;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.model.GoodsItemModel;
import com.cybevel.cloudinstitute.model.GoodsMsgItemModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for comment taps, both model callbacks, the share button and
 * pull-to-refresh, so every asynchronous result lands back in this class and updates the shared
 * fields.
 */
public class MerchandiseDetailActivity extends DataBindingBaseActivity<AskReplyBindingBase> implements CommentAdapter.OnCommentItemClickListener,GoodsItemModel.GoodsItemInterface,GoodsMsgItemModel.GetGoodsMsgInterface,TitleBar.OnShareButtonListener,PullToRefreshBase.OnRefreshListener<ListView>{

    /**
     * Created in initModels and never replaced; every request passes this activity as the callback
     * target.
     */
    private GoodsItemModel goodsItemModel;
    private GoodsMsgItemModel goodsMsgModel;
    /**
     * Inflated once without a parent in initViews, filled by showGoodsItem and attached as the
     * list header on the first goods result.
     */
    private MerchandiseDetailBinding headerBinding;
    /**
     * Starts as the goods_id intent extra; submitComment overwrites it with the reply target's
     * goods id when replying, and later loads use that value.
     */
    private String goodsId;
    private ListView listView;
    private CommentAdapter adapter;
    /**
     * Comment being replied to; null means a new comment to the goods owner. Set by
     * onCommentClick, cleared by the message button and after a successful post.
     */
    private TimelineUpdatingCommentBean.AskMsgPageBean.ListBean replyTarget;
    /**
     * Last goods result, null until getGoodsItemSuceed runs; the pay, submit, share and
     * comment-click paths all read it.
     */
    private GoodsItemBean goodsItem;
    private TitleBar titleBar8;
    /**
     * One-based page of comments last requested; page 1 makes showComments replace the list
     * instead of appending.
     */
    private int pageIndex = 1;
    private boolean isLastPage = false;
    /**
     * The adapter is built over this same list, so in-place clear and addAll followed by
     * notifyDataSetChanged is how the list view is updated.
     */
    private ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentList = new ArrayList<>();
    /**
     * Becomes 1 only for order status 1; together with canBuy it sends the pay button to the order
     * detail screen.
     */
    private int pendingShipment = 0;
    /**
     * When false the pay button opens BalanceMerchandiseActivity; only the order-status-1 branch
     * sets it true.
     */
    private boolean canBuy = false;

    private boolean loading = false;
    private boolean submitting = false;

    @Override
    protected int getActivityName() {
        return R.layout.activity_merchandise_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMainThread receive UpdateGoodsDetailEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // goodsId must be read before loadGoodsItem uses it, and initModels must run before
        // loadGoodsItem calls the models.
        parseIntent();
        initViews();
        initModels();
        loadGoodsItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void parseIntent() {
        // A missing extra leaves goodsId null, and it is passed on unchanged to both models.
        goodsId = getIntent().getStringExtra("goods_id");
    }
    private void initModels() {
        goodsItemModel = new GoodsItemModel();
        goodsMsgModel = new GoodsMsgItemModel();
    }
    private void loadGoodsItem() {
        // The goods request and the comment request run independently; each callback updates only
        // its own part of the screen.
        goodsItemModel.getGoodsItem(goodsId,this);
        loadGoodsMsg(pageIndex);
    }
    private void initViews() {
        // Header and adapter attach to the inner ListView of the pull-to-refresh widget.
        listView = binding.refreshListView.getRefreshableView();
        binding.refreshListView.setOnRefreshListener(this);
        // These buttons are routed to this activity's onClick, which calls super.onClick first.
        binding.btnSubmit.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.btnMessage.setOnClickListener(this);
        //设置标题样式
        titleBar8 = getTitleBar();
        // The share button is hidden, yet its listener is still set, so shareGoods only runs if
        // something shows it again.
        titleBar8.getShareButton().setVisibility(View.GONE);
        titleBar8.setOnShareButtonListener(this);
        // The null check keeps one header instance across reloads, matching the single
        // addHeaderView in showGoodsItem.
        if (headerBinding == null)
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
        // The empty layout covers the screen in its loading state until the goods result hides it
        // or a failure switches it to the error state.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // A retry requests the goods item again and reloads comments at the current
                // pageIndex.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                goodsItemModel.getGoodsItem(goodsId,MerchandiseDetailActivity.this);
                loadGoodsMsg(pageIndex);
            }
        });
        // The input bar is visible only while the soft keyboard is up.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                binding.inputLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide() {
                binding.inputLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Can run more than once, since the update event reloads the goods, so the image container is
     * cleared and the header is added only once.
     */
    private void showGoodsItem(final GoodsItemBean bean) {
        int userId = BaseApplication.getInstance().getUserId();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int imageWidth = (width)/3;

        // Avatar and image paths from the server are relative and get ApiUrls.baseUrl prepended.
        ImageLoader.loadWithDface(this, ApiUrls.baseUrl+bean.getGoods().getSeller_avatar(),headerBinding.sellerAvatar);
        // A sold count of 0 hides the label; otherwise it reads, for example, 已售12.
        if(bean.getGoods().getSold_quantity() == 0){
            headerBinding.soldQuantity.setVisibility(View.GONE);
        }else{
            headerBinding.soldQuantity.setVisibility(View.VISIBLE);
            headerBinding.soldQuantity.setText("已售"+bean.getGoods().getSold_quantity());
        }
        headerBinding.goodsTitle.setText(bean.getGoods().getTitle());
        // An original price of 0 hides the struck-through price.
        if(bean.getGoods().getOrig_price() == 0){
            headerBinding.origPrice.setVisibility(View.GONE);
        }else{
            headerBinding.origPrice.setVisibility(View.VISIBLE);
            headerBinding.origPrice.setText("￥"+String.valueOf(bean.getGoods().getOrig_price()));
        }
        headerBinding.salePrice.setText(String.valueOf(bean.getGoods().getSale_price()));
        headerBinding.origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        headerBinding.sellerName.setText(bean.getGoods().getSeller_name());
        headerBinding.goodsDetail.descText.setText(bean.getGoods().getDesc());
        // An is_del value of 1 (deleted) replaces the bottom bar and the comment list with the
        // off-shelf panel.
        if(bean.getGoods().getIs_del() == 1){
            binding.bottomLayout.setVisibility(View.GONE);
            binding.offShelfLayout.setVisibility(View.VISIBLE);
            binding.refreshListView.setVisibility(View.GONE);
            binding.offShelfText.setText("商品已下架");
        }

        int status = bean.getGoods().getStatus();
        // A getHasBuy of 0 picks the button by goods status; any other value picks it by order
        // status.
        if(bean.getHasBuy() == 0){
            // Statuses 0 and 3 disable the button; status values outside 0 to 5 leave it as laid
            // out.
            switch (status){
                case 0:
                case 3:
                    binding.btnPay.setText("已下架");
                    binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
                    binding.btnPay.setClickable(false);
                    break;
                case 1:
                    // The owner sees a disabled label, other users a clickable buy button, judged
                    // by comparing the logged-in user id with the goods user id.
                    if(userId == bean.getGoods().getUser_id()){
                        binding.btnPay.setText("已上架");
                        binding.btnPay.setClickable(false);
                        binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
                    }else{
                        binding.btnPay.setText("购买");
                        canBuy = false;
                        binding.btnPay.setBackgroundResource(R.drawable.shape_big_blue_white);
                        binding.btnPay.setClickable(true);
                    }
                    break;
                case 2:
                    if(userId == bean.getGoods().getUser_id()){
                        binding.btnPay.setText("已上架");
                        binding.btnPay.setClickable(false);
                        binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
                    }else{
                        binding.btnPay.setText("购买");
                        canBuy = false;
                        binding.btnPay.setBackgroundResource(R.drawable.shape_big_blue_white);
                        binding.btnPay.setClickable(true);
                    }
                    // status 2 continues into the review state below
                case 4:
                    binding.btnPay.setText("审核中");
                    binding.btnPay.setClickable(false);
                    binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
                    binding.btnMessage.setVisibility(View.GONE);
                    break;
                case 5:
                    binding.btnPay.setText("不通过");
                    binding.btnPay.setClickable(false);
                    binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
                    binding.btnMessage.setVisibility(View.GONE);
                    break;
            }
        }else if(bean.getOrder_status() == 1){
            binding.btnPay.setText("待发货");
            pendingShipment = 1;
            canBuy = true;
            binding.btnPay.setBackgroundResource(R.drawable.shape_big_blue_white);
            binding.btnPay.setClickable(true);
        }else if(bean.getOrder_status() == 2){
            binding.btnPay.setText("已发货");
            binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
            binding.btnPay.setClickable(false);
        }else if(bean.getOrder_status() == 3){
            binding.btnPay.setText("已完成");
            binding.btnPay.setBackgroundResource(R.drawable.bg_button_normal8);
            binding.btnPay.setClickable(false);
        }



        // Cleared first so a reload does not duplicate the images.
        headerBinding.goodsDetail.imageContainer.removeAllViews();
        // img_ids is comma-separated; for example "a.jpg,b.jpg" yields two full-width image views,
        // one per entry.
        String[] imgIds = bean.getGoods().getImg_ids().split(",");
        for(final String imageId : imgIds){
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            ImageLoader.load(this, ApiUrls.baseUrl+imageId,imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerBinding.goodsDetail.imageContainer.addView(imageView,params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets the raw image id, not the baseUrl-prefixed address used for
                    // loading.
                    PreviewLauncher.showSingleImageInActivity(MerchandiseDetailActivity.this, imageId, imageView);
                }
            });
        }
        // Setting a listener makes the header root clickable, so taps on it are consumed there and
        // do nothing.
        headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The header is added to the list the first time goods data is shown.
        if (listView.getHeaderViewsCount() == 0)
            listView.addHeaderView(headerBinding.getRoot());
    }

    @Override
    public void getGoodsItemSuceed(GoodsItemBean bean) {
        // The goods bean is stored before showGoodsItem so later clicks and posts can read it.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        this.goodsItem = bean;
        showGoodsItem(bean);
    }

    @Override
    public void getGoodsItemFail(GoodsItemBean bean) {
        // The error state shows the reset action, whose listener retries both requests.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            // Back button on the shared title bar layout.
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_message:
                binding.inputLayout.setVisibility(View.VISIBLE);
                // Clearing the reply target makes the next post a new comment to the goods owner.
                replyTarget = null;
                ScreenUtils.setKeyboardVisible(activity, binding.commentInput, true);
                break;
            case R.id.btn_pay:
                // With canBuy true but pendingShipment not 1, the tap does nothing.
                if(!canBuy){
                    intent = new Intent (MerchandiseDetailActivity.this,BalanceMerchandiseActivity.class);
                    intent.putExtra("goods_id",goodsId);
                    startActivity(intent);
                }else{
                    if(pendingShipment == 1){
                        intent = new Intent (MerchandiseDetailActivity.this,GoodsOrderDetailActivity.class);
                        intent.putExtra("order_id",goodsItem.getOrder_id());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_submit:
                // Posting needs a logged-in user; otherwise the sign-in screen opens and the text
                // stays in the input.
                if(BaseApplication.getInstance().isLoggedIn()){
                    submitComment();
                }else{
                    ActivityNavigator.startSignInActivity(activity);
                }
                break;
        }
    }

    private void loadGoodsMsg(int pageIndex) {
        // The page is passed explicitly; callers keep the pageIndex field in step because the
        // callbacks read the field.
        goodsMsgModel.getGoodsMsg(goodsId, pageIndex, this);
    }

    protected void showComments(TimelineUpdatingCommentBean bean) {
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentTempList = bean.getData().getList();
        // A null list returns before the list or refresh indicators are touched.
        if(commentTempList == null || commentTempList.size() < 0){
            return;
        }
        // Page 1 replaces the list; later pages append, so page 2 with 10 items grows a 10-item
        // list to 20.
        if(pageIndex == 1){
            commentList.clear();
        }
        commentList.addAll(commentTempList);
        // The adapter exists here because getGoodsMsgSucced creates it before calling this.
        adapter.notifyDataSetChanged();
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void getGoodsMsgSucced(TimelineUpdatingCommentBean bean) {
        binding.refreshListView.setVisibility(View.VISIBLE);
        binding.refreshListView.onPullUpRefreshComplete();
        binding.refreshListView.onPullDownRefreshComplete();
        if (headerBinding == null)
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
        // The total row count from the server is shown as text, not the count loaded so far.
        headerBinding.commentCount.setText(""+bean.getData().getTotalRow());
        headerBinding.commentEmptyLayout.setVisibility(View.GONE);
        // On page 1 the adapter is created once and set again, with comment type 9 and this
        // activity as tap listener.
        if(pageIndex == 1){
            if (adapter == null) {
                adapter = new CommentAdapter(activity, commentList, R.layout.activity_timeline_detail_item);
            }
            adapter.setCommentType(9);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        }
        // Stored before showComments so the next pull-up knows whether another page exists.
        isLastPage = bean.getData().isLastPage();
        showComments(bean);
    }

    @Override
    public void getGoodsMsgFaild(TimelineUpdatingCommentBean bean) {
        binding.refreshListView.onPullUpRefreshComplete();
        binding.refreshListView.onPullDownRefreshComplete();
        // Creating the adapter even on failure gives the list a usable adapter over the current
        // commentList.
        if (adapter == null) {
            adapter = new CommentAdapter(activity, commentList, R.layout.activity_timeline_detail_item);
            adapter.setCommentType(9);
            adapter.setListener(this);
        }
        listView.setAdapter(adapter);
        // A null result is shown as the no-data state inside the header rather than as a network
        // error.
        if (bean == null) {
            headerBinding.commentEmptyLayout.setVisibility(View.VISIBLE);
            headerBinding.commentEmptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            headerBinding.commentEmptyLayout.setIconVisibility(View.GONE);
            View llContentView = headerBinding.commentEmptyLayout.getLLContentView();
            ((View) llContentView.getParent()).setBackgroundColor(Color.WHITE);
            // The message is moved from the parent's centre to the horizontal centre 76 dp from
            // the top; adding CENTER_IN_PARENT with 0 removes that rule.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContentView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            layoutParams.topMargin = ScreenUtils.dpToPx(76.0F);
            llContentView.requestLayout();
        }
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down refresh resets pageIndex to 1 and requests the first page again.
        pageIndex = 1;
        // The header and goods data are not reloaded here, only comments.
        loadGoodsMsg(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // On the last page nothing is requested; otherwise, for example, page 2 becomes 3 and page
        // 3 is requested.
        if(!isLastPage) {
            pageIndex++;
            loadGoodsMsg(pageIndex);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        String content = binding.commentInput.getText().toString();
        // Text of only whitespace counts as empty and is rejected with a toast.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showCustomToast(activity, "回复内容不能为空");
            return;
        }
        int replyToUserId = 0;
        if (replyTarget != null) {
            // Replying switches goodsId to the target comment's goods id, converted to text by
            // concatenation.
            goodsId = replyTarget.getGoods_id()+"";
            replyToUserId = replyTarget.getUser_id();
        }
        // Every response path below hides this dialog.
        showWaitDialog("正在提交...");
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("content", content);
        params.put("goods_id", goodsId);
        // Target user selection, traced: replying to a comment by user 42 sends to_user_id 42 plus
        // parent_id; a new comment sends the goods owner's id and no parent_id.
        if(replyToUserId != 0){
            params.put("to_user_id", String.valueOf(replyToUserId));
        }else{
            params.put("to_user_id", String.valueOf(goodsItem.getGoods().getUser_id()));
        }
        if (replyTarget != null) {
            params.put("parent_id", String.valueOf(replyTarget.getId()));
        }
        HttpClient.post(ApiUrls.goodsMsgUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base responseObject) {
                handleResponse((Base) responseObject);
            }

            public void handleResponse(Base bean) {
                // Code 1 is success; the cleanup and reload run after a one-second delay posted on
                // the list view.
                if (bean.getCode() == 1) {
                    binding.refreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.inputLayout.setVisibility(View.GONE);
                            ToastUtil.showCustomToast(activity, "发送成功");
                            // The request asks for page 1, and pageIndex is reset to 1 because
                            // showComments and getGoodsMsgSucced read the pageIndex field.
                            pageIndex = 1;
                            loadGoodsMsg(1);
                            hideWaitDialog();
                            // Clearing the reply state and restoring the hint makes the next post
                            // a new comment again.
                            replyTarget = null;
                            binding.commentInput.setText("");
                            binding.commentInput.setHint("说点什么...");
                            KeyboardUtils.hideSoftInput(MerchandiseDetailActivity.this);
                        }
                    }, 1000L);
                } else if(bean.getCode() == 20004){
                    binding.inputLayout.setVisibility(View.GONE);
                    ToastUtil.showCustomToast(activity, "商品不存在");
                    hideWaitDialog();
                }  else if(bean.getCode() == 30002){
                    binding.inputLayout.setVisibility(View.GONE);
                    ToastUtil.showCustomToast(activity,bean.getMessage());
                    hideWaitDialog();
                } else {
                    binding.inputLayout.setVisibility(View.GONE);
                    ToastUtil.showCustomToast(activity, "回复失败,请检查网络!");
                    hideWaitDialog();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors use the same message as unknown response codes.
                binding.inputLayout.setVisibility(View.GONE);
                ToastUtil.showCustomToast(activity, "回复失败,请检查网络!");
                hideWaitDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    public ShareBean onClick() {
        shareGoods(goodsItem);
        return null;
    }

    private void shareGoods(GoodsItemBean baseBean) {
        ShareBean shareBean = new ShareBean();
        // Share fields come from the top-level bean, not from getGoods; the icon path gets
        // baseUrl, the link is used as-is.
        shareBean.setShowTitle(baseBean.getTitle());
        shareBean.setIconUrl(ApiUrls.baseUrl+baseBean.getIcon_url());
        shareBean.setShareUrl(baseBean.getLink());
        shareBean.setShowSubtitle(baseBean.getSub_title());
        ShareModel shareModel = new ShareModel(this, shareBean);
        shareModel.show(binding.getRoot());
    }

    /**
     * Runs on the main thread and reloads the goods item and comments at the current pageIndex.
     */
    public void onEventMainThread(UpdateGoodsDetailEvent event){
        if(event != null){
            loadGoodsItem();
        }
    }

    @Override
    public void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment , int position) {
        // Comments with status 2 cannot be replied to; taps on them change nothing.
        if(comment.getStatus()!=2){
            if(comment != null){
                ScreenUtils.setKeyboardVisible(activity, binding.commentInput, true);
                String userName = comment.getUser_name();
                if (!StringUtils2.isBlank(userName)) {
                    // The hint shows whom the reply addresses, such as @name, and is skipped for a
                    // blank name.
                    binding.commentInput.setHint("@" + userName);
                }
                // Adding 1 skips the header view, which takes list position 0.
                listView.setSelection(position+1);

                // Stored so submitComment sends to_user_id and parent_id for this comment.
                replyTarget = comment;
            }
            int sellerId = goodsItem.getGoods().getUser_id();
            // Keeps the goods owner id, so a later comment with no reply target is still
            // addressed to the goods owner.
            goodsItem.getGoods().setUser_id(sellerId);
        }
    }
}
