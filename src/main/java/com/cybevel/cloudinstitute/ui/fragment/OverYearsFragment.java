/*
 * Lists test papers for the host BookHomeActivity's shop, filtered by a category id. For a
 * logged-in user, a tapped paper opens a fresh attempt, a resumed attempt or its result, according
 * to its done status; other users get a toast and the sign-in screen. The base list fragment calls
 * parseResponse to turn JSON into a PageTestBean, then gets the {loaded, empty} pair from
 * buildStatus and the rows from getPageTests. The category id starts from the application, can be
 * changed by picking in SelectBookTestItemActivity, and is read by getParams. A picked id also
 * fetches the category path shown above the list, and an ExamOverYearsRefreshEvent scrolls to the
 * top and reloads.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PageTestAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class OverYearsFragment extends PullToListFragment{

    private TextView categoryText;
    private TextView selectedText;
    /**
     * Category filter; getParams stores any value at or below zero back as 0 and sends 0 in that
     * case.
     */
    private int categoryId=0;
    private PageTestAdapter pageAdapter;
    private BookHomeActivity bookActivity;

    @Override
    public List parseList(Object response) {
        return getPageTests((PageTestBean) response);
    }

    @Override
    public boolean[] parseStatus(Object response) {
        return buildStatus((PageTestBean) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BookHomeActivity, or it throws ClassCastException;
        // getParams relies on it for the shop id.
        bookActivity= (BookHomeActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        categoryText= (TextView) view.findViewById(R.id.tv_book_category);
        selectedText= (TextView) view.findViewById(R.id.tv_book_selected);
        selectedText.setOnClickListener(this);
        categoryId= BaseApplication.getInstance().getCategoryId();
        pageAdapter=new PageTestAdapter(getActivity(),getItems(),0);
        setAdapter(pageAdapter);
        reload(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.shopTestPaperUrl;
    }
    /**
     * Throws NullPointerException when the bean or its page is null. parseStatus reports that
     * case as empty, so the list may never be parsed.
     */
    public List<PageTest>getPageTests(PageTestBean bean){
        return bean.getPageTestpaper().getList();
    }
    public PageTestBean parseBean(String response){
        return GsonUtil.getGson().fromJson(response,PageTestBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        // Example: a stored id of -3 is sent as categoryId=0, and the field keeps 0 afterwards.
        if(categoryId<=0){
            categoryId=0;
        }
        params.put("categoryId",String.valueOf(categoryId));
        params.put("shopId", String.valueOf(bookActivity.getShopId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_over_refresh;
    }

    public boolean[] buildStatus(PageTestBean pageTestBean) {
        boolean loaded = pageTestBean != null && (pageTestBean.getCode() == 1 || pageTestBean.getCode() == 20002);
        // && binds tighter than ||, so this reads (bean != null && page == null) || bean == null,
        // that is, empty whenever the bean or its page is missing.
        boolean empty = pageTestBean != null && pageTestBean.getPageTestpaper() == null || pageTestBean == null;
        return new boolean[] { loaded, empty };
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if(BaseApplication.getInstance().isLoggedIn()){
            // Status 0 opens a new attempt, 1 reopens with continue=true, and 2 and 3 open the
            // result screen; any other value does nothing.
            switch (pageAdapter.getPageTest(position).getUserDone()){
                case 0:
                    Intent intent=new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    // The id comes from getItems() while the status comes from the adapter, so
                    // both must index the same list; the adapter was built on getItems() in
                    // onViewCreated.
                    intent.putExtra("testpaperId",String.valueOf(((PageTest) getItems().get(position)).getId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                case 1:
                    Intent intent2=new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    intent2.putExtra("continue",true);
                    intent2.putExtra("testpaperId",String.valueOf(((PageTest) getItems().get(position)).getId()));
                    startActivity(intent2);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                case 2:
                case 3:
                    Intent intent3=new Intent(getActivity(), OverYearsResultActivity.class);
                    intent3.putExtra("testpaperId",String.valueOf(((PageTest) getItems().get(position)).getId()));
                    getActivity().startActivity(intent3);
                    break;
            }
        }else{
            ToastUtil.showToastById(getActivity(),R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_book_selected:
                Intent intent=new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("cid",categoryId);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent,0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with code 100 counts; any other result leaves the category
        // unchanged.
        if (requestCode == 0 && resultCode == 100 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The extra must hold an Integer under c_id, since it is unboxed into the int
                // field.
                categoryId = (Integer) bundle.get("c_id");
            } else {
                categoryId = 0;
            }
            if (categoryId > 0) {
                loadCategoryPath(categoryId);
            } else {
                categoryText.setText("全部");
            }
            // Scrolls to the top before reloading so the new category's list starts from its first
            // row.
            getListView().setSelection(0);
            reload(false);
        }
    }

    /**
     * Fills categoryText asynchronously from the category tree endpoint; the id is only sent when
     * it is positive.
     */
    private void loadCategoryPath(int categoryId){
        HashMap<String, String> params = new HashMap<>();
        if (categoryId > 0) {
            params.put("category_id", String.valueOf(categoryId));
        }
        // The error callback is empty, so a failed lookup leaves the category label with its
        // previous text.
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.categoryTreeUrl, params,
                new HttpClient.ResponseListener<TreeBean>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(TreeBean bean) {
                        String category;
                        // Example: names A and B with a blank third give A>B, and a third name C
                        // gives A>B>C.
                        if (StringUtils2.isBlank(bean.getThird_category_name())) {
                            category = bean.getFirst_category_name()
                                    + ">" + bean.getSecond_category_name();
                        } else {
                            category = bean.getFirst_category_name() + ">"
                                    + bean.getSecond_category_name() + ">"
                                    + bean.getThird_category_name();
                        }
                        categoryText.setText(category);
                    }
                });
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so the list can be touched
     * here directly.
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event){
        getListView().setSelection(0);
        reload(false);
    }
}
