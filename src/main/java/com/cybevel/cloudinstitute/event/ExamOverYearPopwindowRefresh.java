/*
 * Pairs a TypeListBean with a flag saying whether it is a test type. Both values come from the
 * public constructor and there are no setters, so neither can be replaced after construction.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.OverYearPopwindowData;

public class ExamOverYearPopwindowRefresh{
    private OverYearPopwindowData.TypeListBean typeListBean;
    private boolean isTestType;

    /**
     * Private, so code outside this class must supply both values.
     */
    private ExamOverYearPopwindowRefresh(){}

    public ExamOverYearPopwindowRefresh(OverYearPopwindowData.TypeListBean typeListBean, boolean isTestType) {
        this.isTestType = isTestType;
        this.typeListBean = typeListBean;
    }

    public boolean isTestType() {
        return isTestType;
    }

    public OverYearPopwindowData.TypeListBean getTypeListBean() {
        return typeListBean;
    }
}
