/*
 * Single-choice list on the student profile for either gender or identity, picked by the
 * "titleName" extra ("modifyGender" or "modifyIdentity"). onCreate reads the extras; setupData
 * then fills genderList or identityList with fixed entries and flags the one whose name equals the
 * current value. Finally setupList hands that list to SexAndIdentityAdapter on the RecyclerView.
 * submitModify posts a chosen value to the update-user endpoint and returns it to the caller
 * through setResult. Page visits are reported to MobclickAgent in onResume and onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SexAndIdentityAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.RecyclerBindingBase;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.decoration.RecycleViewDivider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 学员信息中修改性别和身份
 */

public class ModifyGenderActivity extends DataBindingBaseActivity<RecyclerBindingBase> {

    /**
     * Assigned in setupList to an adapter over whichever list matches titleName.
     */
    private SexAndIdentityAdapter adapter;
    /**
     * Only one of the two lists is filled per screen, depending on titleName.
     */
    private ArrayList<SexAndIdentityBean> genderList = new ArrayList<>();
    private ArrayList<SexAndIdentityBean> identityList = new ArrayList<>();
    private String titleName;
    /**
     * Current value from the "gender" extra; in identity mode it is compared against identity
     * names as well.
     */
    private String gender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_gender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent must come first because both following calls take its fields, and setupData
        // fills the list that setupList then binds.
        super.onCreate(savedInstanceState);
        //读取上个页面传来的intent
        readIntent();
        //根据intent的类型设置titlebar的文字和列表数据
        setupData(titleName, gender);
        //根据titlebar的文字设置list内的内容
        setupList(titleName);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // With no intent, titleName and gender stay null.
        if (intent != null) {
            //学生现在的性别
            gender = intent.getStringExtra("gender");
            //标题的名称
            titleName = intent.getStringExtra("titleName");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(activity);
    }


    public void setupList(String titleName) {
        //根据titlebar的文字设置list内的内容
        if (titleName.equals("modifyGender")) {
            adapter = new SexAndIdentityAdapter(this, R.layout.activity_category_item, genderList);
        } else if (titleName.equals("modifyIdentity")) {
            adapter = new SexAndIdentityAdapter(this, R.layout.activity_category_item, identityList);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setAdapter(adapter);
        // A divider is added on each call; onCreate calls this once.
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL));
    }

    /**
     * A blank titleName skips all setup, leaving the title and both lists untouched.
     */
    public void setupData(String titleName, String gender) {
        TitleBar titleBar = getTitleBar();
        if (!StringUtils2.isBlank(titleName)) {
            if (titleName.equals("modifyGender")) {
                titleBar.setTitle("");
                // The first argument is 1 for every gender entry and 2 for every identity entry,
                // matching the type values of submitModify; the last argument differs per entry
                // (1, 0, 2).
                SexAndIdentityBean defaultSexBean = new SexAndIdentityBean(1, "", false, 1);
                SexAndIdentityBean secrecySexBean = new SexAndIdentityBean(1, "", false, 0);
                SexAndIdentityBean manSexBean = new SexAndIdentityBean(1, "", false, 2);
                genderList.add(defaultSexBean);
                genderList.add(secrecySexBean);
                genderList.add(manSexBean);
                // The bound 3 must equal the number of entries added above, or get(i) goes out of
                // range or entries are skipped.
                for (int i = 0; i < 3; i++) {
                    SexAndIdentityBean sexBean = genderList.get(i);
                    // Every entry whose name equals the current value is flagged; if none match,
                    // none is focused.
                    if (gender.equals(sexBean.getName())) {
                        sexBean.setFocus(true);
                    }
                }
                //标题为"身份"
            } else if (titleName.equals("modifyIdentity")) {
                titleBar.setTitle("");
                SexAndIdentityBean defaultBean = new SexAndIdentityBean(2, "", false, 1);
                SexAndIdentityBean highSchoolBean = new SexAndIdentityBean(2, "", false, 2);
                SexAndIdentityBean collegeBean = new SexAndIdentityBean(2, "", false, 3);
                SexAndIdentityBean undergraduateBean = new SexAndIdentityBean(2, "", false, 4);
                SexAndIdentityBean graduateBean = new SexAndIdentityBean(2, "", false, 5);
                identityList.add(defaultBean);
                identityList.add(highSchoolBean);
                identityList.add(collegeBean);
                identityList.add(undergraduateBean);
                identityList.add(graduateBean);
                // The bound 5 matches the five identity entries added above and must change with
                // them.
                for (int i = 0; i < 5; i++) {
                    SexAndIdentityBean sexBean = identityList.get(i);
                    if (gender.equals(sexBean.getName())) {
                        sexBean.setFocus(true);
                    }
                }
            }
        }
    }

    /**
     * Only the back control is handled; list taps are not routed through this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modify_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 确认修改性别,type为1性别，type为2身份
     *
     * @param type
     */
    public void submitModify(int genderInt, String gender, int type) {
        // Shown before the request and hidden in both callbacks.
        showWaitDialog();
        String API = ApiUrls.updateUserUrl;
        int userId = BaseApplication.getInstance().getUserId();
        RequestManager requestManager = new RequestManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        if (type == 1) {
            params.put("", String.valueOf(genderInt));
        } else if (type == 2) {
            params.put("identityType", String.valueOf(genderInt));
        }
        requestManager.request(API, params);
        requestManager.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    hideWaitDialog();
                    // optInt yields 0 when "code" is missing, so such a response falls into case
                    // 0.
                    int code = response.optInt("code");
                    switch (code) {
                        case 1:
                            ToastUtil.showCustomToast(activity, "");
                            Intent intent = new Intent();
                            // Both types put the value under the "modifyGender" extra, so the
                            // caller tells them apart by result code: 200 for gender, 400 for
                            // identity.
                            if (type == 1) {
                                intent.putExtra("modifyGender", gender);
                                setResult(200, intent);
                            } else if (type == 2) {
                                intent.putExtra("modifyGender", gender);
                                setResult(400, intent);

                            }
                            finish();
                            break;
                        case 0:
                            ToastUtil.showCustomToast(activity, "");
                            break;
                        default:
                            ToastUtil.showCustomToast(activity, "");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showCustomToast(activity, "当前无可用的网络连接!");
            }
        });
    }
}
