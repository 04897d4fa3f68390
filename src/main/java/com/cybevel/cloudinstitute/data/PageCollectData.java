/*
 * Holds two PageCollectTestitemBean slots that its comments tie to two different server calls. The
 * accessors keep the slots apart, so a reader must use the slot its source fills, because the
 * other one stays null unless it is set.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;

public class PageCollectData extends Base implements Serializable {

    private PageCollectTestitemBean testitems;//查询试题控制器返回值
    private PageCollectTestitemBean pageCollectTestitems; //章节练习模块试题控制器返回值
    public PageCollectTestitemBean getTestitems() {
        return testitems;
    }
    public void setTestitems(PageCollectTestitemBean testitems) {
        this.testitems = testitems;
    }
    public PageCollectTestitemBean getPageCollectTestitems() {
        return pageCollectTestitems;
    }
    public void setPageCollectTestitems(PageCollectTestitemBean pageCollectTestitems) {
        this.pageCollectTestitems = pageCollectTestitems;
    }
}
