package com.belvenix.app.ui.gift;

/**
 * Callbacks for the gift screen: a selected tab index, an entered code and a search query.
 */
public interface GiftActions {

    void onTabSelected(int index);

    void onCodeEntered(String code);

    void onSearch(String query);
}
