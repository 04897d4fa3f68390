/*
 * Data holder for a response with a result code, an intro text, a button text and a list of menu
 * entries, each read and written through plain getters and setters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class SignMallBean {
    /**
     * Kept as delivered; the class gives its values no meaning.
     */
    private int code;
    private List<SignMallData> list;
    private String introduce_text;
    private String button_text;

    public int getCode() {
        return code;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getIntroduce_text() {
        return introduce_text;
    }

    public void setIntroduce_text(String introduce_text) {
        this.introduce_text = introduce_text;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SignMallData> getList() {
        return list;
    }

    public void setList(List<SignMallData> list) {
        this.list = list;
    }

    /**
     * SignMallData is a non-static inner class, so each entry is bound to an enclosing
     * SignMallBean; code that builds one directly must write outer.new SignMallData(). Each entry
     * holds an id, a link path, icon and name texts, skip_flag with skip_txt, and a type, all
     * stored without checks.
     */
    public class SignMallData {
        private int id;
        private String link_path;
        private String menu_icon;
        private String menu_name;
        private int skip_flag;
        private String skip_txt;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLink_path() {
            return link_path;
        }

        public void setLink_path(String link_path) {
            this.link_path = link_path;
        }

        public String getMenu_icon() {
            return menu_icon;
        }

        public void setMenu_icon(String menu_icon) {
            this.menu_icon = menu_icon;
        }

        public String getMenu_name() {
            return menu_name;
        }

        public void setMenu_name(String menu_name) {
            this.menu_name = menu_name;
        }

        public int getSkip_flag() {
            return skip_flag;
        }

        public void setSkip_flag(int skip_flag) {
            this.skip_flag = skip_flag;
        }

        public String getSkip_txt() {
            return skip_txt;
        }

        public void setSkip_txt(String skip_txt) {
            this.skip_txt = skip_txt;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
