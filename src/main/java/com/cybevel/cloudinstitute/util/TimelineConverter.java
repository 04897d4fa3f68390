/*
 * Converts server note responses into the beans used by timeline lists and the note detail view.
 * toTimelineFromExamNotes turns one exam-point response into at most one list item.
 * toTimelineFromUserNotes turns each user note into a list item with share info. toTimelineDetail
 * builds a detail bean holding an ask bean and the users from the top-count list. The methods copy
 * most int fields unconditionally and copy most strings only when StringUtils2.isBlank reports
 * them non-blank, so blank values leave the target bean's own defaults in place.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class TimelineConverter {

    public static ArrayList<TimeLineNewDataBean.DataBean.ListBean> toTimelineFromExamNotes(ExamPointNoteData examNotesData) {
        // The method always returns this list, so callers get an empty list rather than null when
        // nothing converts.
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> timelineData = new ArrayList<>();
        // The single item is created up front but is added only when the code is 1 and both data
        // and show_note are non-null.
        TimeLineNewDataBean.DataBean.ListBean listBean = new TimeLineNewDataBean.DataBean.ListBean();
        if (examNotesData != null) {
            int code = examNotesData.getCode();
            // Code 20002 returns the empty list at once; any other code except 1 also ends with
            // the empty list.
            if (20002 == code) {
                return timelineData;
            }
            if (1 == code) {
                ExamPointNoteData.DataBean data = examNotesData.getData();
                if (data != null) {
                    // Dtype is set to 8, the same value toTimelineFromUserNotes gives each of its
                    // items.
                    listBean.setDtype(8);
                    listBean.setPraiseCount(data.getNote_count());
                    ExamPointNoteData.DataBean.ShowNoteBean showNote = data.getShow_note();
                    if (showNote != null) {
                        int showStatus = showNote.getShow_status();
                        String img = showNote.getImg();
                        int isAssistant = showNote.getIsAssistant();
                        String note_title = showNote.getNote_title();
                        int img_width = showNote.getImg_width();
                        int img_height = showNote.getImg_height();
                        String create_time = showNote.getCreate_time();
                        int isCertifiedTeacher = showNote.getIsCertifiedTeacher();
                        String user_name = showNote.getUser_name();
                        int top_count = showNote.getTop_count();
                        int top_status = showNote.getTop_status();
                        int note_type = showNote.getType();
                        String user_img = showNote.getUser_img();
                        int question_id = showNote.getQuestion_id();
                        String content = showNote.getContent();
                        int isVip = showNote.getIsVip();
                        String small_img = showNote.getSmall_img();
                        int user_id = showNote.getUser_id();
                        int id = showNote.getId();
                        int testitemsId = showNote.getTestitems_id();
                        int msg_count = showNote.getMsg_count();
                        String levels = showNote.getLevels();
                        int status = showNote.getStatus();
                        String imgInfoStr = showNote.getImg_info();
                        // Each string below is copied only when non-blank, so a blank value keeps
                        // whatever default the ListBean has.
                        if (!StringUtils2.isBlank(imgInfoStr)) {
                            listBean.setImg_info(imgInfoStr);
                        }
                        if (!StringUtils2.isBlank(img)) {
                            listBean.setImg(img);
                        }
                        if (!StringUtils2.isBlank(user_img)) {
                            listBean.setAvatar(user_img);
                        }
                        if (!StringUtils2.isBlank(content)) {
                            listBean.setAsk_title(content);
                        }
                        if (!StringUtils2.isBlank(levels)) {
                            listBean.setLevels(levels);
                        }
                        if (!StringUtils2.isBlank(create_time)) {
                            listBean.setCreate_time(create_time);
                        }
                        if (!StringUtils2.isBlank(user_name)) {
                            listBean.setNick_name(user_name);
                        }
                        // small_img goes through the same setImg after img, so a non-blank
                        // small_img replaces img. For example, img "a.png" and small_img "a_s.png"
                        // leave "a_s.png".
                        if (!StringUtils2.isBlank(small_img)) {
                            listBean.setImg(small_img);
                        }
                        // Int fields are copied as they are, zeros included. top_count becomes the
                        // praise count, and msg_count becomes the comment count as a decimal
                        // string, so 12 gives "12".
                        listBean.setNote_type(note_type);
                        listBean.setTop_status(top_status);
                        listBean.setIsCertifiedTeacher(isCertifiedTeacher);
                        listBean.setPraiseCount(top_count);
                        listBean.setIsVip(isVip);
                        listBean.setUser_id(user_id);
                        listBean.setId(id);
                        listBean.setCommentCount(String.valueOf(msg_count));
                        listBean.setIsAssistant(isAssistant);
                        List<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean> top_count_list = showNote.getTop_count_list();
                        ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean> topCountListBeans = (ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean>) top_count_list;
                        timelineData.add(listBean);
                    }
                }
            }
        }
        return timelineData;
    }

    /**
     * Builds the detail bean from one note. It returns null only for null input. A null data
     * object or a null note gives a bean that carries only the code.
     */
    public static TimelineDetailBean toTimelineDetail(NoteDetailData detailData) {
        if (detailData == null) {
            return null;
        }

        int code = detailData.getCode();
        TimelineDetailBean timelineBean = new TimelineDetailBean();
        // The code is stored before the data is read, so a caller can check getCode on every
        // non-null result.
        timelineBean.setCode(code);
        NoteDetailData.DataBean data = detailData.getData();
        NoteDetailData.DataBean.NoteBean note = data != null ? data.getNote() : null;
        if (note != null) {
            int note_type = note.getNote_type();
            int show_status = note.getShow_status();
            int status = note.getStatus();
            int isAssistant = note.getIsAssistant();
            int img_width = note.getImg_width();
            int isCertifiedTeacher = note.getIsCertifiedTeacher();
            int img_height = note.getImg_height();
            int top_count = note.getTop_count();
            int top_status = note.getTop_status();
            int question_id = note.getQuestion_id();
            int isVip = note.getIsVip();
            int user_id = note.getUser_id();
            int id = note.getId();
            int testitems_id = note.getTestitems_id();
            int msg_count = note.getMsg_count();
            String img_info = note.getImg_info();
            String small_img = note.getSmall_img();
            String levels = note.getLevels();
            String img = note.getImg();
            String note_title = note.getNote_title();
            String user_name = note.getUser_name();
            String create_time = note.getCreate_time();
            String user_img = note.getUser_img();
            String content = note.getContent();
            String college_name = note.getCollege_name();
            String major_name = note.getMajor_name();
            String second_category = note.getSecond_category();

            // msg_count feeds both the comment sum and the message sum. top_count feeds the top
            // sum here and the ask bean's top_count below.
            timelineBean.setCommentSum(msg_count);
            timelineBean.setMsgSum(msg_count);
            timelineBean.setTopSum(top_count);

            TimelineDetailBean.AskBean askBean = new TimelineDetailBean.AskBean();

            // The ask bean's int fields are copied without checks, so zeros from the server pass
            // through unchanged.
            askBean.setNote_type(note_type);
            askBean.setShow_status(show_status);
            askBean.setStatus(status);
            askBean.setIsAssistant(isAssistant);
            askBean.setImg_width(img_width);
            askBean.setImg_height(img_height);
            askBean.setIsCertifiedTeacher(isCertifiedTeacher);
            askBean.setTop_status(top_status);
            askBean.setTop_count(top_count);
            askBean.setTestitems_id(testitems_id);
            askBean.setId(id);
            askBean.setQuestion_id(question_id);
            askBean.setIsVip(isVip);
            askBean.setUser_id(user_id);

            // Strings are copied only when non-blank, so a blank college, major or category name
            // leaves the AskBean default.
            if (!StringUtils2.isBlank(second_category)) {
                askBean.setSecond_category(second_category);
            }
            if (!StringUtils2.isBlank(college_name)) {
                askBean.setCollege_name(college_name);
            }
            if (!StringUtils2.isBlank(major_name)) {
                askBean.setMajor_name(major_name);
            }
            if (!StringUtils2.isBlank(img_info)) {
                askBean.setImg_info(img_info);
            }
            if (!StringUtils2.isBlank(levels)) {
                // levels is stored both as the string and as a parsed int level, so a non-blank
                // levels has to be a decimal integer such as "3", which gives level 3. Any other
                // text makes Integer.valueOf throw NumberFormatException, and the whole conversion
                // fails.
                askBean.setLevels(levels);
                askBean.setLevel(Integer.valueOf(levels));
            }
            if (!StringUtils2.isBlank(small_img)) {
                askBean.setSmall_img(small_img);
            }
            if (!StringUtils2.isBlank(img)) {
                askBean.setImg(img);
            }
            if (!StringUtils2.isBlank(note_title)) {
                askBean.setNote_title(note_title);
            }
            if (!StringUtils2.isBlank(create_time)) {
                askBean.setCreate_time(create_time);
            }
            if (!StringUtils2.isBlank(user_name)) {
                askBean.setUser_name(user_name);
            }
            if (!StringUtils2.isBlank(user_img)) {
                askBean.setUser_img(user_img);
            }
            if (!StringUtils2.isBlank(content)) {
                askBean.setContent(content);
            }

            // The ask bean is attached before the like list is built, so any result built from a
            // non-null note has an ask even when the top-count list is null.
            timelineBean.setAsk(askBean);
            List<NoteDetailData.DataBean.NoteBean.TopCountListBean> topCountList = note.getTop_count_list();
            // A null top-count list leaves topPage unset; an empty list gives an empty topPage.
            if (topCountList != null) {
                List<TimelineLikeUserBean> topPage = new ArrayList<>();
                TimelineLikeUserBean topPageBean;
                // Each entry becomes one TimelineLikeUserBean in the same order, with user_img
                // mapped to avatar and user_name to nickname. These values are copied without
                // blank checks, unlike the ask fields.
                for (NoteDetailData.DataBean.NoteBean.TopCountListBean temp : topCountList) {
                    int topUserId = temp.getUser_id();
                    int noteId = temp.getNote_id();
                    String topCreateTime = temp.getCreate_time();
                    String topUserName = temp.getUser_name();
                    int topId = temp.getId();
                    String topUserImg = temp.getUser_img();
                    topPageBean = new TimelineLikeUserBean();
                    topPageBean.setAvatar(topUserImg);
                    topPageBean.setCreate_time(topCreateTime);
                    topPageBean.setNote_id(noteId);
                    topPageBean.setNickname(topUserName);
                    topPageBean.setUserId(topUserId);
                    topPageBean.setId(topId);

                    topPage.add(topPageBean);
                }
                // topPage is set once after the loop, so the detail bean receives the complete
                // list.
                timelineBean.setTopPage(topPage);
            }
        }
        return timelineBean;
    }

    /**
     * Produces one list item per entry of user_note_list, in list order. A null response, null
     * data or null list yields an empty list, never null.
     */
    public static ArrayList<TimeLineNewDataBean.DataBean.ListBean> toTimelineFromUserNotes(UserNoteListData userNotesData) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> timelineData = new ArrayList<>();
        if (userNotesData != null) {
            UserNoteListData.DataBean data = userNotesData.getData();
            if (data != null) {
                List<UserNoteListData.DataBean.UserNoteListBean> userNoteList = data.getUser_note_list();
                if (userNoteList != null) {
                    for (UserNoteListData.DataBean.UserNoteListBean temp : userNoteList) {
                        // A new bean is created for each note, so items share no state, and each
                        // gets dtype 8 like the exam-note item.
                        TimeLineNewDataBean.DataBean.ListBean listItemBean = new TimeLineNewDataBean.DataBean.ListBean();
                        listItemBean.setDtype(8);
                        int note_type = temp.getNote_type();
                        int show_status = temp.getShow_status();
                        int status = temp.getStatus();
                        int isAssistant = temp.getIsAssistant();
                        int img_width = temp.getImg_width();
                        int isCertifiedTeacher = temp.getIsCertifiedTeacher();
                        int img_height = temp.getImg_height();
                        int top_count = temp.getTop_count();
                        int top_status = temp.getTop_status();
                        int question_id = temp.getQuestion_id();
                        int isVip = temp.getIsVip();
                        int user_id = temp.getUser_id();
                        int id = temp.getId();
                        id = temp.getId();
                        int testitems_id = temp.getTestitems_id();
                        int msg_count = temp.getMsg_count();
                        String levels = temp.getLevels();
                        String img = temp.getImg();
                        String note_title = temp.getNote_title();
                        String create_time = temp.getCreate_time();
                        String user_name = temp.getUser_name();
                        String user_img = temp.getUser_img();
                        String content = temp.getContent();
                        String small_img = temp.getSmall_img();

                        // Int fields are copied unconditionally. top_count becomes the praise
                        // count and msg_count the comment count as a decimal string.
                        listItemBean.setNote_type(note_type);
                        listItemBean.setTop_status(top_status);
                        listItemBean.setIsCertifiedTeacher(isCertifiedTeacher);
                        listItemBean.setIsAssistant(isAssistant);
                        listItemBean.setUser_id(user_id);
                        listItemBean.setId(id);
                        listItemBean.setShowStatus(show_status);
                        listItemBean.setIsVip(isVip);
                        listItemBean.setPraiseCount(top_count);
                        listItemBean.setCommentCount(String.valueOf(msg_count));
                        // img_info is copied as it comes, even when null or blank, unlike the
                        // string fields below, which are copied only when non-blank.
                        listItemBean.setImg_info(temp.getImg_info());

                        if (!StringUtils2.isBlank(img)) {
                            listItemBean.setImg(img);
                        }
                        if (!StringUtils2.isBlank(content)) {
                            listItemBean.setAsk_title(content);
                        }
                        if (!StringUtils2.isBlank(create_time)) {
                            listItemBean.setCreate_time(create_time);
                        }
                        if (!StringUtils2.isBlank(user_img)) {
                            listItemBean.setAvatar(user_img);
                        }
                        if (!StringUtils2.isBlank(user_name)) {
                            listItemBean.setNick_name(user_name);
                        }
                        if (!StringUtils2.isBlank(levels)) {
                            listItemBean.setLevels(levels);
                        }

                        // Share info depends on note_type: 0 gives type 3 keyed by testitems_id,
                        // and 1 gives type 5 keyed by question_id, both titled with note_title.
                        // For example, note_type 1, question_id 42 and title "T" give type 5, key
                        // 42 and title "T". Any other note_type leaves type, key and title at the
                        // ShareInfoBean defaults.
                        TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfoBean = new TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean();
                        if (note_type == 0) {
                            shareInfoBean.setType(3);
                            shareInfoBean.setKey_id(testitems_id);
                            shareInfoBean.setTitle(note_title);
                        } else if (note_type == 1) {
                            shareInfoBean.setType(5);
                            shareInfoBean.setKey_id(question_id);
                            shareInfoBean.setTitle(note_title);
                        }
                        // Unlock is set to true for every item, whatever its note type, and the
                        // share info is attached before the item is added.
                        shareInfoBean.setUnlock(true);
                        listItemBean.setShareInfo(shareInfoBean);
                        timelineData.add(listItemBean);
                    }
                }
            }
        }
        return timelineData;
    }
}
