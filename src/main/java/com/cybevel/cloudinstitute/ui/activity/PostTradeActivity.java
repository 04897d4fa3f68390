/*
 * Composes and publishes a goods listing: a title, a description, up to five images, prices typed
 * on an in-page number pad, a stock count, and a college, major or course label. Number-pad
 * callbacks write into whichever price edit inputTarget selects, and onDoneClick copies the
 * checked values into the price fields. Submitting validates the form and uploads each local image
 * through UploadImgModel. imageIds collects the returned sources, and once the awaited count of
 * successes arrives, buildGoodsDeliver's request goes to PublishGoodsModel. EventBus events update
 * the labels, so the screen registers in onCreate and unregisters in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.UploadImageAdapter;
import com.cybevel.cloudinstitute.databinding.PublishBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.event.SelectPublicCourseEvent;
import com.cybevel.cloudinstitute.model.PublishGoodsModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.view.NumberInputView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.MediaPickerUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * One activity serves as touch listener, upload and publish result listener, and number-pad
 * listener, so every model and view reports back here; binding, activity and getTitleBar are not
 * declared here and come from the base class.
 */
public class PostTradeActivity extends DataBindingBaseActivity<PublishBaseBinding> implements View.OnTouchListener,PublishGoodsModel.PublishGoodsListener, UploadImgModel.UploadImgListener, NumberInputView.OnNumberInputViewListener {

    /**
     * Set by the latest CollegeAndMajorChangeEvent that carries a non-blank major; sent as the
     * professional field only when non-blank.
     */
    protected String majorName;

    /**
     * Filled from the request code 5 result; sent only when greater than 0, so the default 0 means
     * no college chosen.
     */
    protected int collegeId;
    /**
     * Written by both the request code 5 result and CollegeAndMajorChangeEvent, so whichever
     * arrives last is what gets published.
     */
    protected String collegeName;
    protected UploadImageAdapter imageAdapter;

    /**
     * Current picked media, shared by reference with the adapter. Each picker result replaces the
     * whole list. A compressed path starting with /api/ marks an image already on the server.
     */
    protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Working price strings, rewritten from the edit text on every pad key and re-read on Done;
     * blank means not entered, and validation turns a blank transportFee into "0".
     */
    protected String salePrice = "";
    protected String originalPrice = "";
    protected String transportFee = "";

    /**
     * Values confirmed by the last Done that passed its checks; tapping the price area refills the
     * edits from these.
     */
    protected String lastSalePrice = "";
    protected String lastOriginalPrice = "";
    protected String lastTransportFee = "";

    /**
     * Sent on every publish, including its default 0.
     */
    protected int goodsId;
    /**
     * Starts at 1; the minus button never takes it lower.
     */
    protected int stock = 1;
    /**
     * 0 unless a course event sets 1, 2 or 3; always sent as lable_type.
     */
    protected int labelType = 0;

    /**
     * Counts upload successes in the current submit; reset to 0 in submitGoods before uploads
     * start and compared against expectedUploads.
     */
    private int uploadedCount;
    /**
     * Number of local files actually queued for upload, so the count of successes to wait for.
     */
    private int expectedUploads;
    /**
     * Comma-joined image references: server paths in list order first, then upload sources in the
     * order their callbacks arrive.
     */
    private String imageIds = "";
    /**
     * Cover sent with the goods: a server path, or the source returned for the upload that matches
     * firstImagePath.
     */
    private String coverImage;
    /**
     * Path matched against an upload callback's localPath to decide which returned source becomes
     * the cover.
     */
    private String firstImagePath;
    private UploadImgModel uploadModel;
    private PublishGoodsModel publishModel;
    /**
     * Created anew on each submit and closed by every upload or publish result.
     */
    private WaitDialog loadingDialog;
    /**
     * Which price edit the pad writes into: 1 sale, 2 original, 3 freight, set in onTouch; it is 0
     * until a price edit is touched, and pad keys then change nothing.
     */
    protected int inputTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Registered before the views are wired, so course and college events posted while this
        // screen is alive reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);

