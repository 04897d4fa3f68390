/*
 * Binds knowledge-point items to rows showing a name, a status label, a rating bar and an arrow
 * icon. An item with a non-blank testitemsName is shown under that name with its mastery label.
 * Any other item shows its own name, and depending on reviewType, either when it was mastered or
 * how many errors it has.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点列表adapter
 */

public class TestitemAdapter extends CommonListAdapter<PageCollectTestitem> {
    private List<Integer> gradeIds = new ArrayList<>();
    /**
     * The four-argument constructor keeps "reviewex", which shows mastery days; any other value
     * passed to the five-argument constructor shows error counts.
     */
    private String reviewType ="reviewex";
    public TestitemAdapter(Context context, List<PageCollectTestitem> data, int layoutIdItem,List<Integer> gradeIds) {
        super(context, data, layoutIdItem);
        this.gradeIds = gradeIds;
    }
    public TestitemAdapter(Context context, List<PageCollectTestitem> data, int layoutIdItem,List<Integer> gradeIds,String reviewType) {
        super(context, data, layoutIdItem);
        this.gradeIds = gradeIds;
        this.reviewType = reviewType;
    }

    @Override
    public void convert(final CommonViewHolder holder, final PageCollectTestitem item) {
        final int status = item.getGraspStatus();
        TextView grapStatus = (TextView) holder.findView(R.id.tv_menu2);
        TextView menuName = (TextView) holder.findView(R.id.tv_menu1);
        RatingBar rateBar = (RatingBar) holder.findView(R.id.rgb_menu);
        // Mastery status 0, 1 and 2 map to the three labels; any other value leaves the label as
        // the recycled row last showed it.
        switch (status) {
            case 0:
                grapStatus.setText("未掌握");
                break;
            case 1:
                grapStatus.setText("基本掌握");
                break;
            case 2:
                grapStatus.setText("已掌握");
                break;
            default:
        }

        // A non-blank testitemsName keeps the status label set by the switch above.
        if(!StringUtils2.isBlank(item.getTestitemsName())) { //作为套题名展示
            menuName.setText(item.getTestitemsName());
        }else {
            menuName.setText(item.getName());
            if(reviewType.equals("reviewex")){ //作为考点作展示
                // Days come as text: "0" gives the today label, "3" gives "3天前掌握", and blank days
                // fall back to the mastered label.
                if(!StringUtils2.isBlank(item.getDays())){
                    if(item.getDays().equals("0")){
                        grapStatus.setText("今天掌握");
                    }else {
                        grapStatus.setText(item.getDays()+"天前掌握");
                    }
                }else {
                    grapStatus.setText("已掌握");
                }
            }else {
                // An error count of 5, for example, shows "5错题".
                grapStatus.setText(item.getErrorCount()+"错题");
            }
        }
        holder.findView(R.id.iv_menu_arrow).setBackgroundResource(R.drawable.icon_next);
        // The item's rate is passed straight to the rating bar.
        rateBar.setRating(item.getRate());
    }
}
