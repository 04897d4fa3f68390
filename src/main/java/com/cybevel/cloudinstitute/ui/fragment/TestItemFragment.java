/*
 * Shows one TestItemCustomView per CategoryChild given to the two-argument constructor, stacked in
 * the LinearLayout of its inflated layout, and serves as the clear-check callback for every row.
 * Rows are added in list order, so row i of the layout is the view for list element i, and
 * onClearCheck depends on that match to find the row to clear.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.view.TestItemCustomView;

import java.util.List;

public class TestItemFragment extends BaseFragment implements TestItemCustomView.OnTestItemClearCheck {
    private View rootView;
    private LinearLayout contentLayout;
    /**
     * Set only by the two-argument constructor; after the no-argument constructor it is null and
     * no rows are built.
     */
    private List<CategoryChild> childItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.fragment_test_item_layout, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        addItemViews();
        return rootView;
    }

    public TestItemFragment() {
    }

    public TestItemFragment(Context context, List<CategoryChild> childItems) {
        this.childItems = childItems;
    }

    private void addItemViews() {
        // A null or empty list leaves the content layout empty.
        if (childItems == null || childItems.size() == 0)
            return;
        for (int i = 0; i < childItems.size(); i++) {
            TestItemCustomView view = new TestItemCustomView(getActivity(), childItems.get(i), this);
            // Inserting at index i keeps each row's position equal to its list index, which
            // onClearCheck relies on.
            contentLayout.addView(view, i);
        }
    }

    @Override
    public void onClearCheck(Category category) {
        // For every child that holds a category with an id different from the given one, and
        // does not hold the given one, that child's view is cleared once.
        for (int i=0; i<childItems.size(); i++) {
            CategoryChild child = childItems.get(i);
            // Skipping a null child keeps the index moving, so later children still match their
            // rows.
            if (child == null) {
                continue;
            }

            List<Category> categories = child.getChildList();
            if (categories == null) {
                continue;
            }

            boolean holdsCategory = false;
            boolean holdsOther = false;
            for (int j=0; j<categories.size(); j++) {
                Category item = categories.get(j);
                if (item == null)
                    continue;
                if (category.getId() == item.getId())
                    holdsCategory = true;
                else
                    holdsOther = true;
            }
            // Example: for a category with id 5, a child holding ids 3 and 7 is cleared, one
            // holding 5 and 7 is not, and one whose list is empty or all null is not. Nothing is
            // cleared while the fragment is not visible.
            if (holdsOther && !holdsCategory && isVisible()) {
                TestItemCustomView view = (TestItemCustomView) contentLayout.getChildAt(i);
                view.clearCheck();
            }
        }
    }
}
