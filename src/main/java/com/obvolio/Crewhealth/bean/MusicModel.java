/*
 * Serializable description of one music item: id, title, cover, description, introduction,
 * duration, URL, owner, tag names and creation date. The accessors are written before the fields,
 * which Java allows and which has no effect. The getters and setters only read and write fields.
 * toString puts all ten fields into one string for logging.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class MusicModel implements Serializable {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    public String getMusicDesc() {
        return musicDesc;
    }

    public void setMusicDesc(String musicDesc) {
        this.musicDesc = musicDesc;
    }

    public String getMusicIntroduce() {
        return musicIntroduce;
    }

    public void setMusicIntroduce(String musicIntroduce) {
        this.musicIntroduce = musicIntroduce;
    }

    public int getMusicTime() {
        return musicTime;
    }

    public void setMusicTime(int musicTime) {
        this.musicTime = musicTime;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTagnames() {
        return tagnames;
    }

    public void setTagnames(String tagnames) {
        this.tagnames = tagnames;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * These fields come after the accessors that use them; source order does not matter for fields
     * in Java.
     */
    private int id;
    private String createDate;
    /**
     * tagnames is one String, not a list, and no separator is imposed here.
     */
    private String tagnames;
    private String ownerName;
    private String musicUrl;
    private String musicTitle;
    /**
     * musicTime is the only int besides id, and this class sets no unit for it.
     */
    private int musicTime;
    private String musicIntroduce;
    private String musicDesc;
    private String musicCover;

    @Override
    public String toString() {
        // Fields print in the order id, cover, desc, introduce, time, title, url, owner, tags,
        // date, which is not the declaration order. String fields are wrapped in quotes, so a null
        // title prints as musicTitle='null'.
        return "MusicModel{" +
                "id=" + id +
                ", musicCover='" + musicCover + '\'' +
                ", musicDesc='" + musicDesc + '\'' +
                ", musicIntroduce='" + musicIntroduce + '\'' +
                ", musicTime=" + musicTime +
                ", musicTitle='" + musicTitle + '\'' +
                ", musicUrl='" + musicUrl + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", tagnames='" + tagnames + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
