package com.obvolio.Crewhealth.bean.db;

/**
 * A private diary note of one user. Table NOTE_BOOK_BEAN has no primary key.
 */
public class NoteBookBean {
    private String time;
    private String title;
    private String content;
    private int userId;

    public NoteBookBean() {
    }

    /**
     * Parameter order is the column order NoteBookBeanDao.readEntity uses.
     */
    public NoteBookBean(String time, String title, String content, int userId) {
        this.time = time;
        this.title = title;
        this.content = content;
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
