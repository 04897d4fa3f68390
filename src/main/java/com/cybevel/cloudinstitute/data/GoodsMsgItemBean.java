/*
 * Holds one message left on a goods item: goods_id ties it to the goods, content is its text, and
 * it also has an id, parent_id, create_time and status. Paired f_ and t_ fields hold a name,
 * avatar and id, alongside from_user_id and to_user_id, and three boolean flags sit beside them.
 * Every member is a plain field with a getter and setter, so nothing is computed or checked; unset
 * ints read 0 and unset strings read null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsMsgItemBean implements Serializable {

    /**
     * These three flags are left out of toString and no other field sets them, so each stays false
     * until its setter runs.
     */
    private boolean isOwn;
    private boolean isSeller;
    private boolean toIsSeller;

    /**
     * The accessors drop the is prefix of the field name (isOwn/setOwn, isSeller/setSeller), while
     * toIsSeller keeps its full name in isToIsSeller.
     */
    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    public boolean isToIsSeller() {
        return toIsSeller;
    }

    public void setToIsSeller(boolean toIsSeller) {
        this.toIsSeller = toIsSeller;
    }

    /**
     * create_time is kept as a String, with no parsing or format check in this class.
     */
    private String create_time;
    private String f_avatar;
    private int goods_id;
    private String content;  //留言的内容
    private String t_avatar;
    private int t_id;
    private int to_user_id;  //被评论人的id
    /**
     * parent_id is a bare int, not a reference to another bean; an unset value reads 0.
     */
    private int parent_id;
    private String t_name;  //被评论人的名字，即给谁
    private String f_name; //评论人的名字，即谁评论的
    private int id;
    private int f_id;
    private int from_user_id;
    /**
     * status values are not interpreted anywhere in this class.
     */
    private int status;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getF_avatar() {
        return f_avatar;
    }

    public void setF_avatar(String f_avatar) {
        this.f_avatar = f_avatar;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getT_avatar() {
        return t_avatar;
    }

    public void setT_avatar(String t_avatar) {
        this.t_avatar = t_avatar;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints the fourteen message fields in declaration order; string fields are quoted, and a
     * null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "GoodsMsgItemBean{" +
                "create_time='" + create_time + '\'' +
                ", f_avatar='" + f_avatar + '\'' +
                ", goods_id=" + goods_id +
                ", content='" + content + '\'' +
                ", t_avatar='" + t_avatar + '\'' +
                ", t_id=" + t_id +
                ", to_user_id=" + to_user_id +
                ", parent_id=" + parent_id +
                ", t_name='" + t_name + '\'' +
                ", f_name='" + f_name + '\'' +
                ", id=" + id +
                ", f_id=" + f_id +
                ", from_user_id=" + from_user_id +
                ", status=" + status +
                '}';
    }
}
