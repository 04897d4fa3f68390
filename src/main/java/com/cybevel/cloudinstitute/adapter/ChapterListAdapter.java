/*
 * Backs a PinnedSectionListView with chapter headers, which have type 0 and are pinned, and
 * lessons, which have type 1, both taken from each Item's type field. getView reuses a view holder
 * per type. For lessons, the row at selectedPosition hides its icon and shows the group text
 * instead. setItems replaces a null list with an empty one, so getCount and the position lookups
 * always have a list to read.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Item;
import com.cybevel.cloudinstitute.view.PinnedSectionListView;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	
	private ArrayList<Item> items;
	private LayoutInflater inflater;
	private static HashMap<Integer,Boolean> checkedStates;

	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	public void setItems(ArrayList<Item> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<Item>();
	}
	
	public void setSelectedPosition(long position) {
		// The long position is narrowed to int; the default of -1 matches no row.
		this.selectedPosition = (int) position;
	}
	
	public ChapterListAdapter(Context context, ArrayList<Item> items) {
		super();
		setItems(items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		checkedStates = new HashMap<Integer, Boolean>();		
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	public Item getItemAt(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	private int selectedPosition = -1;
	
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = contentView;
		switch (type) {
		// The header's title view is looked up again on every bind rather than cached when the
		// view is created.
		case 0: { // chapter title
			ChapterViewHolder viewHolder = null;
			if (contentView == null) {
				viewHolder = new ChapterViewHolder();
				contentView=inflater.inflate(R.layout.title,parent,false);
				contentView.setTag(viewHolder);
			}

			view = contentView;
			viewHolder = (ChapterViewHolder) view.getTag();
			viewHolder.titleView = (TextView) view.findViewById(R.id.title_group);
			String itemName=getItemAt(position).getChapter().getChapterTitle();
			viewHolder.titleView.setText(itemName);
			viewHolder.titleView.setTextColor(ResourceUtil.getColor(R.color.text_0));
			viewHolder.titleView.setTextSize(14);
		}
			break;
		case 1: // lesson
			LessonViewHolder viewHolder = null;
			if (contentView == null) {
				viewHolder = new LessonViewHolder();
				contentView=inflater.inflate(R.layout.item, null);
				viewHolder.titleView = (TextView) contentView.findViewById(R.id.title);
				viewHolder.iconView =  (ImageView) contentView.findViewById(R.id.iv_group);
				viewHolder.groupTextView =  (TextView) contentView.findViewById(R.id.tv_group);
				contentView.setTag(viewHolder);
			}
			
			view = contentView;
			viewHolder = (LessonViewHolder)view.getTag();
			viewHolder.titleView.setText(getItemAt(position).getLesson().getTitle());
			// Only the lesson at selectedPosition swaps its icon for the group text; every other
			// lesson shows the icon.
			if (position== selectedPosition) {
				viewHolder.iconView.setVisibility(View.GONE);
				viewHolder.groupTextView.setVisibility(View.VISIBLE);
			}
			else {
				viewHolder.iconView.setVisibility(View.VISIBLE);
				viewHolder.groupTextView.setVisibility(View.GONE);
			}				
			break;
		// A type other than 0 or 1 returns the recycled view unchanged.
		default:
			break;
		}		
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching the header value 0 and the lesson value 1 in Item.type.
		return 2;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only chapter headers stay pinned at the top while scrolling.
		switch (viewType) {
		case 0:
			return true;

		default:
			return false;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		return getItemAt(position).type;
	}


	
	class ChapterViewHolder {
		private TextView titleView;
	}
	
	class LessonViewHolder {
		private TextView titleView;
		private ImageView iconView;
		private TextView groupTextView;
	}
}
