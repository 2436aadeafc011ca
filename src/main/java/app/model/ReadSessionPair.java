/*
 * Holds two references without checks. With no equals or hashCode overrides, instances compare by
 * identity.
 */
package app.model;

/**
 * 阅读会话
 *
 */
public final class ReadSessionPair {

    public final AdmMessage session;

    public final FeedItem user;

    public ReadSessionPair(AdmMessage session, FeedItem user) {
        this.session = session;
        this.user = user;
    }
}
