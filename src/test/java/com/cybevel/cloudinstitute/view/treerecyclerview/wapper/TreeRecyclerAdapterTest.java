/*
 * Checks how TreeRecyclerAdapter flattens a tree of items into rows, and how a tap on a row
 * changes them, under three settings: EXPAND_SHOW_FIRST, no type, and SHOW_ALL. Each test builds
 * its items with ItemFactory from JSON parsed by Gson, puts the adapter in a RecyclerView inside a
 * Robolectric activity and taps rows by adapter position. After each tap the view is laid out
 * again so the new rows get view holders.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.model.ExamModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreeRecyclerAdapterTest {

    // Two categories as the error book / favourites receive them: A with chapters a1, a2; B with b1.
    private static final String CATEGORIES = "[{\"name\":\"A\",\"chapterList\":[{\"id\":1,\"title\":\"a1\"},"
            + "{\"id\":2,\"title\":\"a2\"}]},{\"name\":\"B\",\"chapterList\":[{\"id\":3,\"title\":\"b1\"}]}]";

    private RecyclerView show(TreeRecyclerAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        layout(recyclerView);
        return recyclerView;
    }

    /**
     * The exact 1080 by 5000 pass lays the rows out so that their view holders exist. The tests
     * count on this height taking in every row of these short lists.
     */
    private void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 5000);
    }

    private void tap(RecyclerView recyclerView, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // end in a NullPointerException here; that is why layout runs after every tap.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(recyclerView);
    }

    private List<BaseItem> categoryItems() {
        List<CategoryListData> categories = new Gson().fromJson(CATEGORIES,
                new TypeToken<ArrayList<CategoryListData>>() { }.getType());
        return ItemFactory.createItemList(categories, ExamTreeItemParent.class);
    }

    @Test
    public void tappingGroupsExpandsAndCollapsesTheirChapters() {
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        adapter.setDatas(categoryItems());
        RecyclerView recyclerView = show(adapter);
        // A is open: A, a1, a2, B
        assertEquals(4, recyclerView.getChildCount());

        // Position 3 is B. It opens and adds b1 after it, so the rows become A, a1, a2, B, b1.
        tap(recyclerView, 3);
        assertEquals(5, adapter.getItemCount());
        assertEquals("b1", ((Chapter) adapter.getItem(4).getData()).getTitle());

        // Tapping A at position 0 closes it while B stays open, leaving A, B, b1, so B moves to
        // position 1.
        tap(recyclerView, 0);
        assertEquals(3, adapter.getItemCount());
        assertEquals("B", ((CategoryListData) adapter.getItem(1).getData()).getName());
    }

    @Test
    public void withoutATypeOnlyTheGroupsShowAndAChapterTapReachesTheListener() {
        final List<Object> clicked = new ArrayList<>();
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder holder, BaseItem item, int position) {
                clicked.add(item.getData());
            }
        });
        adapter.setDatas(categoryItems());
        RecyclerView recyclerView = show(adapter);
        // With no type set, every group starts closed, giving just the rows A and B.
        assertEquals(2, adapter.getItemCount());

        tap(recyclerView, 0);
        // After A opened at position 0 the rows are A, a1, a2, B, so position 2 is the chapter a2.
        // The group tap added nothing to clicked, so only the chapter tap reached the listener,
        // and it left the row count at four.
        tap(recyclerView, 2);
        assertEquals(1, clicked.size());
        assertEquals("a2", ((Chapter) clicked.get(0)).getTitle());
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void showAllOpensEveryLevelOfTheResultTreeAndKeepsItOpen() {
        List<ErrorCategory> categories = new Gson().fromJson("[{\"name\":\"S\",\"errorChapterList\":[{\"title\":\"C\","
                        + "\"errorTestitemsList\":[{\"testitemsNum\":1,\"name\":\"t1\"},{\"testitemsNum\":2,\"name\":\"t2\"}]}]}]",
                new TypeToken<ArrayList<ErrorCategory>>() { }.getType());
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.SHOW_ALL);
        adapter.setDatas(ItemFactory.createItemList(categories, OneTreeItemParent.class));
        RecyclerView recyclerView = show(adapter);
        // subject, chapter, two test items
        assertEquals(4, recyclerView.getChildCount());

        // Under SHOW_ALL, a tap on the subject at position 0 leaves all four rows (S, C, t1 and
        // t2) in place.
        tap(recyclerView, 0);
        assertEquals(4, adapter.getItemCount());
    }
}
