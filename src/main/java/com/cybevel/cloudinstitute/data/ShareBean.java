/*
 * Holds the data used to share content: an id, a URL, titles, icon URLs, and extras such as reward
 * gold, a win rate, a check-in count and an exam countdown. Two values are normalized on the way
 * through. getIcode turns null into an empty string, and setWxCoverPath turns null or empty into
 * an empty string and puts ApiUrls.baseUrl in front when StringUtils2.isLocalApiPath accepts the
 * path. Objects are built empty and filled with setters, or built from one of two constructors.
 * Neither constructor touches icode, wxCoverPath or wxTimelineTitle.
 */
package com.cybevel.cloudinstitute.data;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.io.Serializable;

/**
 * 分享信息
 *
 */
public class ShareBean implements Serializable{

	private String icode;
	private String wxCoverPath;
	private String wxTimelineTitle;
	/** 分享标识 */
	private String shareId;
	/** 分享URL */
	private String shareUrl;
	/** 返回码 */
	private int code;
	/** 链接标题 */
	private String linkShowTitle;
	/** 分享描述 */
	private String showSubtitle;
	/** 分享标题 */
	private String showTitle;
	/** 小图标 */
	private String iconUrl;
	/** 微博图标 */
	private String sinaIconUrl;
	/** 分享圆圈*/
	private DeliverShareCircle deliver;
	/** 奖励金币 */
	private int gold;
	/** 打败人数比例 */
	private String win_rate;
	/** 签到次数 */
	private int checkCount;
	/** 备注 */
	private String remarks;
	/**考试倒计时*/
	private int examCountdown;

	public String getIcode() {
		// Callers get an empty string instead of null, so string operations on the result need no
		// null check. The field itself can still hold null.
		return icode == null ? "" : icode;
	}

	public void setIcode(String icode) {
		this.icode = icode;
	}

	/**
	 * Returns the stored value. That value is null only if setWxCoverPath was never called,
	 * because the setter never stores null.
	 */
	public String getWxCoverPath() {
		return wxCoverPath;
	}

	public void setWxCoverPath(String wxCoverPath) {
		// TextUtils.isEmpty is true for both null and the empty string, so both become an empty
		// string before the path check. The check therefore never receives null.
		if (TextUtils.isEmpty(wxCoverPath))
			wxCoverPath = "";
		// Only paths the helper accepts get the base URL in front. For example, a relative path
		// that passes the check is stored as ApiUrls.baseUrl followed by that path, while any
		// other value is stored unchanged.
		if (StringUtils2.isLocalApiPath(wxCoverPath))
			wxCoverPath = ApiUrls.baseUrl + wxCoverPath;
		this.wxCoverPath = wxCoverPath;
	}


	public String getWxTimelineTitle() {
		return wxTimelineTitle;
	}

	public void setWxTimelineTitle(String wxTimelineTitle) {
		this.wxTimelineTitle = wxTimelineTitle;
	}

	/**
	 * Leaves every field at its default: null for references and 0 for ints.
	 */
	public ShareBean(){

	}

	/**
	 * Sets only the seven share fields given. code, gold, checkCount and examCountdown stay 0, and
	 * deliver, win_rate and remarks stay null.
	 */
	public ShareBean(String shareId,String shareUrl,String linkShowTitle,String showSubtitle,String showTitle,String iconUrl,String sinaIconUrl){
		this.shareId = shareId;
		this.shareUrl = shareUrl;
		this.linkShowTitle = linkShowTitle;
		this.showSubtitle = showSubtitle;
		this.showTitle = showTitle;
		this.iconUrl = iconUrl;
		this.sinaIconUrl = sinaIconUrl;
	}

	/**
	 * Sets every field except icode, wxCoverPath and wxTimelineTitle. As a result, getWxCoverPath
	 * returns null until setWxCoverPath is called.
	 */
	public ShareBean(String shareId, String shareUrl, int code, String linkShowTitle,
					 String showSubtitle, String showTitle, String iconUrl,
					 String sinaIconUrl, DeliverShareCircle deliver, int gold, String win_rate,
					 int checkCount, String remarks, int examCountdown) {
		this.shareId = shareId;
		this.shareUrl = shareUrl;
		this.code = code;
		this.linkShowTitle = linkShowTitle;
		this.showSubtitle = showSubtitle;
		this.showTitle = showTitle;
		this.iconUrl = iconUrl;
		this.sinaIconUrl = sinaIconUrl;
		this.deliver = deliver;
		this.gold = gold;
		this.win_rate = win_rate;
		this.checkCount = checkCount;
		this.remarks = remarks;
		this.examCountdown = examCountdown;
	}

	public DeliverShareCircle getDeliver() {
		return deliver;
	}

	public void setDeliver(DeliverShareCircle deliver) {
		this.deliver = deliver;
	}

	public String getSinaIconUrl() {
		return sinaIconUrl;
	}

	public void setSinaIconUrl(String sinaIconUrl) {
		this.sinaIconUrl = sinaIconUrl;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getShareId() {
		return shareId;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLinkShowTitle() {
		return linkShowTitle;
	}

	public void setLinkShowTitle(String linkShowTitle) {
		this.linkShowTitle = linkShowTitle;
	}

	public String getShowSubtitle() {
		return showSubtitle;
	}

	public void setShowSubtitle(String showSubtitle) {
		this.showSubtitle = showSubtitle;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public String getWin_rate() {
		return win_rate;
	}

	public void setWin_rate(String win_rate) {
		this.win_rate = win_rate;
	}

	public int getCheckCount() {
		return checkCount;
	}

	public void setCheckCount(int checkCount) {
		this.checkCount = checkCount;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getExamCountdown() {
		return examCountdown;
	}

	public void setExamCountdown(int examCountdown) {
		this.examCountdown = examCountdown;
	}

	@Override
	public String toString() {
		// Lists the fields in the order the fourteen-argument constructor takes them. icode,
		// wxCoverPath and wxTimelineTitle are not printed.
		return "ShareBean{" +
				"shareId='" + shareId + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", code=" + code +
				", linkShowTitle='" + linkShowTitle + '\'' +
				", showSubtitle='" + showSubtitle + '\'' +
				", showTitle='" + showTitle + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", sinaIconUrl='" + sinaIconUrl + '\'' +
				", deliver=" + deliver +
				", gold=" + gold +
				", win_rate='" + win_rate + '\'' +
				", checkCount=" + checkCount +
				", remarks='" + remarks + '\'' +
				", examCountdown='" + examCountdown + '\'' +
				'}';
	}
}
