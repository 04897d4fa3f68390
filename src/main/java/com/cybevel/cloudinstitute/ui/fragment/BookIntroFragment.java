/*
 * Shows a book's introduction image in one ImageView. The image is set either by a direct
 * setIntroImage call or by an ExamPointEven posted on the default EventBus. The fragment is
 * registered on the bus only from onCreateView to onDestroyView, so events posted outside that
 * window never reach it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 图书"介绍"标签: 显示图书的介绍长图; 页面未加入时由ExamPointEven带来图片
 */
public class BookIntroFragment extends BaseFragment {
    private ImageView introImage;
    private int bookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_intro, container, false);
        introImage = (ImageView) rootView.findViewById(R.id.iv_intro);
        // Registering after introImage is found means an arriving event always has a view to load
        // into; onDestroyView undoes this.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setIntroImage(String url) {
        if (StringUtils2.isLocalApiPath(url)) {
            url = ApiUrls.baseUrl + url;
        }
        ImageLoader.load(getActivity(), url, introImage);
    }

    public void onEventMainThread(ExamPointEven event) {
        // A blank introduction is ignored, so an image already shown stays in place.
        if (!StringUtils2.isBlank(event.getIntroduction())) {
            setIntroImage(event.getIntroduction());
        }
    }
}
