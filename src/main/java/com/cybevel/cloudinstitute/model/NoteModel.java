/*
 * Creates, reads, updates and deletes notes and note comments through HttpClient, each time
 * sending the current user and category ids from BaseApplication. Each operation builds an
 * HttpParamsMap, posts it to its own endpoint, and reports through its own small listener
 * interface, so callers supply one callback per call and handle results asynchronously.
 * getShowNote alone consults ExamPointCache and may answer from it without a network call.
 * replyNoteComment alone also shows toasts and posts a ReplyCommentSuccessEvent. getNoteDetail
 * pages its request with the LIMIT constant.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 笔记
 */
public class NoteModel {

    /**
     * Text and image are optional and sent only when non-blank. The question and test-item ids are
     * sent only when positive, while show_status is always sent.
     */
    public void commitNote(CommitNoteListener commitNoteListener, DeliverPublishNote deliverNote) {
        int testItemsId = deliverNote.getTestItemsId();
        int questionId = deliverNote.getQuestionId();
        String content = deliverNote.getContent();
        String img = deliverNote.getImg();
        int isPublic = deliverNote.getShowStatus();
        // The user and category ids come from the application singleton, not from the
        // DeliverPublishNote.
        final int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap noteParams = new HttpParamsMap();
        noteParams.put("uid", String.valueOf(uid));
        noteParams.put("categoryId", String.valueOf(categoryId));

        if (!StringUtils2.isBlank(content)) {
            noteParams.put("content", content);
        }

        if (!StringUtils2.isBlank(img)) {
            noteParams.put("img_info", img);
        }

        noteParams.put("show_status", String.valueOf(isPublic));

        // For example, questionId 0 and testItemsId 12 send only testitems_id=12. If both are
        // positive, both keys are sent.
        if (questionId > 0) {
            noteParams.put("question_id", String.valueOf(questionId));
        }

        if (testItemsId > 0) {
            noteParams.put("testitems_id", String.valueOf(testItemsId));
        }

        HttpClient.request(ApiUrls.noteAddNoteUrl, noteParams, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Codes 1 and 20001 both go to commitNoteSuccess with the code passed through,
                    // so the caller must tell them apart.
                    if (1 == code) {
                        commitNoteListener.commitNoteSuccess(code);
                    } else if (code == 20001) {
                        commitNoteListener.commitNoteSuccess(code);
                    } else {
                        commitNoteListener.commitNoteFailure();
                    }
                } else {
                    commitNoteListener.commitNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                commitNoteListener.commitNoteFailure();
            }
        });

    }

    /**
     * If flagParseNet is true and the cache already has a note with data for typeId, the cached
     * note is returned synchronously. Otherwise the note is fetched.
     */
    public void getShowNote(boolean flagParseNet, GetShowNoteListener getShowNoteListener,
                            boolean isTestItems, int typeId) {
        // The cache is read before the flag is checked, but its result is used only when
        // flagParseNet is true.
        ExamPointNoteData examPointNoteData = ExamPointCache.getInstance().getNote(typeId);
        if (flagParseNet && examPointNoteData != null && examPointNoteData.getData() != null) {
            // 如果展示网络数据，且已经拉取了对应的数据
            getShowNoteListener.getNoteSuccess(examPointNoteData);
            // The early return skips the request entirely. A network result is not written back to
            // ExamPointCache by this method.
            return;
        }

        HttpParamsMap noteParams = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        noteParams.put("uid", String.valueOf(uid));
        noteParams.put("categoryId", String.valueOf(categoryId));
        // isTestItems decides whether typeId is sent as testitems_id or as question_id.
        if (isTestItems) {
            noteParams.put("testitems_id", String.valueOf(typeId));
        } else {
            noteParams.put("question_id", String.valueOf(typeId));
        }
        HttpClient.request(ApiUrls.noteShowUrl, noteParams, new HttpClient.ResponseListener<ExamPointNoteData>() {
            @Override
            public void onResponse(ExamPointNoteData response) {
                if (response != null) {
                    int noDataCode = response.getCode();
                    // Both 1 and 20002 count as success, so getNoteSuccess may receive a response
                    // with either code.
                    if (1 != noDataCode && 20002 != noDataCode) {
                        getShowNoteListener.getNoteFailure();
                    } else {
                        getShowNoteListener.getNoteSuccess(response);
                    }

                } else {
                    getShowNoteListener.getNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getShowNoteListener.getNoteFailure();
            }
        });

    }

    /**
     * Identifies the note by note_id and always sends show_status. Content and image are sent only
     * when non-blank, so blank values are left out rather than sent empty.
     */
    public void updateNote(DeliverUpdateNote deliverUpdateNote, final UpdateNoteListener updateNoteListener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int note_id = deliverUpdateNote.getNote_id();
        int showStatus = deliverUpdateNote.getShowStatus();
        String content = deliverUpdateNote.getContent();
        String imgInfo = deliverUpdateNote.getImg();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        paramsMap.put("uid", String.valueOf(userId));
        // The category key here is category_id, while commitNote and getShowNote send categoryId.
        paramsMap.put("category_id", String.valueOf(categoryId));
        paramsMap.put("note_id", String.valueOf(note_id));
        paramsMap.put("show_status", String.valueOf(showStatus));
        if (!StringUtils2.isBlank(content)) {
            paramsMap.put("content", content);
        }
        if (!StringUtils2.isBlank(imgInfo)) {
            paramsMap.put("img_info", imgInfo);
        }

        HttpClient.request(ApiUrls.noteUpdateUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 is success, and that code is passed to updateNoteSuccess. Any
                    // other code, a null body or a Volley error calls updateNoteFailure.
                    if (1 == code) {
                        updateNoteListener.updateNoteSuccess(code);
                    } else {
                        updateNoteListener.updateNoteFailure();
                    }
                } else {
                    updateNoteListener.updateNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                updateNoteListener.updateNoteFailure();
            }
        });
    }

    public interface CommitNoteListener {
        /**
         * @param errorCode 有异常的错误码20001，正常的为1
         */
        void commitNoteSuccess(int errorCode);

        void commitNoteFailure();
    }

    public interface GetShowNoteListener {
        void getNoteSuccess(ExamPointNoteData examPointNoteData);

        void getNoteFailure();
    }

    public interface UpdateNoteListener {
        void updateNoteSuccess(int code);

        void updateNoteFailure();
    }

    /**
     * Posts a comment on the note given by note_id. When follow_id is positive it is sent as well,
     * replying to an earlier comment.
     */
    public void replyNoteComment(DeliverNoteComment deliverNoteComment, final ReplyNoteCommentListener replyNoteCommentListener) {
        final BaseApplication application = BaseApplication.getInstance();
        HttpParamsMap paramsMap = new HttpParamsMap();
        int user_id = BaseApplication.getInstance().getUserId();
        int category_id = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(user_id));
        paramsMap.put("category_id", String.valueOf(category_id));

        String content = deliverNoteComment.getContent();
        int noteId = deliverNoteComment.getNote_id();
        int followId = deliverNoteComment.getFollow_id();

        if (!StringUtils2.isBlank(content)) {
            paramsMap.put("content", content);
        }
        paramsMap.put("note_id", String.valueOf(noteId));
        // A followId of 0 or less means a top-level comment, so the key is left out.
        if (followId > 0) {
            paramsMap.put("follow_id", String.valueOf(followId));
        }

        HttpClient.request(ApiUrls.noteAddMsgUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {


            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {

                        // On success the listener is told first, then a ReplyCommentSuccessEvent
                        // goes to any subscriber that refreshes comment lists, and then the toast
                        // is shown.
                        replyNoteCommentListener.replyNoteCommentSuccess();
                        ReplyCommentSuccessEvent replyCommentSuccessEvent = new ReplyCommentSuccessEvent();
                        EventBus.getDefault().post(replyCommentSuccessEvent);
                        ToastUtil.showCustomToast(application, "发布成功！");
                    } else {
                        replyNoteCommentListener.replyNoteCommentFailure();
                        ToastUtil.showCustomToast(application, "请求出错！");
                    }
                } else {
                    replyNoteCommentListener.replyNoteCommentFailure();
                    ToastUtil.showCustomToast(application, "请求出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                replyNoteCommentListener.replyNoteCommentFailure();
                ToastUtil.showCustomToast(application, "网络出错！");
            }
        });
    }

    public interface ReplyNoteCommentListener {
        void replyNoteCommentSuccess();

        void replyNoteCommentFailure();
    }

    /**
     * Despite the listener name, the request sends noteId as note_id to the note delete endpoint.
     * Only code 1 counts as success.
     */
    public void deleteComment(final DeleteNoteCommentListener deleteNoteCommentListerner, int noteId) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        paramsMap.put("note_id", String.valueOf(noteId));

        HttpClient.request(ApiUrls.noteDelNoteUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        deleteNoteCommentListerner.deleteNoteSuccess();
                    } else {
                        deleteNoteCommentListerner.deleteNoteFailure();
                    }
                } else {
                    deleteNoteCommentListerner.deleteNoteFailure();

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                deleteNoteCommentListerner.deleteNoteFailure();
            }
        });
    }

    public interface DeleteNoteCommentListener {
        void deleteNoteSuccess();

        void deleteNoteFailure();
    }

    /**
     * Asks for the note's detail with a page size of LIMIT.
     */
    public void getNoteDetail(final GetNoteDetailListener getNoteDetailListener, int noteId) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        paramsMap.put("note_id", String.valueOf(noteId));
        paramsMap.put("limit", String.valueOf(LIMIT));
        HttpClient.request(ApiUrls.noteItemUrl, paramsMap, new HttpClient.ResponseListener<NoteDetailData>() {
            @Override
            public void onResponse(NoteDetailData response) {
                // Any non-null response goes to getNoteDetailSuccess whatever its code, so the
                // listener must check the code itself.
                if (response != null) {
                    getNoteDetailListener.getNoteDetailSuccess(response);
                } else {
                    getNoteDetailListener.getNoteDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getNoteDetailListener.getNoteDetailFailure();
            }
        });
    }

    public interface GetNoteDetailListener {
        void getNoteDetailSuccess(NoteDetailData noteDetailData);

        void getNoteDetailFailure();
    }

    /**
     * The page size sent as limit by getNoteDetail.
     */
    private final static int LIMIT = 10;
}
