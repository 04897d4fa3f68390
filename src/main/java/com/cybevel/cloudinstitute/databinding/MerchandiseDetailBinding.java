/*
 * Abstract binding base for a detail layout. A subclass passes in an empty layout, a seller
 * avatar, six text views and an included MerchandiseIntroduceBinding. The constructor stores them,
 * registers the included binding with ViewDataBinding, and fills a second set of final fields that
 * alias the same objects. No field is reassigned after construction, so each alias and its
 * original always refer to one object.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class MerchandiseDetailBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final ImageView sellerAvatar;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView sellerNameText;
    @NonNull
    public final TextView soldOutText;
    @NonNull
    public final MerchandiseIntroduceBinding introduce;
    /**
     * The names the goods detail screen reads; each points at one of the views above.
     */
    @NonNull
    public final TextView soldQuantity;
    @NonNull
    public final TextView origPrice;
    @NonNull
    public final TextView salePrice;
    @NonNull
    public final TextView sellerName;
    @NonNull
    public final MerchandiseIntroduceBinding goodsDetail;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final JeaEmptyLayout commentEmptyLayout;

    /**
     * localFieldCount passes to ViewDataBinding unchanged; the Impl subclass gives 1, to match its
     * included binding.
     */
    protected MerchandiseDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaEmptyLayout emptyLayout, ImageView sellerAvatar, TextView countText, TextView goodsTitle
            , TextView originalPriceText, TextView salePriceText, TextView sellerNameText, TextView soldOutText
            , MerchandiseIntroduceBinding introduce) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.sellerAvatar = sellerAvatar;
        this.countText = countText;
        this.goodsTitle = goodsTitle;
        this.originalPriceText = originalPriceText;
        this.salePriceText = salePriceText;
        this.sellerNameText = sellerNameText;
        this.soldOutText = soldOutText;
        this.introduce = introduce;
        // This runs after introduce is assigned, so setContainedBinding receives the included binding rather than
        // null.
        setContainedBinding(this.introduce);
        // Aliases pair by object, not by name: soldQuantity is the soldOutText view and
        // commentCount is countText, so text set through either name changes the same single view.
        this.soldQuantity = soldOutText;
        this.origPrice = originalPriceText;
        this.salePrice = salePriceText;
        this.sellerName = sellerNameText;
        // goodsDetail is assigned after setContainedBinding but holds the same object, so it is
        // already registered as the contained binding.
        this.goodsDetail = introduce;
        this.commentCount = countText;
        this.commentEmptyLayout = emptyLayout;
    }

}
