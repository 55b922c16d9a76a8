/*
 * Mutable holder for one leaderboard entry: which user (id, nickname, avatar URL) finished which
 * puzzle, and the time it took.
 */
package com.jaltevo.fendano.tuya.bean;

/**
 * 排行榜信息
 */
public class AppPuzzleRank {
    private String avatarUrl;
    /**
     * Every field here is a boxed type or a String, so each may be null until set; callers that
     * unbox id, puzzleId or useTime must check for null first.
     */
    private Integer id;
    private String nickName;
    private Integer puzzleId;
    private Long useTime;
    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getPuzzleId() {
        return puzzleId;
    }

    public Long getUseTime() {
        return useTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPuzzleId(Integer puzzleId) {
        this.puzzleId = puzzleId;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
