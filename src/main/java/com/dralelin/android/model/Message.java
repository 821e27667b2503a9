/*
 * Holds one message entry: an id, a new/read flag, title, description, creation time kept as text,
 * and a type code. Every field is set once in the constructor, and setNew is the only way to
 * change one afterward, so callers can flip the flag when an entry has been seen.
 */
package com.dralelin.android.model;

public class Message {
    // 信息ID
    int id;
    // 是否是新信息
    boolean isNew;
    // 信息标题
    String title;
    // 信息描述
    String desc;
    // 信息时间
    String createTime;
    // 信息类型
    int type;

    public Message(int id, boolean isNew, String title, String desc, String createTime, int type) {
        this.id = id;
        this.isNew = isNew;
        this.title = title;
        this.desc = desc;
        this.createTime = createTime;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