        // Models are built before the listeners because the submit click calls them.
        initModels();
        initListeners();
        initImageGrid();
    }

    /**
     * Both models are handed this activity; each upload and publish call also passes it, so
     * results come back through uploadImg* and publishGoods*.
     */
    private void initModels() {
        uploadModel = new UploadImgModel(this);
        publishModel = new PublishGoodsModel(this);
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: title, description, at
     * least one image, sale price present, sale price above 0 and at most 99999999, then the
     * optional original price, then freight at most 1000. Besides answering, it shows or hides the
     * original-price text and fills a blank transportFee with "0".
     */
    private boolean validateInput(boolean showToast) {
        String title = binding.titleEdit.getText().toString().trim();
        if (StringUtils2.isBlank(title)) {
            if (showToast) {
                ToastUtil.showCustomToast(this, "商品标题不能为空");
            }
            return false;
        }
        String desc = binding.descEdit.getText().toString().trim();
        if (StringUtils2.isBlank(desc)) {
            if (showToast) {
                ToastUtil.showCustomToast(this, "商品描述不能为空");
            }
            return false;
        }
        int imgSize = selectedMedia.size();
        if (imgSize <= 0) {
            if (showToast) {
                ToastUtil.showCustomToast(this, "请输入上传商品图片");
            }
            return false;
        }
        if (StringUtils2.isBlank(salePrice)) {
            if (showToast) {
                ToastUtil.showCustomToast(this, "请输入商品售价");
            }
            return false;
        }
        // A value that does not parse leaves price at 0, so it fails the check below; for example
        // "abc" gives 0 and the range message.
        double price = 0;
        try {
            price = Double.parseDouble(salePrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (price > 99999999) {
            ToastUtil.showCustomToast(this, "价格需在1~99999999元");
            return false;
        }
        if (price <= 0) {
            ToastUtil.showCustomToast(this, "价格需在1~99999999元");
            return false;
        }
        // The original price is optional; when given, values parsing to 0, such as "0.0", are
        // refused.
        if (!StringUtils2.isBlank(originalPrice)) {
            double orgPrice = 0;
            try {
                orgPrice = Double.parseDouble(originalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (orgPrice > 99999999) {
                ToastUtil.showCustomToast(this, "原价不能超过99999999元");
                return false;
            }else if(orgPrice==0){
                ToastUtil.showCustomToast(this, "原价不能为0");
                return false;
            }
            binding.countInclude.originalPriceText.setVisibility(View.VISIBLE);
        }else{
            binding.countInclude.originalPriceText.setVisibility(View.GONE);
        }
        if (StringUtils2.isBlank(transportFee)) {
            //默认运费为0，表示包邮
            transportFee = "0";
        } else {
            // Freight above 1000 is refused; for example "1000.5" fails and "1000" passes.
            double trans = 0;
            try {
                trans = Double.parseDouble(transportFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trans > 1000) {
                ToastUtil.showCustomToast(this, "运费不能超过1000元");
                return false;
            }
        }
        return true;
    }

    /**
     * Entry point of the publish flow: validates with messages, shows the waiting dialog, then
     * either publishes at once or starts uploads whose callbacks finish the job in
     * uploadImgSuccess.
     */
    private void submitGoods() {
        boolean check = validateInput(true);
        if (!check) {
            return;
        }
        // validateInput has already required at least one image, so get(0) always has an element
        // here.
        final int size = selectedMedia.size();
        LocalMedia localMedia = selectedMedia.get(0);
        String path = localMedia.getCompressPath();
        // A lone image already on the server needs no upload: its path serves as cover and as the
        // whole id list, and publishing starts right away.
        if (size == 1 && !StringUtils2.isBlank(path) && path.startsWith("/api/")) {
            firstImagePath = path;
            coverImage = path;
            imageIds = path;
            loadingDialog = LoadingDialog.create(this, "正在上传商品信息...");
            loadingDialog.show();
            GoodsDataDeliver deliver = buildGoodsDeliver();
            publishModel.publishGoods(deliver, this);
        } else {
            //发布夹件
            loadingDialog = LoadingDialog.create(this, "正在上传商品信息...");
            loadingDialog.show();
            // Reset per submit so counts and ids from an earlier attempt do not carry into this
            // one.
            uploadedCount = 0;
            imageIds = "";
            //包装上传附件列表
            ArrayList<File> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                LocalMedia media = selectedMedia.get(i);
                String image = media.getCompressPath();
                if (StringUtils2.isBlank(image)) {
                    continue;
                }
                // Server images go straight into imageIds with a trailing comma; each one also
                // overwrites firstImagePath and coverImage, so the last server image in the list
                // is what they hold.
                if (image.startsWith("/api/")) {
                    //网络上的图片
                    firstImagePath = image;
                    coverImage = image;
                    imageIds += image + ",";
                } else {
                    //本地图片
                    File file = new File(image);
                    // For the first entry, a local file's absolute path is remembered so its
                    // upload callback can be recognised and its returned source used as the cover.
                    if (i == 0) {
                        if (image.startsWith("/api/")) {
                            //网络上的图片
                            firstImagePath = image;
                            coverImage = image;
                        } else {
                            //本地图片
                            firstImagePath = file.getAbsolutePath();
                        }
                    }
                    // A file missing on disk is left out, so no success callback is awaited for
                    // it.
                    if (file.exists()) {
                        list.add(file);
                    }
                }
            }
            // Only files found on disk are counted, so the number of successes awaited equals the
            // uploads actually started.
            expectedUploads = list.size();
            // Everything was already on the server: drop the trailing comma, for example
            // "/api/a,/api/b," becomes "/api/a,/api/b", and publish without uploading.
            if (expectedUploads == 0) {
                if (imageIds.endsWith(",")) {
                    imageIds = imageIds.substring(0, imageIds.length() - 1);
                }
                GoodsDataDeliver deliver = buildGoodsDeliver();
                publishModel.publishGoods(deliver, this);
                return;
            }
            // All uploads are started in one pass; each reports back through uploadImgSuccess or
            // uploadImgFailure.
            for (File file : list) {
                uploadModel.uploadImg(1, file, this);
            }
        }
    }

    /**
     * Wires every input on the screen; called from onCreate after the models exist.
     */
    private void initListeners() {
        // The three price edits take input only from the in-page number pad; touching one records
        // in onTouch which edit the pad targets.
        disableSoftKeyboard(binding.keyboardInclude.sellingPriceEdit);
        disableSoftKeyboard(binding.keyboardInclude.originalPriceEdit);
        disableSoftKeyboard(binding.keyboardInclude.freightEdit);
        binding.keyboardInclude.sellingPriceEdit.setOnTouchListener(this);
        binding.keyboardInclude.originalPriceEdit.setOnTouchListener(this);
        binding.keyboardInclude.freightEdit.setOnTouchListener(this);

        binding.keyboardInclude.sellingPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips the last character when the text starts with a dot or gains a second dot
                // at the end; for example "." becomes "" and "12.5." becomes "12.5". The delete
                // itself fires this watcher again, and that pass finds nothing to strip.
                if (s.toString().startsWith(".") || s.toString().matches("^[0-9]*\\.[^\\.]*\\.$")) {
                    s.delete(s.length() - 1, s.length());
                }
                // Keeps the cursor at the end, since each pad key replaces the whole text with
                // setText.
                if (s.length() > 0) {
                    binding.keyboardInclude.sellingPriceEdit.setSelection(s.length());
                }
            }
        });

        // Same dot filtering and cursor handling as the sale price edit.
        binding.keyboardInclude.originalPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".") || s.toString().matches("^[0-9]*\\.[^\\.]*\\.$")) {
                    s.delete(s.length() - 1, s.length());
                }
                if (s.length() > 0) {
                    binding.keyboardInclude.originalPriceEdit.setSelection(s.length());
                }
            }
        });

        // Same dot filtering and cursor handling as the sale price edit.
        binding.keyboardInclude.freightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".") || s.toString().matches("^[0-9]*\\.[^\\.]*\\.$")) {
                    s.delete(s.length() - 1, s.length());
                }
                if (s.length() > 0) {
                    binding.keyboardInclude.freightEdit.setSelection(s.length());
                }
            }
        });


        // Touching the title or description hides the number pad; see onTouch.
        binding.descEdit.setOnTouchListener(this);
        binding.descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-runs validation without messages on each change, colouring the publish label
                // blue when everything passes and gray otherwise; image picks and Done recolour it
                // the same way.
                boolean check = validateInput(false);
                if (check) {
                    binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_blue);
                    binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                } else {
                    binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_gray);
                    binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.black));
                }
            }
        });

        binding.titleEdit.setOnTouchListener(this);
        binding.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean check = validateInput(false);
                if (check) {
                    binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_blue);
                    binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                } else {
                    binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_gray);
                    binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.black));
                }
            }
        });


        // Pad keys arrive in onNumberClick, onPointClick, onDeleteClick, onBackwardClick and
        // onDoneClick.
        binding.keyboardInclude.numberInputView.setListener(this);

        // Tapping this row submits the goods.
        binding.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 or less counts as signed out and opens sign-in instead of
                // submitting.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    //判断是否短时间接连点击
                    if (!FastClickUtil.isFastClick(v.getId(), 5000L)) {
                        submitGoods();
                    } else {
                        ToastUtil.showCustomToast(PostTradeActivity.this, "请求太频繁了哦！");
                    }
                } else {
                    ActivityNavigator.startSignInActivity(PostTradeActivity.this);
                }
            }
        });
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            titleBar.setTitle("发布商品");
            titleBar.setViewLineVisible(View.VISIBLE);
        }
        int mainCategoryId = BaseApplication.getInstance().getMainCategoryId();
        // The school row is shown and clickable only when the main category id equals 79;
        // otherwise it stays hidden.
        if (mainCategoryId == 79) {
            binding.schoolLayout.setVisibility(View.VISIBLE);
            binding.schoolLayout.setOnClickListener(this);
        } else {
            binding.schoolLayout.setVisibility(View.GONE);
        }
        // Opens the number pad over the price area.
        binding.countInclude.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.keyboardInclude.keyboardLayout.setVisibility(View.VISIBLE);
                // Refills only when at least one confirmed value exists, so the first opening
                // keeps whatever the edits hold; each setText also runs that edit's watcher.
                if (!StringUtils2.isBlank(lastSalePrice) || !StringUtils2.isBlank(lastOriginalPrice) || !StringUtils2.isBlank(lastTransportFee)) {
                    binding.keyboardInclude.freightEdit.setText(lastTransportFee);
                    binding.keyboardInclude.sellingPriceEdit.setText(lastSalePrice);
                    binding.keyboardInclude.originalPriceEdit.setText(lastOriginalPrice);
                }
            }
        });
        binding.inputInclude.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stock is re-read from the displayed text on every tap, so the text is the source
                // of truth; for example 2 becomes 1, and at 1 the tap does nothing.
                stock = Integer.parseInt(binding.inputInclude.stockText.getText().toString());
                if(stock==1){
                    return;
                }
                stock--;
                binding.inputInclude.stockText.setText(stock+"");
            }
        });
        binding.inputInclude.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stock = Integer.parseInt(binding.inputInclude.stockText.getText().toString());
                // No upper limit; each tap adds one to the displayed value.
                stock++;
                binding.inputInclude.stockText.setText(stock+"");
            }
        });

        // Opens ClassifyActivity with startActivity, so this tap expects no result back.
        binding.schoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PostTradeActivity.this, ClassifyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 图片展示布局初始化
     */
    private void initImageGrid() {
        // 1 表示纵向排列
        FullyGridLayoutManager picManager = new FullyGridLayoutManager(this, 4, 1, false);
        // Four columns; the adapter shares selectedMedia and shows at most 5 items, the same limit
        // the picker is given in imageAddListener.
        binding.pictureInclude.recyclerView.setLayoutManager(picManager);
        imageAdapter = new UploadImageAdapter(this, imageAddListener);
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxCount(5);
        binding.pictureInclude.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
        binding.pictureInclude.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only entries whose type code is 1 open the preview; any other type ignores the
                // tap.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int type = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (type == 1) {
                        // 预览图片
                        PictureSelector.create(PostTradeActivity.this).externalPicturePreview(position, selectedMedia);
                    }
                }
            }
        });
    }

    /**
     * Tapping the add cell opens the picker.
     */
    private UploadImageAdapter.OnAddClickListener imageAddListener = new UploadImageAdapter.OnAddClickListener() {

        @Override
        public void onAddClick() {
            // Passes the current selection along with the limit of 5; the result is handled in
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            MediaPickerUtils.pickImages(PostTradeActivity.this, 5, selectedMedia);
        }
    };

    /**
     * Handles two results, the image picker and request code 5, and ignores anything not returned
     * with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the selection rather than adding to it, and the
                    // adapter is given the new list because the old reference is dropped.
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setMediaList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    int count = imageAdapter.getItemCount();
                    // The publish label is recoloured only when the grid reports at least one
                    // item.
                    if (count > 0) {
                        boolean check = validateInput(false);
                        if (check) {
                            binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_blue);
                            binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                        } else {
                            binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_gray);
                            binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.black));
                        }
                    }
                    break;
                // Request code 5 comes from the school row in onClick; the chosen entry comes back
                // under the extra searchBaseReturn.
                case 5:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        SearchBaseEntity base = (SearchBaseEntity) bundle.getSerializable("searchBaseReturn");
                        if (base != null) {
                            // The id is narrowed to int; a blank name still overwrites collegeName
                            // but leaves both labels unchanged.
                            collegeId = (int) base.getId();
                            collegeName = base.getName();
                            if (!StringUtils2.isBlank(collegeName)) {
                                binding.titleLabel.setText(collegeName);
                                binding.collegeLabel.setText(collegeName);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Appends each returned source to imageIds. For example, with one server image and two local
     * files, imageIds goes from "/api/a," to "/api/a,s1," and then to "/api/a,s1,s2". The last
     * awaited success gets no comma and triggers publishing.
     */
    @Override
    public void uploadImgSuccess(String localPath, String source) {
        // 图片上传成功
        uploadedCount++;
        if (selectedMedia != null) {
            // maxCount is the number of uploads to wait for. Images already on the server were
            // not uploaded; their paths already lead imageIds, each followed by a comma.
            int maxCount = expectedUploads;
            if (uploadedCount == maxCount) {
                imageIds += source;
            } else {
                imageIds += source + ",";
            }
            // When this upload is the first image's file, its returned source becomes the cover.
            if (!StringUtils2.isBlank(firstImagePath)) {
                if (firstImagePath.equals(localPath)) {
                    coverImage = source;
                }
            }
            // Publishing starts once the successes reach the number of files queued in
            // submitGoods.
            if (uploadedCount >= maxCount) {
                GoodsDataDeliver deliver = buildGoodsDeliver();
                publishModel.publishGoods(deliver, this);
            }
        }
    }

    /**
     * Builds the publish request from the form and fields, leaving out blank optional values
     * instead of sending them empty. Called from submitGoods and uploadImgSuccess. When the stock
     * string is "0" it shows a toast, closes the dialog and returns null.
     */
    private GoodsDataDeliver buildGoodsDeliver() {
        GoodsDataDeliver deliver = new GoodsDataDeliver();
        if (!StringUtils2.isBlank(originalPrice)) {
            deliver.setOrig_price(originalPrice);
        }
        if (!StringUtils2.isBlank(salePrice)) {
            deliver.setSale_price(salePrice);
        }
        String desc = binding.descEdit.getText().toString().trim();
        if (!StringUtils2.isBlank(desc)) {
            deliver.setDesc(desc);
        }
        String title = binding.titleEdit.getText().toString().trim();
        if (!StringUtils2.isBlank(title)) {
            deliver.setTitle(title);
        }
        if (!StringUtils2.isBlank(coverImage)) {
            deliver.setCover_img(coverImage);
        }
        if (!StringUtils2.isBlank(imageIds)) {
            deliver.setImg_ids(imageIds);
        }
        if (!StringUtils2.isBlank(transportFee)) {
            deliver.setTransport_fee(transportFee);
        }
        if (collegeId > 0) {
            deliver.setCollege_id(String.valueOf(collegeId));
        }
        if (!StringUtils2.isBlank(collegeName)) {
            deliver.setCollege_name(collegeName);
        }
        // labelType and stock are ints, so their strings are never blank and these checks always
        // pass.
        String lt = String.valueOf(labelType);
        if (!StringUtils2.isBlank(lt)) {
            deliver.setLable_type(lt);
        }
        String st = String.valueOf(stock);
        if (!StringUtils2.isBlank(st)) {
            if(st.equals("0")){
                ToastUtil.showShortToast(activity,"库存不能为0");
                dismissLoadingDialog();
                return null;
            }
            deliver.setStock(st);
        }
        if (!StringUtils2.isBlank(majorName)) {
            deliver.setProfessional(majorName);
        }
        String fee = String.valueOf(transportFee);
        if (!StringUtils2.isBlank(fee)) {
            deliver.setTransport_fee(fee);
        }
        // The id is set unconditionally, 0 if goodsId was never assigned.
        deliver.setId(goodsId);
        return deliver;
    }

    /**
     * Closes the dialog and reports the failure; uploadedCount cannot reach expectedUploads in
     * this attempt, so nothing is published until the next submit resets the counters.
     */
    @Override
    public void uploadImgFailure() {
        dismissLoadingDialog();
        ToastUtil.showCustomToast(this, "上传图片失败");
    }

    /**
     * Closes the dialog, posts GoodsListRefreshEvent for EventBus subscribers elsewhere, then
     * moves on to the success screen.
     */
    @Override
    public void publishGoodsSuccess(int shareId) {
        dismissLoadingDialog();
        EventBus.getDefault().post(new GoodsListRefreshEvent());
        showPublishSuccess(shareId);
    }

    /**
     * 发布商品后，提示成功
     *
     * @param shareId 分享ID
     */
    protected void showPublishSuccess(int shareId) {
        ToastUtil.showCustomToast(this, "发布商品成功");
        String title = binding.titleEdit.getText().toString().trim();
        // The summary carries the cover, sale price and original price to PublishSuccessActivity;
        // the title is added only when non-blank.
        PublishSuccessEvent summary = new PublishSuccessEvent(coverImage, salePrice, originalPrice);
        Intent intent = new Intent(this, PublishSuccessActivity.class);
        intent.putExtra("shareId", shareId);
        if (!StringUtils2.isBlank(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("shareSummary", summary);
        startActivity(intent);
        // Finishing removes the filled form, so going back from the success screen does not return
        // to it.
        finish();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so every result path can
     * call it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void publishGoodsFailure(String title, String message) {
        dismissLoadingDialog();
        // A dialog needs both a title and a message; otherwise only the message is shown as a
        // toast.
        if (!StringUtils2.isBlank(title) && !StringUtils2.isBlank(message)) {
            CustomDialog.showIndicateDialog(this, title, message);
        } else {
            ToastUtil.showCustomToast(this, message);
        }
    }

    /**
     * 选择课程回调
     */
    public void onEventMainThread(SelectPublicCourseEvent event) {
        if (event != null) {
            binding.majorLabel.setVisibility(View.VISIBLE);
            binding.titleLabel.setVisibility(View.GONE);
            binding.collegeLabel.setVisibility(View.GONE);
            // Types other than 1, 2 and 3 still switch the labels, but leave labelType and the
            // label text unchanged.
            switch (event.getType()) {
                case 1:
                    binding.majorLabel.setText("政治");
                    labelType = 1;
                    break;
                case 2:
                    binding.majorLabel.setText("英语");
                    labelType = 2;
                    break;
                case 3:
                    binding.majorLabel.setText("数学");
                    labelType = 3;
                    break;
            }
        }
    }

    /**
     * Receives clicks registered with the activity itself as listener; the relSchool id opens the
     * classifier for request code 5 with schoolHasHeader false.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.relSchool:
                Intent intent = new Intent(PostTradeActivity.this, ClassifyActivity.class);
                intent.putExtra("schoolHasHeader", false);
                startActivityForResult(intent, 5);
                break;
        }
    }

    /**
     * Overrides the base activity hook with this screen's layout resource.
     */
    @Override
    protected int getActivityName() {
        return R.layout.activity_post_trade;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Appends a digit to the targeted edit; for example "12" with key 5 becomes "125". The text is
     * read from the edit rather than the field, so any trimming a watcher made is the starting
     * point, and setText then runs that edit's watcher.
     */
    @Override
    public void onNumberClick(NumberInputView numberInputView, int number) {
        Editable inputText;
        switch (inputTarget) {
            case 1:
                inputText = binding.keyboardInclude.sellingPriceEdit.getText();
                salePrice = inputText.toString();
                salePrice += number;
                binding.keyboardInclude.sellingPriceEdit.setText(String.valueOf(salePrice));
                break;
            case 2:
                inputText = binding.keyboardInclude.originalPriceEdit.getText();
                originalPrice = inputText.toString();
                originalPrice += number;
                binding.keyboardInclude.originalPriceEdit.setText(String.valueOf(originalPrice));
                break;
            case 3:
                inputText = binding.keyboardInclude.freightEdit.getText();
                transportFee = inputText.toString();
                transportFee += number;
                binding.keyboardInclude.freightEdit.setText(transportFee);
                break;
        }
    }

    /**
     * Appends a dot to the targeted edit; the edit's watcher removes a leading or second dot, for
     * example "1.5" becomes "1.5." and is trimmed back to "1.5". onDoneClick reads the edits
     * again, so the edit text is what counts.
     */
    @Override
    public void onPointClick(NumberInputView numberInputView) {
        Editable inputText;
        switch (inputTarget) {
            case 1:
                inputText = binding.keyboardInclude.sellingPriceEdit.getText();
                salePrice = inputText.toString();
                salePrice += ".";
                binding.keyboardInclude.sellingPriceEdit.setText(String.valueOf(salePrice));
                break;
            case 2:
                inputText = binding.keyboardInclude.originalPriceEdit.getText();
                originalPrice = inputText.toString();
                originalPrice += ".";
                binding.keyboardInclude.originalPriceEdit.setText(originalPrice);
                break;
            case 3:
                inputText = binding.keyboardInclude.freightEdit.getText();
                transportFee = inputText.toString();
                transportFee += ".";
                binding.keyboardInclude.freightEdit.setText(transportFee);
                break;
        }
    }

    /**
     * Cancels entry: clears the three edits and hides the pad. The working fields and the last
     * confirmed values keep their contents, so the next opening refills the confirmed values.
     */
    @Override
    public void onBackwardClick(NumberInputView numberInputView) {
        binding.keyboardInclude.freightEdit.setText("");
        binding.keyboardInclude.originalPriceEdit.setText("");
        binding.keyboardInclude.sellingPriceEdit.setText("");
        binding.keyboardInclude.keyboardLayout.setVisibility(View.GONE);
    }

    /**
     * Confirms the pad. It recolours the publish label using the fields as they were, then reads
     * the three edits into the fields and checks them. If every check passes, it closes the pad
     * and shows the price summary; otherwise it shows a toast and keeps the pad open.
     */
    @Override
    public void onDoneClick(NumberInputView numberInputView) {
        boolean check = validateInput(false);
        if (check) {
            binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_blue);
            binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            binding.publicLabel.setBackgroundResource(R.drawable.shape_gradient_gray);
            binding.publicLabel.setTextColor(ResourceUtil.getColor(R.color.black));
        }
        salePrice = binding.keyboardInclude.sellingPriceEdit.getText().toString();
        originalPrice = binding.keyboardInclude.originalPriceEdit.getText().toString();
        transportFee = binding.keyboardInclude.freightEdit.getText().toString();
        if (StringUtils2.isBlank(salePrice)) {
            ToastUtil.showCustomToast(this, "请输入商品售价");
            return;
        }
        double price = 0;
        try {
            price = Double.parseDouble(salePrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (price > 99999999) {
            ToastUtil.showCustomToast(this, "价格需在1~99999999元");
            return;
        }
        // Only negative sale prices are refused here; a zero price is still refused later by
        // validateInput on submit.
        if (price < 0) {
            ToastUtil.showCustomToast(this, "价格需在1~99999999元");
            return;
        }
        if (!StringUtils2.isBlank(originalPrice)) {
            double orgPrice = 0;
            try {
                orgPrice = Double.parseDouble(originalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (orgPrice > 99999999) {
                ToastUtil.showCustomToast(this, "原价不能超过99999999元");
                return;
            }else if(orgPrice==0){
                ToastUtil.showCustomToast(this, "原价不能为0");
            }
            binding.countInclude.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            binding.countInclude.originalPriceText.setVisibility(View.GONE);
        }
        if (StringUtils2.isBlank(transportFee)) {
            //默认运费为0，表示包邮
            transportFee = "0";
        } else {
            double trans = 0;
            try {
                trans = Double.parseDouble(transportFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trans > 1000) {
                ToastUtil.showCustomToast(this, "运费不能超过1000元");
                return;
            }
        }

        // Every check passed: clear and hide the pad, then show the summary; for example salePrice
        // "25" shows "¥25", and a blank freight, filled as "0" above, shows "运费¥0".
        binding.keyboardInclude.freightEdit.setText("");
        binding.keyboardInclude.originalPriceEdit.setText("");
        binding.keyboardInclude.sellingPriceEdit.setText("");
        binding.keyboardInclude.keyboardLayout.setVisibility(View.GONE);
        binding.countInclude.sellingPriceText.setText("¥" + salePrice);
        binding.countInclude.originalPriceText.setText("原价¥" + originalPrice);
        binding.countInclude.freightText.setText("运费¥" + transportFee);
        binding.countInclude.priceHintText.setVisibility(View.GONE);
        binding.countInclude.freightText.setVisibility(View.VISIBLE);
        binding.countInclude.sellingPriceText.setVisibility(View.VISIBLE);
        // Saved so the next tap on the price area restores these values.
        lastTransportFee = transportFee;
        lastSalePrice = salePrice;
        lastOriginalPrice = originalPrice;
    }

    /**
     * Removes the last character of the targeted edit, for example "125" becomes "12"; an empty
     * edit returns early, so nothing is written.
     */
    @Override
    public void onDeleteClick(NumberInputView numberInputView) {
        Editable inputText;
        switch (inputTarget) {
            case 1:
                inputText = binding.keyboardInclude.sellingPriceEdit.getText();
                salePrice = inputText.toString();
                if (salePrice.length() == 0) {
                    return;
                }
                salePrice = salePrice.substring(0, salePrice.length() - 1);
                binding.keyboardInclude.sellingPriceEdit.setText(String.valueOf(salePrice));
                break;
            case 2:
                inputText = binding.keyboardInclude.originalPriceEdit.getText();
                originalPrice = inputText.toString();
                if (originalPrice.length() == 0) {
                    return;
                }
                originalPrice = originalPrice.substring(0, originalPrice.length() - 1);
                binding.keyboardInclude.originalPriceEdit.setText(originalPrice);
                break;
            case 3:
                inputText = binding.keyboardInclude.freightEdit.getText();
                transportFee = inputText.toString();
                if (transportFee.length() == 0) {
                    return;
                }
                transportFee = transportFee.substring(0, transportFee.length() - 1);
                binding.keyboardInclude.freightEdit.setText(transportFee);
                break;
        }
    }

    /**
     * Stops the system keyboard from opening when the edit gains focus, so the in-page pad is the
     * only input.
     */
    public void disableSoftKeyboard(EditText editText) {
        // On SDK 10 and below the edit is given no input type at all.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                // Tries two method names through reflection, swallowing each failure, so whichever
                // exists on the running platform takes effect and both may run.
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
                // Ignore
            }

            try {
                setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * Records which price edit was touched so the pad keys know where to write; touching the title
     * or description hides the pad.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.tv_selling_price:
                inputTarget = 1;
                break;
            case R.id.tv_original_price:
                inputTarget = 2;
                break;
            case R.id.tv_freight:
                inputTarget = 3;
                break;
            case R.id.editTitle:
            case R.id.editDesc:
                binding.keyboardInclude.keyboardLayout.setVisibility(View.GONE);
                break;
        }
        // Returning false lets the view go on with its own handling of the touch, such as focus
        // and cursor placement.
        return false;
    }

    /**
     * Hides the course label and shows the college and major; blank values leave the earlier
     * collegeName and majorName in place, and a blank major also hides its label.
     */
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            binding.majorLabel.setVisibility(View.GONE);
            String college = event.getCollegeName();
            String major = event.getMajorName();
            if (!StringUtils2.isBlank(college)) {
                binding.titleLabel.setVisibility(View.VISIBLE);
                binding.titleLabel.setText(college);
                collegeName = college;
            }
            if (!StringUtils2.isBlank(major)) {
                binding.collegeLabel.setVisibility(View.VISIBLE);
                binding.collegeLabel.setText(major);
                majorName = major;
            } else {
                binding.collegeLabel.setVisibility(View.GONE);
            }
        }
    }
}
