/*
 * Holds one entry of a book list: name, cover, intro, learn count, rank level, shop id and a
 * recommendation flag with its reason text. Each field has a plain getter and setter with no
 * checks; unset ints read 0 and unset strings read null.
 */
package com.cybevel.cloudinstitute.data;

public class BookListDetails {
	
	private String book_name;
	private String cover_img;
	private int id;
	private String intro;
	private int learn_count;
	private int rank_level;
	private int shop_id;
	private int recommend;
	/**
	 * Stored independently of recommend; nothing here ties the reason to a nonzero recommend
	 * value.
	 */
	private String recommend_reason;
	public int getRecommend() {
		return recommend;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public String getRecommend_reason() {
		return recommend_reason;
	}
	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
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
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getLearn_count() {
		return learn_count;
	}
	public void setLearn_count(int learn_count) {
		this.learn_count = learn_count;
	}
	public int getRank_level() {
		return rank_level;
	}
	public void setRank_level(int rank_level) {
		this.rank_level = rank_level;
	}
	public int getShop_id() {
		return shop_id;
	}
	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}
	
	

}
