/*
 * Stand-in for lib_zxing's CaptureFragment (cn.yipianfengye.android:zxing-library, not served
 * here): it shows the layout that CodeUtils.setFragmentArgs gave it, but opens no camera, so it
 * scans nothing and never calls the callback.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CaptureFragment extends Fragment {
    static final String LAYOUT_ID = "layout_id";

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null || args.getInt(LAYOUT_ID) == 0) {
            return null;
        }
        return inflater.inflate(args.getInt(LAYOUT_ID), container, false);
    }
}
