/*
 * Moshi binds a ranking page's JSON onto these public fields: the page header sits in the outer
 * class and each book of recode_list becomes a nested Item, with snake_case keys mapped through
 * @Json names.
 */
package com.elritix.data;

import com.squareup.moshi.Json;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a ranking's books (ApiService.listRankingBook2): the ranking's title, when it was
 * last updated, its type and value, and its books (recode_list).
 */
public final class RankingBook2Model {
    /**
     * Moshi builds the object with its no-arg constructor, so when a key is absent the strings
     * stay empty and the list stays non-null.
     */
    public String title = "";
    @Json(name = "last_update") public long lastUpdate;
    public int type;
    public String value = "";
    @Json(name = "recode_list") public List<Item> recodeList = new ArrayList<>();

    /** One book of the ranking. */
    public static final class Item {
        public int id;
        public String name = "";
        public String description = "";
        public String cover = "";
        public float score;
        @Json(name = "word_count") public int wordCount;
        @Json(name = "newest_time") public long newestTime;
        @Json(name = "chapter_update_time") public long chapterUpdateTime;
        @Json(name = "newest_id") public int newestId;
        @Json(name = "newest_title") public String newestTitle = "";
        @Json(name = "is_new_book") public int isNewBook;
        @Json(name = "is_finish") public int isFinish;
        @Json(name = "is_free_time") public int isFreeTime;
        @Json(name = "author_id") public int authorId;
        @Json(name = "author_name") public String authorName = "";
        @Json(name = "category_id") public int categoryId;
        @Json(name = "category_name") public String categoryName = "";
        @Json(name = "sub_category_id") public int subCategoryId;
        @Json(name = "sub_category_name") public String subCategoryName = "";
    }
}
