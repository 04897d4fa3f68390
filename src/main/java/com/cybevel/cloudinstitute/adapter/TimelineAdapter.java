/*
 * Binds community timeline posts to ListView rows and picks one of ten row layouts by how many
 * images a post has. getItemViewType parses each post's image and video JSON once and caches the
 * lists on the post. getView relies on that cache later when it binds the images, then fills the
 * row with styled text, a collapsible body, like, comment and follow controls, and an optional
 * share card or purchased-goods card. Text, comment, full-text and row clicks all go through
 * openDetail, which reads the post stored on the row view under R.string.tag_key. Image clicks
 * open a preview, or a video player when a single-image post also has video data.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.TimeLineItemClickListener;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.AtUserBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.TopicBean;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.NoteDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoPlayingActivity;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴适配器
 */

public class TimelineAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Used to inflate rows, load images and start every detail, goods and video screen, so those
     * screens start from this context and not from the fragment or activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list as given, not a copy, so changes to it appear only after the adapter
     * is told its data changed.
     */
    private List<ListBean> items;
    /**
     * Passed on every bind to both click listeners and to the user info view.
     */
    private boolean userHome;
    /**
     * Only values above zero reach the content styler; the default zero leaves its topic id unset.
     */
    private int topicId;
    /**
     * When both fragment and activity are set, the fragment wins everywhere it is checked: like
     * and follow listeners and image preview.
     */
    private Fragment fragment;
    private AppCompatActivity activity;
    private boolean showFollow = true;
    /**
     * Passed to the styler, listeners and user info view; it also picks which tracking event a
     * comment click reports (1, 3 or 4), and other values report none.
     */
    private int dynamicType = 0;//动态来源
    private Gson gson;
    
    public TimelineAdapter(Context context, List<ListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.gson = GsonUtil.getGson();
    }
    
    /**
     * 设置话题id
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
    
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }
    
    public void setDynamicType(int type) {
        this.dynamicType = type;
    }
    
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }
    
    public void setUserHome(boolean userHome) {
        this.userHome = userHome;
    }
    
    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of throwing.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when posts are inserted or removed.
        return position;
    }
    
    
    @Override
    public int getItemViewType(int position) {
        // Maps image count to layout type: 1 to 9 images give types 0 to 8, so 4 images give type
        // 3. No images, a blank img_info or a null post give type 9, and more than nine images
        // fall back to type 0.
        ListBean item = items.get(position);
        
        if (item != null) {
            String videoInfo = item.getVideo_info();
            if (!StringUtils2.isBlank(videoInfo)) {
                // Parses only while the cached list is null, so repeated calls during scrolling
                // reuse the first parse; the video click in bindImages reads this list later.
                if (item.videoFileDataList == null) {
                    item.videoFileDataList = gson.fromJson(videoInfo, new TypeToken<List<FileWidthHeightData>>() {
                    }.getType());
                }
            }
            
            String imgInfo = item.getImg_info();
            if (!StringUtils2.isBlank(imgInfo)) {
                // bindImages reads fileWidthHeightDataList without parsing it, so this method must
                // run for a position before its images are bound, and getView makes sure it does.
                if (item.fileWidthHeightDataList == null) {
                    item.fileWidthHeightDataList = gson.fromJson(imgInfo, new TypeToken<List<FileWidthHeightData>>() {
                    }.getType());
                }
                
                // For example, three parsed entries return type 2, which getView inflates as
                // img_common3.
                int imgCount = item.fileWidthHeightDataList.size();
                switch (imgCount) {
                    case 0:
                        return 9;
                    case 1:
                        return 0;
                    case 2:
                        return 1;
                    case 3:
                        return 2;
                    case 4:
                        return 3;
                    case 5:
                        return 4;
                    case 6:
                        return 5;
                    case 7:
                        return 6;
                    case 8:
                        return 7;
                    case 9:
                        return 8;
                    default:
                        return 0;
                }
            } else {
                return 9;
            }
        }
        
        return 9;
    }
    
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 to 9), because the
        // list recycles views per type.
        return 10;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds or reuses the row for the post at this position and rebinds every view, because a
        // recycled row still shows the state of the last post bound to it.
        final ListBean item = items.get(position);
        
        // Working out the type first also fills the parsed image cache on the post, which
        // bindImages below reads.
        int itemType = getItemViewType(position);// 获取到的是选定的布局的type
        
        ViewHolder2 holder = null;
        // A recycled view always comes from a row of the same type, so its tagged holder already
        // has the matching image views.
        if (convertView == null) {// 需要为每种布局创建一个视图
            int layoutId;
            switch (itemType) {
                case 0:
                    layoutId = R.layout.img_common1;
                    break;
                case 1:
                    layoutId = R.layout.img_common2;
                    break;
                case 2:
                    layoutId = R.layout.img_common3;
                    break;
                case 3:
                    layoutId = R.layout.img_common4;
                    break;
                case 4:
                    layoutId = R.layout.img_common5;
                    break;
                case 5:
                    layoutId = R.layout.img_common6;
                    break;
                case 6:
                    layoutId = R.layout.img_common7;
                    break;
                case 7:
                    layoutId = R.layout.img_common8;
                    break;
                case 8:
                    layoutId = R.layout.img_common9;
                    break;
                case 9:
                    layoutId = R.layout.img_common0_none;
                    break;
                default:
                    layoutId = R.layout.fragment_timeline_item_empty;
                    break;
            }
            
            // Passing the parent with attachToRoot false keeps the layout params from the XML root
            // without adding the view to the list.
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder2(itemType, convertView);
            // The holder goes in the plain tag; the post is stored separately under
            // R.string.tag_key once binding ends.
            convertView.setTag(holder);
        } else {// 每个布局对应自己视图的缓存
            holder = (ViewHolder2) convertView.getTag();
        }
        
        // Captured by the click listeners below. They read the post from this view's tag when
        // clicked, so a recycled row opens the post it shows now.
        final View cardView = convertView;// 卡片区域的View
        switch (itemType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Every type from 0 to 9 follows this same binding path and only the inflated
                // layout differs; for type 9 the image list is blank or empty, so bindImages binds
                // nothing.
                bindImages(item, holder);
                
                String title = item.getAsk_title();
                // for mentYou
                final ArrayList<AtUserBean> atsUserList = (ArrayList<AtUserBean>) item.getAtsUserList();
                ArrayList<TopicBean> topicBeenList = (ArrayList<TopicBean>) item.getTopic_list();
                // The styler gets this row's text view with the title and the converted mention
                // and topic lists, and styleDynamicContent then renders them into that view.
                final DeliverDynamicContentStyle deliverDynamicContentStyle =
                        DeliverDynamicContentStyle.createDeliver(holder.contentText, title, TimelineDataConverter.toAtUserList(atsUserList), TimelineDataConverter.toTopicModels(topicBeenList));
                
                // for topic
                deliverDynamicContentStyle.setmDynamicType(dynamicType);
                
                if (topicId > 0) {
                    deliverDynamicContentStyle.setTopicId(topicId);
                }
                TimelineActionHelper.styleDynamicContent(deliverDynamicContentStyle);
                
                // Tapping the body text reports an event and opens the detail screen of the post
                // tagged on this row.
                holder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsTracker.reportEvent("bkt_community_dynamic_word_click");
                        openDetail(cardView);
                    }
                });
                
                // 全文操作
                bindExpandableText(holder.contentText, convertView, holder.allText);
                
                // 点赞
                TimeLineItemClickListener praiseListener = new TimeLineItemClickListener(userHome, item);
                if (fragment != null) {
                    praiseListener.setFragment(fragment);
                } else if (activity != null) {
                    praiseListener.setActivity(activity);
                }
                praiseListener.setSource(dynamicType);
                
                holder.likeCheckBox.setOnClickListener(praiseListener);
                // Zero or a negative count shows the "赞" label instead of a number; for example 3
                // shows "3".
                int praiseCount = item.getPraiseCount();
                if (praiseCount > 0) {
                    holder.likeCheckBox.setText(String.valueOf(praiseCount));
                } else {
                    holder.likeCheckBox.setText("赞");
                }
                // A top_status of 1 checks the box. setChecked runs on every bind so a recycled
                // row does not keep the previous post's like state.
                boolean checked = item.getTop_status() == 1;
                holder.likeCheckBox.setChecked(checked);
                
                // 用户信息
                holder.userInfoView.setDynamicType(dynamicType);
                holder.userInfoView.setData(item);
                holder.userInfoView.setUserHome(userHome);
                
                // 评论数
                String commentCount = item.getCommentCount();
                // A null or empty comment count shows the "评论" label; any other string is shown
                // exactly as received.
                holder.commentCountCheckBox.setText(TextUtils.isEmpty(item.getCommentCount()) ? "评论" : "" + commentCount);
                holder.commentCountCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only sources 1, 3 and 4 report a tracking event, and every source then
                        // opens the detail screen.
                        if (dynamicType == 1) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_commenticon_click");
                        } else if (dynamicType == 3) {
                            ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_comment_click");
                        } else if (dynamicType == 4) {
                            ExamTracker.reportEvent("bkt_study_studytestingcentre_note_comment_click");
                        }
                        openDetail(cardView);
                    }
                });
                
                // 时间信息
                String time = StringUtils2.formatRelativeTime(item.getCreate_time());
                // create_time is shown as relative text produced by
                // StringUtils2.formatRelativeTime.
                holder.dataText.setText(time);
                
                // Each branch sets visibility, text, color and background because the button comes
                // from a recycled row and would otherwise keep the last post's look.
                if (showFollow) {
                    // The local localIsFollow flag takes priority over the server's is_follow and
                    // always shows the gray "已关注" state with no background.
                    if (item.localIsFollow) {
                        holder.followButton.setVisibility(View.VISIBLE);
                        // 已关注
                        holder.followButton.setText("已关注");
                        holder.followButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                        holder.followButton.setBackground(null);
                    } else {
                        // The "+关注" button shows only when is_follow is 0 and the post's user_id
                        // differs from the logged-in user's id; is_follow 1, or the user's own
                        // post, hides it.
                        int isFollow = item.getIs_follow();
                        int currentUserId = BaseApplication.getInstance().getUserId();
                        int timelineUserId = item.getUser_id();
                        // 没有关注，且不是自己发布的动态，则显示关注按钮
                        if (isFollow == 0 && currentUserId != timelineUserId) {
                            holder.followButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.followButton.setVisibility(View.GONE);
                        }
                        // 未关注
                        holder.followButton.setText("+关注");
                        holder.followButton.setTextColor(ResourceUtil.getColor(R.color.text_color_main));
                        holder.followButton.setBackgroundResource(R.drawable.shape_attention_main);
                    }
                } else {
                    holder.followButton.setVisibility(View.GONE);
                }
                
                // A second listener instance on the same post handles the follow button, wired to
                // the fragment or activity and the source the same way as the like listener.
                TimeLineItemClickListener followButtonListener = new TimeLineItemClickListener(userHome, item);
                if (fragment != null) {
                    followButtonListener.setFragment(fragment);
                } else if (activity != null) {
                    followButtonListener.setActivity(activity);
                }
                followButtonListener.setSource(dynamicType);
                
                holder.followButton.setOnClickListener(followButtonListener);
                
                // With no share info, all three share areas are hidden below so nothing is left
                // over from a recycled row.
                ShareInfoBean shareInfo = item.getShareInfo();
                if (shareInfo != null) {
                    int shareType = shareInfo.getType();
                    String shareTitle = shareInfo.getTitle();
                    holder.shareTypeLayout.setVisibility(View.VISIBLE);
                    // Type 8 is a purchased-goods share: the goods card replaces the generic share
                    // strip and the share title.
                    if (shareType == 8) {
                        holder.buyGoodsLayout.setVisibility(View.VISIBLE);
                        // 购买分享
                        holder.shareTypeLayout.setVisibility(View.GONE);
                        holder.sharePointText.setVisibility(View.GONE);
                        holder.buyGoodsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingsTracker.reportEvent("bkt_community_dynamic_sharecommodity_click");
                                Intent intent = new Intent(context, MerchandiseDetailActivity.class);
                                // The key id is sent as a string extra named goods_id.
                                intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
                                context.startActivity(intent);
                            }
                        });
                        // 商品名称
                        holder.goodsNameText.setText(shareTitle);
                        ShareSummaryBean shareSummary = shareInfo.getShareSummary();
                        // With no summary the card keeps its name and click but gets no new image
                        // or prices.
                        if (shareSummary != null) {
                            // 图片链接
                            String img = shareSummary.getImg();
                            // 原价
                            String priceString = shareSummary.getPrice();
                            // 折扣价
                            String saleString = shareSummary.getSale();
                            
                            // Each price falls back to 0.0 when its string is null or not a
                            // number, since Double.parseDouble throws in both cases and the catch
                            // only logs.
                            double price = 0d;
                            double sale = 0d;
                            
                            try {
                                price = Double.parseDouble(priceString);
                            } catch (Exception e) {
                                Logger.logError("TimeLineNewAdapter ParseDouble出错");
                            }
                            
                            try {
                                sale = Double.parseDouble(saleString);
                            } catch (Exception e) {
                                Logger.logError("TimeLineNewAdapter ParseDouble出错");
                            }
                            
                            // The cover URL is ApiUrls.baseUrl followed by the summary's img path.
                            ImageLoader.load(context, ApiUrls.baseUrl + img, holder.goodsCover);
                            // Both prices use Java's double formatting, so a price of "12" appears
                            // as "￥12.0" and "12.5" as "￥12.5".
                            holder.salePriceText.setText("￥" + sale);
                            holder.origPriceText.setText("￥" + price);
                            // setFlags replaces all paint flags with exactly strike-through plus
                            // anti-alias to show the original price crossed out.
                            holder.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    } else {
                        // 以下是分享动态
                        holder.sharePointText.setText(shareTitle);
                        holder.sharePointText.setVisibility(View.VISIBLE);
                        // Hides the goods card, which may still be visible on a row recycled from
                        // a type-8 post.
                        holder.buyGoodsLayout.setVisibility(View.GONE);
                        // 设置分享信息
                        holder.shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Before converting, the post's id is written into the share bean
                                // itself, so the converted share info carries the timeline id.
                                shareInfo.timeline_id = item.getId();
                                
                                TimelineActionHelper.handleShareClick(dynamicType, context, TimelineDataConverter.toTimelineShareInfo
                                        (shareInfo));
                            }
                        });
                        
                        // 常规的分享动态
                        holder.shareLockIcon.setVisibility(View.GONE);
                        
                        // These defaults stay for any type not listed: type 6, for example, shows
                        // "分享考点" with icon_center. Types 3, 9 and 10 change only the label and
                        // keep icon_center.
                        String shareTypeName = "分享考点";
                        int iconId = R.drawable.icon_center;
                        
                        switch (shareType) {
                            case 1:
                                shareTypeName = "分享书本";
                                iconId = R.drawable.icon_book;
                                break;
                            case 2:
                                shareTypeName = "分享章节";
                                iconId = R.drawable.icon_chapter;
                                break;
                            case 3:
                                shareTypeName = "分享考点练习";
                                break;
                            case 4:
                                shareTypeName = "分享试卷";
                                iconId = R.drawable.icon_papers;
                                break;
                            case 5:
                                shareTypeName = "分享题目";
                                iconId = R.drawable.icon_questions;
                                break;
                            case 9:
                                shareTypeName = "分享笔记";
                                break;
                            case 10:
                                shareTypeName = "分享笔记";
                                break;
                        }
                        
                        // Icon and label are set on every bind, so a recycled row never keeps
                        // another share type's look.
                        holder.shareLinkIcon.setImageResource(iconId);
                        holder.shareTypeText.setText(shareTypeName);
                    }
                } else {
                    holder.shareTypeLayout.setVisibility(View.GONE);
                    holder.sharePointText.setVisibility(View.GONE);
                    holder.buyGoodsLayout.setVisibility(View.GONE);
                }
                
                // Stored last, after all listeners exist; openDetail reads the post from this key
                // and does nothing when it is missing.
                convertView.setTag(R.string.tag_key, item);
                
                return convertView;
        }
        
        return convertView;
    }
    
    
    /**
     * Adds a one-time pre-draw listener, because the text view's line count is only valid after
     * layout. At five or more lines, five included, it limits the text to five lines with a
     * trailing ellipsis and shows the "全文" link, which opens the detail screen. Fewer lines hide
     * the link.
     */
    private void bindExpandableText(final TextView contentText, final View itemView, final TextView allText) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the check run once per bind instead of on
                // every frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                
                int lineCount = contentText.getLineCount();
                if (lineCount >= 5) {
                    contentText.setEllipsize(TextUtils.TruncateAt.END);
                    contentText.setMaxLines(5);
                    
                    allText.setVisibility(View.VISIBLE);
                    allText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_fulltext_click");
                            openDetail(itemView);
                        }
                    });
                } else {
                    allText.setVisibility(View.GONE);
                }
                
                // Returning false cancels this drawing pass, so the next pass draws with the new
                // line limit and link visibility.
                return false;
            }
        });
    }


    /**
     * Binds one image with its preview click enabled; bindImages uses it for the second to ninth
     * images.
     */
    private void bindImage(ArrayList<ImageView> imageViews, final FileWidthHeightData item, final ArrayList<String>
            itemUrls, final ImageView image, final int imagePosition) {
        bindImageWithPreview(false, imageViews, item, itemUrls, image, imagePosition);
    }


    /**
     * Loads ApiUrls.baseUrl plus the entry's path, normalized by TimelineDataConverter, into the
     * view, and sets a preview click unless disableClick is true. A null view list, null entry or
     * blank path binds nothing and leaves the view's earlier image and listener in place.
     */
    private void bindImageWithPreview(boolean disableClick, final ArrayList<ImageView> imageViews, final FileWidthHeightData
            item, final ArrayList<String> itemUrls, final ImageView image, final int imagePosition) {
        if (imageViews == null) return;

        if (item != null) {
            String imgUrl = item.getPath();

            if (!StringUtils2.isBlank(imgUrl)) {
                imgUrl = ApiUrls.baseUrl + imgUrl;
                imgUrl = TimelineDataConverter.normalizeImagePath(imgUrl);

                ImageLoader.load(context, imgUrl, image);

                if (!disableClick) {
                    if (image != null) {
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks on the same view within 1000 ms are ignored, so a double
                                // tap opens only one preview.
                                if (!FastClickUtil.isFastClick(image, 1000)) {
                                    SettingsTracker.reportEvent("bkt_community_dynamic_picture_click");
                                    
                                    // The preview gets all of the post's image paths and the row's
                                    // image views, starting at the tapped index. With neither
                                    // fragment nor activity set, a tap only reports the event.
                                    ArrayList<UserViewInfo> list = PreviewLauncher.toUserViewInfoList(itemUrls);
                                    
                                    if (fragment != null) {
                                        PreviewLauncher.showPreviewInFragmentWithViews(fragment, list, imageViews, imagePosition);
                                    } else if (activity != null) {
                                        PreviewLauncher.showPreviewInActivityWithViews(activity, list, imageViews, imagePosition);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /*
        获取当前分类项要显示的图片视图列表
     */
    private ArrayList<ImageView> collectImageViews(ViewHolder2 holder, int imageSize) {

        // Returns the holder's image views in grid order for the first imageSize slots, up to
        // nine; a size of 0 or less gives an empty list. A size of 3 returns imageView1 to
        // imageView3.
        ArrayList<ImageView> list = new ArrayList<ImageView>();

        if (imageSize > 0) {
            list.add(holder.imageView1);

            if (imageSize > 1) {
                list.add(holder.imageView2);
            }

            if (imageSize > 2) {
                list.add(holder.imageView3);
            }

            if (imageSize > 3) {
                list.add(holder.imageView4);
            }

            if (imageSize > 4) {
                list.add(holder.imageView5);
            }

            if (imageSize > 5) {
                list.add(holder.imageView6);
            }

            if (imageSize > 6) {
                list.add(holder.imageView7);
            }

            if (imageSize > 7) {
                list.add(holder.imageView8);
            }

            if (imageSize > 8) {
                list.add(holder.imageView9);
            }
        }

        return list;
    }

    /**
     * Binds each parsed image entry to the holder view at the same index. Every image shares one
     * path list and one view list, so a preview can page through all of the post's images. It only
     * reads fileWidthHeightDataList, which getItemViewType must already have filled.
     */
    private void bindImages(final ListBean bean, ViewHolder2 holder) {
        String imgInfo = bean.getImg_info();
        if (!StringUtils2.isBlank(imgInfo)) {
            ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
            ArrayList<FileWidthHeightData> imageItems = bean.fileWidthHeightDataList;

            ArrayList<String> itemUrls = TimelineDataConverter.extractPaths(imageItems);
            // imageItems is the cached list, non-null here because getItemViewType parsed the same
            // non-blank img_info.
            int imageSize = imageItems.size();

            if (imageSize > 0) {
                FileWidthHeightData item0 = imageItems.get(0);
                // 收集需要显示的图片视图
                imageViews.addAll(collectImageViews(holder, imageSize));

                // 1、获取到地址。
                final String videoPath = item0.getPath();
                // The first image is bound only when its path is non-blank; the second to ninth
                // images are bound on their own below either way.
                if (!StringUtils2.isBlank(videoPath)) {
                    // 一张图片的情况进行特殊处理
                    boolean disableClick = false;
                    // Only a single-image post (layout type 0) is resized from the entry's stored
                    // height and width, and only that layout's holder finds the play icon.
                    if (imageSize == 1) {
                        int height = item0.getHeight();
                        int width = item0.getWidth();

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView1.getLayoutParams();
                        ImageSizeInfo sizeInfoNew = ImageSizeInfo.create(height, width, layoutParams, holder.imageView1);
                        ImageUtil.applyImageSize(sizeInfoNew);

                        // 有没有视频该字段
                        ArrayList<FileWidthHeightData> fileWidthHeightVideoList = bean.videoFileDataList;
                        // When video data exists the play icon shows, and disableClick keeps the
                        // preview listener from replacing this play listener on imageView1.
                        if (fileWidthHeightVideoList != null && fileWidthHeightVideoList.size() > 0) {
                            // 设置播放视频点击事件
                            holder.playIcon.setVisibility(View.VISIBLE);
                            
                            disableClick = true;
                            
                            // 进行播放
                            holder.imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!FastClickUtil.isFastClick(holder.imageView1, 1000)) {
                                        int itemId = bean.getId();
                                        // The launch gets the first video entry's path, prefixed
                                        // with ApiUrls.baseUrl when non-blank, then the first
                                        // image entry's unprefixed path and the post id. The first
                                        // path stays empty if that video entry is null or blank.
                                        String imgPath = "";
                                        FileWidthHeightData item0 = fileWidthHeightVideoList.get(0);
                                        if (null != item0) {
                                            imgPath = item0.getPath();
                                        }
                                        if (!StringUtils2.isBlank(imgPath)) {
                                            imgPath = ApiUrls.baseUrl + imgPath;
                                        }
                                        // 视频播放
                                        SettingsTracker.reportEvent("bkt_community_dynamicvideo_click");
                                        VideoPlayingActivity.launch(context, imgPath, videoPath, itemId);
                                    }
                                }
                            });
                        } else {
                            // Hidden otherwise, because the view may come from a row that showed a
                            // video post.
                            holder.playIcon.setVisibility(View.GONE);
                        }
                    }
                    
                    // 判断是否有视频，如果有，则不预览照片
                    bindImageWithPreview(disableClick, imageViews, imageItems.get(0), itemUrls, holder.imageView1, 0);
                }
            }

            // For example, four entries bind indices 1 to 3 to imageView2 to imageView4 with
            // positions 1 to 3, and each position is where its preview starts.
            if (imageSize > 1) {
                bindImage(imageViews, imageItems.get(1), itemUrls, holder.imageView2, 1);
            }

            if (imageSize > 2) {
                bindImage(imageViews, imageItems.get(2), itemUrls, holder.imageView3, 2);
            }

            if (imageSize > 3) {
                bindImage(imageViews, imageItems.get(3), itemUrls, holder.imageView4, 3);
            }

            if (imageSize > 4) {
                bindImage(imageViews, imageItems.get(4), itemUrls, holder.imageView5, 4);
            }

            if (imageSize > 5) {
                bindImage(imageViews, imageItems.get(5), itemUrls, holder.imageView6, 5);
            }

            if (imageSize > 6) {
                bindImage(imageViews, imageItems.get(6), itemUrls, holder.imageView7, 6);
            }

            if (imageSize > 7) {
                bindImage(imageViews, imageItems.get(7), itemUrls, holder.imageView8, 7);
            }

            if (imageSize > 8) {
                bindImage(imageViews, imageItems.get(8), itemUrls, holder.imageView9, 8);
            }
        }
    }
    
    /**
     * 进入详情页面
     */
    private void openDetail(View view) {
        // The post comes from the keyed tag set at the end of getView, not from the holder tag, so
        // any view carrying that tag can be passed here.
        Object tag = view.getTag(R.string.tag_key);
        
        if (tag == null) {
            return;
        }
        
        ListBean item = (ListBean) tag;
        
        int id;
        
        // A note_type other than -1 opens the note detail screen with the id as note_id; -1 opens
        // the timeline detail screen with the id as askId. Both screens also receive the whole
        // post as timeline_bean.
        if (item.getNote_type() != -1) {
            /*
                笔记详情
             */
            id = item.getId();

            Intent intent = new Intent(context, NoteDetailActivity.class);
            intent.putExtra("timeline_bean", item);
            intent.putExtra("note_id", id);
            context.startActivity(intent);
        } else {
            /*
                时间轴（普通问题）详情
             */
            id = item.getId();

            Intent intent = new Intent(context, TimelineDetailActivity.class);
            intent.putExtra("timeline_bean", item);
            intent.putExtra("askId", id);
            context.startActivity(intent);
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view passed here is the convertView that getView returned, which carries the
        // post under the keyed tag.
        openDetail(view);
    }


/*<----------------------------------------静态内部类开始---------------------------------------->*/


    /**
     * 时间轴的ViewHolder
     */
    public static class ViewHolder2 {
        /**
         * Filled in grid order; a layout type finds only as many of these as it has images, and
         * the rest stay null.
         */
        private ImageView imageView1;
        private ImageView imageView2;
        private ImageView imageView3;
        private ImageView imageView4;
        private ImageView imageView5;
        private ImageView imageView6;
        private ImageView imageView7;
        private ImageView imageView8;
        private ImageView imageView9;

        private TextView dataText;// 时间
        private TextView sharePointText;// 分享内容（考点名称 或者 笔记标题）
        private CheckBox commentCountCheckBox;// 评论数量
        private TextView followButton;
        private CheckBox likeCheckBox;
        private ImageView shareLinkIcon;// 左边: 链条/锁链
        private ImageView shareLockIcon;
        private TextView shareTypeText;// 右边: 分享书本/章节/点/试卷/题目/笔记
        private TextView commentDeleteText;
        /**
         * Receives the styled post body and is capped at five lines once it reaches five or more.
         */
        private TextView contentText;
        /**
         * The "全文" link, shown only when the body is capped.
         */
        private TextView allText;
        /**
         * Found only for type 0, which is also the only type whose play icon bindImages touches.
         */
        private ImageView playIcon;
        private RelativeLayout shareTypeLayout;
        private UserInfoView userInfoView;
        
        /**
         * The goods card views, used only by share type 8.
         */
        private View buyGoodsLayout;
        private ImageView goodsCover;
        private TextView goodsNameText;
        private TextView salePriceText;
        private TextView origPriceText;

        /**
         * Looks up only the image views that the type's layout holds: type n from 0 to 8 finds n +
         * 1 image views, and type 9 finds none. Every type finds the comment-delete text, and only
         * type 0 finds the play icon.
         */
        public ViewHolder2(int itemType, View item) {
            switch (itemType) {
                case 0:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    playIcon = (ImageView) item.findViewById(R.id.imgIconPlay);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    break;
                case 1:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    break;
                case 2:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    break;
                case 3:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    break;
                case 4:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    imageView5 = (ImageView) item.findViewById(R.id.imgCommon2_2);
                    break;
                case 5:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    imageView5 = (ImageView) item.findViewById(R.id.imgCommon2_2);
                    imageView6 = (ImageView) item.findViewById(R.id.imgCommon2_3);
                    break;
                case 6:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    imageView5 = (ImageView) item.findViewById(R.id.imgCommon2_2);
                    imageView6 = (ImageView) item.findViewById(R.id.imgCommon2_3);
                    imageView7 = (ImageView) item.findViewById(R.id.imgCommon3_1);
                    break;
                case 7:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    imageView5 = (ImageView) item.findViewById(R.id.imgCommon2_2);
                    imageView6 = (ImageView) item.findViewById(R.id.imgCommon2_3);
                    imageView7 = (ImageView) item.findViewById(R.id.imgCommon3_1);
                    imageView8 = (ImageView) item.findViewById(R.id.imgCommon3_2);
                    break;
                case 8:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    imageView1 = (ImageView) item.findViewById(R.id.iv_image_content);
                    imageView2 = (ImageView) item.findViewById(R.id.imgCommon1_2);
                    imageView3 = (ImageView) item.findViewById(R.id.imgCommon1_3);
                    imageView4 = (ImageView) item.findViewById(R.id.imgCommon2_1);
                    imageView5 = (ImageView) item.findViewById(R.id.imgCommon2_2);
                    imageView6 = (ImageView) item.findViewById(R.id.imgCommon2_3);
                    imageView7 = (ImageView) item.findViewById(R.id.imgCommon3_1);
                    imageView8 = (ImageView) item.findViewById(R.id.imgCommon3_2);
                    imageView9 = (ImageView) item.findViewById(R.id.imgCommon3_3);
                    break;
                case 9:
                    commentDeleteText = (TextView) item.findViewById(R.id.tvCommentDelete);
                    break;
            }

            // The views shared by every layout are found after the type-specific ones.
            findViews(item);
        }
        
        private void findViews(View item) {
            // Finds the views shared by every layout; an id missing from the inflated layout
            // leaves its field null.
            contentText = (TextView) item.findViewById(R.id.tv_content);
            allText = (TextView) item.findViewById(R.id.tv_all);
            sharePointText = (TextView) item.findViewById(R.id.tv_share_point);
            
            likeCheckBox = (CheckBox) item.findViewById(R.id.cb_like);
            
            shareTypeLayout = (RelativeLayout) item.findViewById(R.id.relShareType);
            shareLinkIcon = (ImageView) item.findViewById(R.id.imgShareLink);
            shareLockIcon = (ImageView) item.findViewById(R.id.imgShareLock);
            shareTypeText = (TextView) item.findViewById(R.id.tvShareType);
            
            buyGoodsLayout = item.findViewById(R.id.ll_buy_goods);
            goodsCover = (ImageView) item.findViewById(R.id.iv_goods_cover);
            goodsNameText = (TextView) item.findViewById(R.id.tv_goods_name);
            salePriceText = (TextView) item.findViewById(R.id.tv_sale_price);
            origPriceText = (TextView) item.findViewById(R.id.tv_orig_price);
            
            dataText = (TextView) item.findViewById(R.id.tv_data);
            commentCountCheckBox = (CheckBox) item.findViewById(R.id.checkCommentCount);
            
            userInfoView = (UserInfoView) item.findViewById(R.id.view_user_info);
            // The follow button is taken from the user info view rather than from the row layout,
            // and stays null when that view is missing.
            if (userInfoView != null) {
                followButton = userInfoView.getFollowButton();
            }
            
            // The comment-delete text is hidden here when the row is first created, and the
            // adapter never shows it again.
            if (commentDeleteText != null) {
                commentDeleteText.setVisibility(View.GONE);
            }
            
        }
        
        
    }
}
