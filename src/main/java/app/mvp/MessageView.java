package app.mvp;

/**
 * Follow actions on another user, each given the user's id.
 */
public interface MessageView {
    void isFollow(String uid);

    void follow(String uid);

    void unfollow(String uid);
}
