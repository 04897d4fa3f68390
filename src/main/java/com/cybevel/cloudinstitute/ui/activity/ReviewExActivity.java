/*
 * Shows a pull-to-refresh list of books in one of two modes, chosen by the intent's "type" extra:
 * "reviewex", the default, or "errorex". onCreate reads the mode, sets the title and empty-state
 * text, binds a BookAdapter and starts the first load. The overrides give the inherited list
 * screen its URL, request parameters and parsing: the JSON reply becomes a ReaviewExBean, then its
 * book list and a pair of status flags. Tapping a book opens HaveExActivity in the same mode, and
 * a ReviewExEvent with type 1 scrolls to the top and refreshes. The activity stays registered on
 * EventBus from onCreate until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.BookAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ReaviewExBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 温故知新 易错考点
 */
public class ReviewExActivity extends OtherPullToListViewActivity {
    /**
     * Starts as "reviewex" and is replaced by the "type" extra whenever the intent has extras, so
     * an intent with extras but no "type" key sets it to null.
     */
    private String examType = "reviewex";
    private int categoryId;

    @Override
    public Object parseResponse(String result) {
        return parseBean(result);
    }

    @Override
    public List parseList(Object object) {
        return getBookList((ReaviewExBean) object);
    }

    @Override
    public boolean[] parseStatus(Object object) {
        return getStatusFlags((ReaviewExBean) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        parseIntent(getIntent());
        // A blank or null type means parseIntent has already called finish(), so setup stops here
        // and no adapter or load is created.
        if (StringUtils2.isBlank(examType)) return;
        updateLastUpdatedLabel();
        // getRequestParams reads this again before each request, so a changed category applies
        // from the next reload.
        categoryId = BaseApplication.getInstance().getCategoryId();
        // The adapter also receives the mode, so rows can be drawn differently for "reviewex" and
        // "errorex".
        setAdapter(new BookAdapter(activity, getItems(), R.layout.view_book_menu2, examType));
        reload(false);
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            examType = (String) bundle.get("type");
        }
        // finish() only schedules closing; onCreate keeps running, so it returns early itself on a
        // blank or null examType.
        if (StringUtils2.isBlank(examType)) finish();
    }

    private void updateLastUpdatedLabel() {
        // onCreate returns before this on a blank or null examType, so the switch below, which
        // throws on null, only sees a set type.
        if (StringUtils2.isBlank(examType)) finish();
        switch (examType) {
            case "reviewex":
                setTitle("温故er知新");
                setInfo("您还未掌握任何考点", "快去学习吧", true, "送我去学习");
                break;
            case "errorex":
                setTitle("易错考点");
                setInfo("这里只展示易错考点", "快去做题吧", false, "");
                break;
        }
    }


    @Override
    public String getUrl() {
        return ApiUrls.bookShelfListUrl;
    }


    /**
     * Returns null when the reply has no book block, and the list itself otherwise.
     */
    public List<BookData> getBookList(ReaviewExBean bean) {
        ReaviewExBean.ReviewExBook book = bean.getBook();
        if (book == null) {
            return null;
        }
        return book.getList();
    }

    public ReaviewExBean parseBean(String result) {
        return GsonUtil.getGson().fromJson(result, ReaviewExBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        categoryId = BaseApplication.getInstance().getCategoryId();
        // A negative category leaves the parameter out, so the server gets no category filter.
        if (categoryId >= 0) params.put("categoryId", String.valueOf(categoryId));
        // "reviewex" sends type 0, and every other mode, such as "errorex", sends 1.
        if (examType.equals("reviewex")) {
            params.put("type", String.valueOf(0));
        } else {
            params.put("type", String.valueOf(1));
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }


    @Override
    public String getLoadedAllText() {
        return "我是有底线的";
    }

    public boolean[] getStatusFlags(ReaviewExBean reavieExBean) {
        boolean isSuccess;
        boolean isNoBook;
        // Index 0 holds success, which is reply code 1 or 20002, and index 1 holds "no book
        // block". A null bean, as from an empty reply, gives {false, false}.
        isSuccess = reavieExBean != null && (reavieExBean.getCode() == 1 || reavieExBean.getCode() == 20002);
        isNoBook = reavieExBean != null && reavieExBean.getBook() == null;
        return new boolean[]{isSuccess, isNoBook};
    }

    @Override
    public void onAddAsk() {
        MainIndexEvent event = new MainIndexEvent();
        // Posts index 2 to the main screen, then backs out of this activity so that screen shows.
        event.index = 2;
        EventBus.getDefault().post(event);
        activity.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        List<BookData> list = getItems();
        // Ignores taps whose position lies beyond the current items, for example on a footer row.
        if (list == null || list.size() <= position) {
            return;
        }
        BookData bean = list.get(position);
        if (bean == null) {
            return;
        }
        int bookId = bean.getId();
        String title = bean.getBook_name();
        Intent intent = new Intent(activity, HaveExActivity.class);
        intent.putExtra("id", String.valueOf(bookId));
        // String.valueOf turns a missing book name into the text "null" rather than a null extra.
        intent.putExtra("titleName", String.valueOf(title));
        intent.putExtra("type", examType);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }


    /**
     * EventBus delivers this on the main thread, so list calls are allowed here. Only exType 1
     * triggers the scroll-to-top and refresh.
     */
    public void onEventMainThread(ReviewExEvent event) {
        if (event.getExType() == 1) {
            getListView().setSelection(0);
            startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
