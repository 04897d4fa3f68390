/*
 * Holds one book's details together with its package data, as a flat set of fields that each have
 * a getter and setter and no validation. It extends Base and is Serializable, so writing a
 * BookData with Java serialization also writes packagePage and every element of rlBookPackageList,
 * and fails with NotSerializableException if any of those objects is not serializable. Unset int
 * fields read as 0 and unset references as null; toString prints every field, and nested objects
 * through their own toString.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;
import java.util.List;

public class BookData extends Base implements Serializable {
    /**
     * bookBuyed, integral, rank_level and recommend are ints taken as given; no range is enforced,
     * so any value, including a negative one, is kept.
     */
    private int bookBuyed;
    private String book_name;
    private int learn_count;
    private String cover_img;
    private int id;
    private int integral;
    private int rank_level;
    private int recommend;
    private String shopName;
    private int shop_id;

    /**
     * An int field that is never set reads 0, so a fresh BookData reports the no-chapter case by
     * default.
     */
    private int is_section;//0 不分章节 1 分章节
    private int bookTestitemsCount;
    private int masterTestitemsCount;
    private String pic_intro;
    private String intro;
    private int category_id;
    //套餐
    private PackagePageBean packagePage;
    /**
     * Starts null, not empty; code that iterates it must handle null.
     */
    private List<BookPackageBean> rlBookPackageList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public void setLearn_count(int learn_count) {
        this.learn_count = learn_count;
    }

    public int getIs_section() {
        return is_section;
    }

    public void setIs_section(int is_section) {
        this.is_section = is_section;
    }

    public String getPic_intro() {
        return pic_intro;
    }

    public void setPic_intro(String pic_intro) {
        this.pic_intro = pic_intro;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this BookData.
     */
    public List<BookPackageBean> getRlBookPackageList() {
        return rlBookPackageList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public void setRlBookPackageList(List<BookPackageBean> rlBookPackageList) {
        this.rlBookPackageList = rlBookPackageList;
    }


    public PackagePageBean getPackagePage() {
        return packagePage;
    }

    public void setPackagePage(PackagePageBean packagePage) {
        this.packagePage = packagePage;
    }


    public int getBookBuyed() {
        return bookBuyed;
    }

    public void setBookBuyed(int bookBuyed) {
        this.bookBuyed = bookBuyed;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getRank_level() {
        return rank_level;
    }

    public void setRank_level(int rank_level) {
        this.rank_level = rank_level;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getBookTestitemsCount() {
        return bookTestitemsCount;
    }

    public void setBookTestitemsCount(int bookTestitemsCount) {
        this.bookTestitemsCount = bookTestitemsCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMasterTestitemsCount() {
        return masterTestitemsCount;
    }

    public void setMasterTestitemsCount(int masterTestitemsCount) {
        this.masterTestitemsCount = masterTestitemsCount;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * String fields are wrapped in single quotes and a null one prints as null; packagePage and
     * the list render through their own toString.
     */
    @Override
    public String toString() {
        return "BookData{" +
                "bookBuyed=" + bookBuyed +
                ", book_name='" + book_name + '\'' +
                ", learn_count=" + learn_count +
                ", cover_img='" + cover_img + '\'' +
                ", id=" + id +
                ", integral=" + integral +
                ", rank_level=" + rank_level +
                ", recommend=" + recommend +
                ", shopName='" + shopName + '\'' +
                ", shop_id=" + shop_id +
                ", is_section=" + is_section +
                ", bookTestitemsCount=" + bookTestitemsCount +
                ", masterTestitemsCount=" + masterTestitemsCount +
                ", pic_intro='" + pic_intro + '\'' +
                ", intro='" + intro + '\'' +
                ", category_id=" + category_id +
                ", packagePage=" + packagePage +
                ", rlBookPackageList=" + rlBookPackageList +
                '}';
    }
}
