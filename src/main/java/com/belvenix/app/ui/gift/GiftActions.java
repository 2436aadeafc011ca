package com.belvenix.app.ui.gift;

/**
 * Callbacks for the gift screen: a selected tab index, an entered code and a search query.
 *
 * <p>What the gift dialog reports after a send: a gift went out (its picture's drawable), vote
 * tickets went out, or a gift whose picture is at a url. The screens that receive it name these
 * three callbacks differently; each name below hands on to the next one of the same kind, so a
 * screen overrides whichever name it uses (the last of each chain does nothing).
 */
public interface GiftActions {

    default void onTabSelected(int index) {
        showGiftSuccess(index);
    }

    default void onCodeEntered(String code) {
        showGiftSuccessImage(code);
    }

    default void onSearch(String query) {
        showVoteTicketSuccess(query);
    }

    default void showGiftSuccess(int id) {
        onGiftSent(id);
    }

    default void onGiftSent(int iconRes) {
    }

    default void showVoteTicketSuccess(String voteTicket) {
        onVoteTicketSent(voteTicket);
    }

    default void onVoteTicketSent(String voteTicket) {
    }

    default void showGiftSuccessImage(String url) {
        showGiftImage(url);
    }

    default void showGiftImage(String url) {
        onGiftImageSent(url);
    }

    default void onGiftImageSent(String url) {
    }
}
