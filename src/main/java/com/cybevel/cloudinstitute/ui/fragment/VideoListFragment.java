/*
 * Flattens the Course passed in the arguments under "course" into one row list for a
 * pinned-section list: each chapter becomes a type-0 row, followed by a type-1 Lesson row for each
 * of its video nodes that carries the node's title and video path. Tapping a lesson row posts an
 * ExamEvent with that row's position and video path on the EventBus and marks the row selected;
 * taps on chapter rows are ignored.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ChapterListAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.Course;
import com.cybevel.cloudinstitute.data.Item;
import com.cybevel.cloudinstitute.data.Lesson;
import com.cybevel.cloudinstitute.data.VideoNode;
import com.cybevel.cloudinstitute.event.ExamEvent;
import com.cybevel.cloudinstitute.view.PinnedSectionListView;
import com.cybevel.cloudinstitute2.util.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment {
    private Course course;
    private PinnedSectionListView listView;
    private ChapterListAdapter adapter;
    /**
     * Indexes here match adapter positions, which the click handler relies on.
     */
    private ArrayList<Item> items;
    /**
     * Set in onCreateView, which runs before onResume, and used there as the analytics page name.
     */
    String pageTag ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageTag = "VideoListFragment";
        // A missing "course" argument makes the next line throw NullPointerException.
        course = (Course) getArguments().get("course");
        Logger.logError(pageTag,course.getTitle());
        View view = inflater.inflate(R.layout.fragment_videolist, container, false);
        listView = (PinnedSectionListView) view.findViewById(R.id.pinnedSectionListView1);
        // Must run after listView is assigned, because it sets the adapter and click listener on
        // it.
        buildItems();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTag);
    }

    public void buildItems() {

        items = new ArrayList<Item>();

        List<Chapter> chapterList = course.getChapterList();

        for (int i = 0; i < chapterList.size(); i++) {
            Chapter chapter = chapterList.get(i);
            // Type 0 marks a chapter header row.
            items.add(new Item(chapter, 0));
            List<VideoNode> l = chapter.getNodeList();
            for (int j = 0; j < l.size(); j++) {
                VideoNode nodebean = l.get(j);
                String title = nodebean.getNodeTitle();
                String url = nodebean.getVideoPath();
                Lesson lesson1 = new Lesson();
                Logger.logError(pageTag,title);
                lesson1.setVideo(url);
                lesson1.setTitle(title);
                // Type 1 marks a playable lesson row that holds the node's video path.
                items.add(new Item(lesson1, 1));
            }
        }

        adapter = new ChapterListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only lesson rows react; the event carries the flattened position, not an index
                // within the chapter.
                if (items.get(position).getType() == 1) {
                    EventBus.getDefault().post(new ExamEvent(position, items.get(position).getLesson().getVideo()));
                    adapter.setSelectedPosition((long) position);
                    // Invalidating, rather than just notifying a change, makes every row rebind so
                    // the highlight moves.
                    adapter.notifyDataSetInvalidated();
                }
            }
        });

        //默认选中第一个
        adapter.setSelectedPosition(1);
    }
}
