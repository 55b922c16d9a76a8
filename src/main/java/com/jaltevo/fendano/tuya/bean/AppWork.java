/*
 * Parcelable model of one published work, so it can be passed between Android components in an
 * Intent or Bundle. It holds media URLs, author details, counters, like state, topic and badge
 * data, and a comments list. writeToParcel and readFromParcel must handle the same fields in the
 * same order; the CREATOR and the Parcel constructor both rely on readFromParcel. Boxed numbers
 * and the like flag go through writeValue/readValue, so null values survive the round trip. The
 * comments list is never parcelled.
 */
package com.jaltevo.fendano.tuya.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppWork implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel; createFromParcel hands the parcel to
     * the Parcel constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<AppWork> CREATOR = new Creator<AppWork>() {
        @Override
        public AppWork createFromParcel(Parcel p) {
            return new AppWork(p);
        }

        @Override
        public AppWork[] newArray(int size) {
            return new AppWork[size];
        }
    };


    private String authorNickname;
    private String authorUid;
    private String avatarUrl;
    private Integer badgeType;
    private String bgUrl;
    private Integer commentCount;
    /**
     * Kept only in memory: neither writeToParcel nor readFromParcel touches it, so a copy rebuilt
     * from a parcel has comments null.
     */
    private List<CommentBean> comments;
    private String createTime;
    private String drawUrl;
    private Integer id;
    /**
     * Boxed so the like state can be unknown (null) as well as true or false; the accessors are
     * getLike and setLike.
     */
    private Boolean isLike;
    private Integer likeCount;
    private String name; //作品名
    private String reviewDescription;
    private Integer viewCount;
    private String videoId;
    private String videoUrl;
    private String url;
    private Integer topicId;

    /**
     * Leaves every field null, for building an instance field by field through the setters.
     */
    public AppWork() {
    }

    /**
     * The parcel's read position must be at the start of data written by writeToParcel, or every
     * field is read out of place.
     */
    public AppWork(Parcel other) {
        readFromParcel(other);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getBadgeType() {
        return badgeType;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getLike() {
        return isLike;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getReviewDescription() {
        return reviewDescription;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side but not the other shifts every later read onto the wrong value; for example,
     * dropping the url read would put bgUrl's text into url.
     */
    public void readFromParcel(Parcel other) {
        // readValue returns what writeValue stored, including null, so a missing id comes back as
        // null rather than 0; the cast expects the stored value to have been an Integer.
        this.id = (Integer) other.readValue(Integer.class.getClassLoader());
        this.url = other.readString();
        this.bgUrl = other.readString();
        this.drawUrl = other.readString();
        this.videoUrl = other.readString();
        this.name = other.readString();
        this.authorUid = other.readString();
        this.authorNickname = other.readString();
        this.avatarUrl = other.readString();
        this.reviewDescription = other.readString();
        this.viewCount = (Integer) other.readValue(Integer.class.getClassLoader());
        this.likeCount = (Integer) other.readValue(Integer.class.getClassLoader());
        // Read with readValue like the counters, so true, false and null each come back unchanged.
        this.isLike = (Boolean) other.readValue(Boolean.class.getClassLoader());
        this.topicId = (Integer) other.readValue(Integer.class.getClassLoader());
        this.createTime = other.readString();
        this.badgeType = (Integer) other.readValue(Integer.class.getClassLoader());
        this.commentCount = (Integer) other.readValue(Integer.class.getClassLoader());
        // Last field read; a new field must be added after this read and after the last write in
        // writeToParcel.
        this.videoId = other.readString();
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBadgeType(Integer badgeType) {
        this.badgeType = badgeType;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReviewDescription(String reviewDescription) {
        this.reviewDescription = reviewDescription;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, which lets readValue return either null
        // or the Integer; plain strings use writeString, which also keeps null.
        dest.writeValue(this.id);
        dest.writeString(this.url);
        dest.writeString(this.bgUrl);
        dest.writeString(this.drawUrl);

        dest.writeString(this.videoUrl);
        dest.writeString(this.name);
        dest.writeString(this.authorUid);
        dest.writeString(this.authorNickname);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.reviewDescription);
        dest.writeValue(this.viewCount);
        dest.writeValue(this.likeCount);
        dest.writeValue(this.isLike);
        dest.writeValue(this.topicId);
        dest.writeString(this.createTime);
        dest.writeValue(this.badgeType);
        dest.writeValue(this.commentCount);
        // Final write, matching the final readString in readFromParcel; the comments list is
        // deliberately not among the writes.
        dest.writeString(this.videoId);
    }

}
