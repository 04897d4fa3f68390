/*
 * Supplies the ranking screen with its network requests and view helpers. Three request methods
 * post the current user id, plus a type for the package claim, to ranking endpoints and hand the
 * caller's listener directly to HttpClient. The animation methods drive three GIF views for the
 * red-packet reveal. stopAnimators moves two characters off-screen once layout is done.
 * setObjectAnimator then slides the characters in one after another and finally brings in the
 * third view, and recycleAnimators frees all three GIF drawables. setRandItem fills one row of a
 * ranking list from a RankingBean.
 */
package com.cybevel.cloudinstitute.model;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 排行榜model
 */

public class RankingModel {
    /**
     * The listener is a raw ResponseListener, so the caller's listener decides the response type.
     */
    public void getLearning(HttpClient.ResponseListener listener) {
        BaseApplication baseApp = BaseApplication.getInstance();
        int userId = baseApp.getUserId();
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        HttpClient.post(ApiUrls.rankingLearningUrl, paramsMap, listener);
    }

    public void getKnow(HttpClient.ResponseListener listener) {
        BaseApplication baseApp = BaseApplication.getInstance();
        int userId = baseApp.getUserId();
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        HttpClient.post(ApiUrls.rankingKnowUrl, paramsMap, listener);
    }

    /**
     * type is sent unchanged as the type parameter, next to the user id.
     */
    public void receivePackage(int type, HttpClient.ResponseListener listener) {
        BaseApplication baseApp = BaseApplication.getInstance();
        int userId = baseApp.getUserId();
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("type", String.valueOf(type));
        HttpClient.post(ApiUrls.rankingPackageReceiveUrl, paramsMap, listener);
    }

    /**
     * 红包动画停顿
     *
     * @param icon1     右边人物
     * @param icon2     左边人物
     */
    public void stopAnimators(final GifImageView icon1, final GifImageView icon2) {
//        布局完成后将人物移出可见区域
        icon1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the shift happens only
                // once. getRight and getBottom are meaningful only after layout, which is why the
                // shift waits for it.
                icon1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Shifting left by its right edge puts icon1 wholly past the left edge; for
                // example, a right of 300 gives translationX -300. icon2 is moved up by its bottom
                // so that it sits above the top edge.
                ViewCompat.setTranslationX(icon1, -icon1.getRight());
                ViewCompat.setTranslationY(icon2, -icon2.getBottom());
            }
        });

//        使其停顿第一帧
        icon1.setFreezesAnimation(true);
        icon2.setFreezesAnimation(true);
    }

    /**
     * 回收移除动画资源
     *
     * @param icon0 背景
     * @param icon1 左边人物
     * @param icon2 右边人物
     */
    public void recycleAnimators(GifImageView icon0, GifImageView icon1, GifImageView icon2) {
        // The casts expect each view to hold a GifDrawable. Any other drawable type throws
        // ClassCastException, while a null drawable passes the cast and is skipped below.
        GifDrawable drawable0 = (GifDrawable) icon0.getDrawable();
        GifDrawable drawable1 = (GifDrawable) icon1.getDrawable();
        GifDrawable drawable2 = (GifDrawable) icon2.getDrawable();
        // Checking isRecycled stops a repeat call from recycling the same drawable twice.
        if (drawable0 != null && !drawable0.isRecycled()) {
            drawable0.recycle();
        }
        if (drawable1 != null && !drawable1.isRecycled()) {
            drawable1.recycle();
        }
        if (drawable2 != null && !drawable2.isRecycled()) {
            drawable2.recycle();
        }
    }

    /**
     * 红包动画播放流程
     *
     * @param ll_anim     背景View
     * @param icon0     最后出现的人物
     * @param icon1     左边人物
     * @param icon2     右边人物
     */
    public void setObjectAnimator(final View ll_anim, final GifImageView icon0,final GifImageView icon1,final GifImageView icon2) {
        // Every timing is derived from the platform's long animation time. If it were 500 ms,
        // icon2 would slide for 500 ms and icon1 would start 250 ms later and drop for 166 ms.
        // icon0 would then slide for 500 ms.
        final int duration = ll_anim.getResources().getInteger(android.R.integer.config_longAnimTime);
//        显示右边的咖啡人动画
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(icon2, "translationX", -icon2.getRight(), 0);
        animator3.setDuration(duration);
        animator3.start();
        // The second step is posted to ll_anim's message queue, so it starts half a duration after
        // icon2 begins and overlaps the first slide.
        ll_anim.postDelayed(new Runnable() {
            @Override
            public void run() {
//                显示左边的女人动画
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(icon1, "translationY", -ll_anim.getBottom(),  ll_anim.getBottom()-icon1.getBottom());
                animator1.setDuration(duration/3);
                animator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ((GifDrawable) icon1.getDrawable()).reset();
                        ((GifDrawable) icon0.getDrawable()).reset();
                        // After the reset calls restart icon1 and icon0 from their first frame,
                        // icon0 slides from minus its right edge to 0 over the full duration.
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(icon0, "translationX", -icon0.getRight(), 0);
                        animator3.setDuration(duration);
                        animator3.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator1.start();
            }
        }, duration / 2);
    }

    /**
     * 设置item项
     */
    public static void setRandItem(boolean isMyReward, RankingBean rankingBean, TextView tv_ranking, TextView tv_nickname, ImageView avatar, TextView tv_testing) {
        String nickname = rankingBean.getNickname();
        String image = rankingBean.getImage();
        int testing = rankingBean.getTesting();
        int ranking = rankingBean.getRanking();

        Context context = tv_ranking.getContext();

        // 0 means no medal icon. Ranks 1 to 3 map to their drawables, and any other value,
        // including 0 or a negative number, is shown as text.
        int id = 0;
        switch (ranking) {
            case 1:
                id = R.drawable.ranking_icon1;
                break;
            case 2:
                id = R.drawable.ranking_icon2;
                break;
            case 3:
                id = R.drawable.ranking_icon3;
                break;
        }
        if (id != 0) {
            Drawable dRank = ResourceUtil.getDrawable(id);
            // setCompoundDrawables does not measure the drawable itself, so its bounds are set
            // here to the minimum size.
            dRank.setBounds(0, 0, dRank.getMinimumWidth(), dRank.getMinimumHeight());
            tv_ranking.setCompoundDrawables(dRank, null, null, null);
            // The text is cleared so only the icon shows for the top three. The else branch
            // removes the icon, so a view reused for another rank does not keep an earlier medal.
            tv_ranking.setText("");
        } else {
            tv_ranking.setCompoundDrawables(null, null, null, null);
            tv_ranking.setText(String.valueOf(ranking));
        }

        ImageLoader.load(context, image, avatar);
        tv_testing.setText(String.valueOf(testing));
        tv_nickname.setText(nickname);
        // The theme colour marks ranks of 3 or below and the user's own entry; for example, rank 5
        // with isMyReward false gets text_7.
        tv_testing.setTextColor(ResourceUtil.getColor(ranking <= 3 || isMyReward ? R.color.y_theme_color : R.color.text_7));
    }
}
