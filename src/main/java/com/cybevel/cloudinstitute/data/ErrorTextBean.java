/*
 * Models a paged list of collected questions for Gson. The top level holds an integer code and one
 * CollectQuestionBean. That bean holds paging counters and a list of ListBean entries, and each
 * entry wraps one QuestionBean plus names and test items. Gson matches every field to the JSON key
 * of the same name, except the two marked with SerializedName, so renaming any other field changes
 * which key it reads. Keys missing from the JSON leave fields at Java defaults: null for objects
 * and lists, 0 for ints, false for booleans. The classes only store values and never compute or
 * check the paging figures.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorTextBean {

    /**
     * Null when the JSON has no matching key, and getCollectQuestion then returns null.
     */
    private CollectQuestionBean collectQuestion;
    /**
     * Status code from the same payload; nothing in these classes reads its meaning.
     */
    private int code;

    public CollectQuestionBean getCollectQuestion() {
        return collectQuestion;
    }

    public void setCollectQuestion(CollectQuestionBean collectQuestion) {
        this.collectQuestion = collectQuestion;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Paging block whose flags and counters are stored exactly as received, with no check between
     * them; for example, totalPage is not derived from totalRow and pageSize.
     */
    public static class CollectQuestionBean {

        /**
         * Both flags are false when their keys are absent from the JSON.
         */
        private boolean firstPage;
        private boolean lastPage;
        /**
         * pageNumber and pageSize come straight from the payload, and nothing keeps pageNumber
         * within totalPage.
         */
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalRow;
        /**
         * Null, not empty, when the key is absent; an empty JSON array gives an empty list.
         */
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the reference outright; the old list is not merged with the new one.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One collected entry: its own id, the question's id in question_id, the embedded
         * question, the item and paper names, and a list of test items that reuses
         * DoExameBean.TestItems.
         */
        public static class ListBean {

            /**
             * The entry's own id, separate from both question_id and QuestionBean.id; nothing here
             * keeps the three in step.
             */
            private int id;
            private QuestionBean question;
            /**
             * The underscore name is the JSON key itself, because no SerializedName is given.
             */
            private int question_id;
            private String testitemsName;
            private String testpaperName;
            /**
             * Null when the key is absent.
             */
            private List<DoExameBean.TestItems> testitemsList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTestitemsName() {
                return testitemsName;
            }

            public void setTestitemsName(String testitemsName) {
                this.testitemsName = testitemsName;
            }

            /**
             * Returns the nested QuestionBean, or null when the entry had no question key.
             */
            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public String getTestpaperName() {
                return testpaperName;
            }

            public void setTestpaperName(String testpaperName) {
                this.testpaperName = testpaperName;
            }

            public List<DoExameBean.TestItems> getTestitemsList() {
                return testitemsList;
            }

            public void setTestitemsList(List<DoExameBean.TestItems> testitemsList) {
                this.testitemsList = testitemsList;
            }

            /**
             * Question details: text, picture, type, paper and shop fields. Every field uses its
             * own name as the JSON key except myanswer and opts.
             */
            public static class QuestionBean {

                private String answer;
                /**
                 * Kept as a raw string; no date parsing happens here.
                 */
                private String create_time;
                private String explain;
                private int id;
                /**
                 * This field and the other ints, such as mark, status and the type codes, are 0
                 * when missing, and that cannot be told apart from a 0 the payload actually sent.
                 */
                private int isReadType;
                private int mark;
                /**
                 * Picture fields are plain strings and are null when absent.
                 */
                private String pic_answer;
                private String pic_explain;
                private String pic_standpoint;
                private String pic_title;
                private String question_keys;
                private String readPicTitle;
                private String readPicTitleCompress;
                /**
                 * readTitle, readPicTitle and readPicTitleCompress are separate strings; nothing
                 * here derives the compressed one from readPicTitle.
                 */
                private String readTitle;
                private int shopId;
                /**
                 * shopName sits beside shopId and is not looked up from it.
                 */
                private String shopName;
                private String standpoint;
                private int status;
                /**
                 * testpaper_id, testpaper_pid and testpaper_type are separate ints read from keys
                 * with the same names.
                 */
                private int testpaper_id;
                private int testpaper_pid;
                private int testpaper_type;
                private int type;
                /**
                 * type_name is a string separate from the int type, and nothing here keeps the two
                 * consistent.
                 */
                private String type_name;
                private String title;

                /**
                 * Read from the key myAnswer; a key spelled myanswer is ignored, because the
                 * annotation replaces the field name.
                 */
                @SerializedName("myAnswer")
                private String myanswer;   //如果有,则试题有答案
                /**
                 * Read from optList, so a JSON key named opts does not fill this field.
                 */
                @SerializedName("optList")
                private List<DoExameBean.OptsBean> opts;
                /**
                 * A list of strings, null when absent.
                 */
                private List<String> coverImg;

                /**
                 * Returns the value as deserialized, or null when the payload had no myAnswer key.
                 */
                public String getMyanswer() {
                    return myanswer;
                }

                public void setMyanswer(String myanswer) {
                    this.myanswer = myanswer;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getExplain() {
                    return explain;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsReadType() {
                    return isReadType;
                }

                public void setIsReadType(int isReadType) {
                    this.isReadType = isReadType;
                }

                public int getMark() {
                    return mark;
                }

                public void setMark(int mark) {
                    this.mark = mark;
                }

                public String getPic_answer() {
                    return pic_answer;
                }

                public void setPic_answer(String pic_answer) {
                    this.pic_answer = pic_answer;
                }

                public String getPic_explain() {
                    return pic_explain;
                }

                public void setPic_explain(String pic_explain) {
                    this.pic_explain = pic_explain;
                }

                public String getPic_standpoint() {
                    return pic_standpoint;
                }

                public void setPic_standpoint(String pic_standpoint) {
                    this.pic_standpoint = pic_standpoint;
                }

                public String getPic_title() {
                    return pic_title;
                }

                public void setPic_title(String pic_title) {
                    this.pic_title = pic_title;
                }

                public String getQuestion_keys() {
                    return question_keys;
                }

                public void setQuestion_keys(String question_keys) {
                    this.question_keys = question_keys;
                }

                public String getReadPicTitle() {
                    return readPicTitle;
                }

                public void setReadPicTitle(String readPicTitle) {
                    this.readPicTitle = readPicTitle;
                }

                public String getReadPicTitleCompress() {
                    return readPicTitleCompress;
                }

                public void setReadPicTitleCompress(String readPicTitleCompress) {
                    this.readPicTitleCompress = readPicTitleCompress;
                }

                public String getReadTitle() {
                    return readTitle;
                }

                public void setReadTitle(String readTitle) {
                    this.readTitle = readTitle;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getStandpoint() {
                    return standpoint;
                }

                public void setStandpoint(String standpoint) {
                    this.standpoint = standpoint;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getTestpaper_id() {
                    return testpaper_id;
                }

                public void setTestpaper_id(int testpaper_id) {
                    this.testpaper_id = testpaper_id;
                }

                public int getTestpaper_pid() {
                    return testpaper_pid;
                }

                public void setTestpaper_pid(int testpaper_pid) {
                    this.testpaper_pid = testpaper_pid;
                }

                public int getTestpaper_type() {
                    return testpaper_type;
                }

                public void setTestpaper_type(int testpaper_type) {
                    this.testpaper_type = testpaper_type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                /**
                 * Returns the list read from optList, or null when that key was missing.
                 */
                public List<DoExameBean.OptsBean> getOpts() {
                    return opts;
                }

                public void setOpts(List<DoExameBean.OptsBean> opts) {
                    this.opts = opts;
                }

                /**
                 * Returns the stored list itself, or null when the payload had no coverImg key.
                 */
                public List<String> getCoverImg() {
                    return coverImg;
                }

                public void setCoverImg(List<String> coverImg) {
                    this.coverImg = coverImg;
                }
            }
        }
    }
}
