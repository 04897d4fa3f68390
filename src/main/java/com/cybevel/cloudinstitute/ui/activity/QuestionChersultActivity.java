/*
 * Loads one question's analysis from the server and shows it in a fragment picked from the
 * response. onCreate reads the question id from the launching intent and the user id from the
 * application, then getActivityName binds the header views and starts a POST request. When the
 * reply has code 1 and a question, the listener maps the question's type (1 to 4), or 5 when a
 * linked test paper is present, to showFragment. showFragment then swaps the matching fragment
 * into the content container.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.ui.fragment.QuestionResultFragment;
import com.cybevel.cloudinstitute.ui.fragment.ChersultEstimateFragment;
import com.cybevel.cloudinstitute.ui.fragment.ChersultInputFragment;
import com.cybevel.cloudinstitute.ui.fragment.MultipleChoiceResultFragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionResultFragment2;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;

import java.util.HashMap;

/**
 * 试题解析，根据question的type来分类
 */
public class QuestionChersultActivity extends BaseFragmentActivity {

    private int questionId;
    private int userId;
    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_chersult);
        // If the intent carries no "questionId", the id defaults to 0 and that value is still sent
        // as "id".
        questionId = getIntent().getIntExtra("questionId", 0);
        userId = BaseApplication.getInstance().getUserId();
        getActivityName();
    }

    private void getActivityName() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        // The activity itself is the click listener, so back presses reach onClick below.
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("题目解析");
        // The request starts only after the views are bound, because its callback replaces the
        // fragment in R.id.content.
        requestQuestion();
    }

    // 请求试题解析数据
    private void requestQuestion() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids go as strings, e.g. questionId 42 is sent as "42".
        params.put("id", String.valueOf(questionId));
        params.put("uid", String.valueOf(userId));
        Response.Listener<QuestionChersultBean> listener = new Response.Listener<QuestionChersultBean>() {

            @Override
            public void onResponse(QuestionChersultBean response) {
                // Any other code or a null question shows nothing, leaving the page with only its
                // title.
                if (response.getCode() == 1 && response.getQuestion() != null) {
                    // 没有关联试卷时按题型选择解析页面
                    if (response.getQuestion().getReadTestpaper() == null) {
                        // Question types 1 to 4 map one-to-one onto fragment ids; other types hit
                        // default and no fragment is shown.
                        switch (response.getQuestion().getType()) {
                            case 1:
                                showFragment(1, response);
                                break;
                            case 2:
                                showFragment(2, response);
                                break;
                            case 3:
                                showFragment(3, response);
                                break;
                            case 4:
                                showFragment(4, response);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A linked test paper overrides the type, so a type 2 question with a
                        // paper still gets fragment 5.
                        showFragment(5, response);
                    }

                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        GsonRequest<QuestionChersultBean> request = new GsonRequest<QuestionChersultBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.questionShowUrl,
                QuestionChersultBean.class, params, listener, errorListener);
        // Volley applies this policy's timeout and retry settings when the request is sent.
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Ids 1 to 4 follow the question type and 5 means a linked paper; any other id commits a
     * transaction with no replacement.
     */
    private void showFragment(int fragmentId, QuestionChersultBean question) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        switch (fragmentId) {
            case 1:
                transaction.replace(R.id.content, QuestionResultFragment.newInstance(question));
                break;

            case 2:
                transaction.replace(R.id.content, MultipleChoiceResultFragment.newInstance(question));
                break;
            case 3:
                transaction.replace(R.id.content, ChersultEstimateFragment.newInstance(question));
                break;
            case 4:
                transaction.replace(R.id.content, ChersultInputFragment.newInstance(question));
                break;
            case 5:
                QuestionResultFragment2 fragment2 = QuestionResultFragment2.newInstance(question);
                transaction.replace(R.id.content, fragment2);
                break;
            default:
                break;
        }
        // The commit still runs if the response arrives after the activity saved its state, though
        // the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;

        }
    }
}
