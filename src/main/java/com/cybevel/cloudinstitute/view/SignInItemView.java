/*
 * A sign-in reward tile that inflates its layout into itself and reads two styled attributes: a
 * signed-in flag and a day count. init() turns the day count into one of six buckets and fills the
 * day, points and experience labels from two parallel arrays. setSignInBackground() switches the
 * day label's background and the icon between the checked and normal images. It can be called
 * again later to restyle the tile.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckInData;

public class SignInItemView extends FrameLayout {

  private Context mContext;
  /**
   * Parallel to integralArrays: entry i of this array labels the bucket whose reward is
   * integralArrays[i], and both arrays have six entries.
   */
  private String[] dayArrays = {"1天", "2天", "3天", "4天", "5-9天", "10+天"};
  /**
   * The same value is shown for both points and experience.
   */
  private int[] integralArrays = {2, 4, 5, 6, 7, 8};
  private TextView mTvItemIntegral;
  private TextView mTvItemExperience;
  private TextView mTvItemDays;
  /**
   * Day count from styled attribute index 1, default 1; init() maps it to a bucket index from 0 to
   * 5.
   */
  private int taInteger;
  private boolean isSignIn;
  private ImageView mImgDay;
  private Drawable mCheckTopDrawable;
  private Drawable mCheckBottomDrawable;
  private Drawable mNormalTopDrawable;
  private Drawable mNormalBottomDrawable;
  private CheckInData mCheckInData;

  public boolean isSignIn() {
    return isSignIn;
  }

  public void setSignIn(boolean signIn) {
    isSignIn = signIn;
  }

  public SignInItemView(@NonNull Context context) {
    this(context, null);
  }

  public SignInItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SignInItemView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    inflate(context, R.layout.view_item_integral, this);
    //获取自定义属性
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignInItemView);
    //获取属性
    taInteger = typedArray.getInteger(1, 1);
    isSignIn = typedArray.getBoolean(0, false);
    Resources res = getResources();
    // All four images are decoded per view, but only the two bottom drawables are used, as the day
    // label's background in setSignInBackground().
    BitmapDrawable checkTop = new BitmapDrawable(
        BitmapFactory.decodeResource(res, R.drawable.icon_daily1_sing_in));
    BitmapDrawable checkBottom = new BitmapDrawable(
        BitmapFactory.decodeResource(res, R.drawable.icon_daily2_sing_in));
    BitmapDrawable normalTop = new BitmapDrawable(
        BitmapFactory.decodeResource(res, R.drawable.icon_daily3_sing_in));
    BitmapDrawable normalBottom = new BitmapDrawable(
        BitmapFactory.decodeResource(res, R.drawable.icon_daily4_sing_in));
    mCheckBottomDrawable = checkBottom;
    mCheckTopDrawable = checkTop;
    mNormalBottomDrawable = normalBottom;
    mNormalTopDrawable = normalTop;

    mTvItemIntegral = findViewById(R.id.tv_item_integral);
    mTvItemExperience = findViewById(R.id.tv_item_experience);
    mTvItemDays = findViewById(R.id.tv_item_days);
    mImgDay = findViewById(R.id.img_item_day);

    init();
  }

  private void init() {
    setSignInBackground(isSignIn);

    // Every int falls into exactly one branch: values of 1 or less, including 0 and negatives, use
    // bucket 0, and 10 or more use bucket 5. For example, taInteger=7 shows "5-9天", 积分+7 and 经验+7.
    if (taInteger <= 1) {
      mTvItemDays.setText(dayArrays[0]);
      mTvItemIntegral.setText("积分+" + integralArrays[0]);
      mTvItemExperience.setText("经验+" + integralArrays[0]);
    } else if (taInteger == 2) {
      mTvItemDays.setText(dayArrays[1]);
      mTvItemIntegral.setText("积分+" + integralArrays[1]);
      mTvItemExperience.setText("经验+" + integralArrays[1]);
    } else if (taInteger == 3) {
      mTvItemDays.setText(dayArrays[2]);
      mTvItemIntegral.setText("积分+" + integralArrays[2]);
      mTvItemExperience.setText("经验+" + integralArrays[2]);
    } else if (taInteger == 4) {
      mTvItemDays.setText(dayArrays[3]);
      mTvItemIntegral.setText("积分+" + integralArrays[3]);
      mTvItemExperience.setText("经验+" + integralArrays[3]);
    } else if (taInteger >= 5 && taInteger <= 9) {
      mTvItemDays.setText(dayArrays[4]);
      mTvItemIntegral.setText("积分+" + integralArrays[4]);
      mTvItemExperience.setText("经验+" + integralArrays[4]);
    } else if (taInteger >= 10) {
      mTvItemDays.setText(dayArrays[5]);
      mTvItemIntegral.setText("积分+" + integralArrays[5]);
      mTvItemExperience.setText("经验+" + integralArrays[5]);
    }

  }

  /**
   * Changes only the visuals and leaves the isSignIn field as it is; callers that also want
   * isSignIn() to reflect the change must call setSignIn() as well.
   */
  public void setSignInBackground(boolean signIn) {
    if (signIn) {
      mTvItemDays.setBackground(mCheckBottomDrawable);
      mImgDay.setImageResource(R.drawable.icon_daily1_sing_in);
    } else {
      mTvItemDays.setBackground(mNormalBottomDrawable);
      mImgDay.setImageResource(R.drawable.icon_daily3_sing_in);
    }
  }
}
