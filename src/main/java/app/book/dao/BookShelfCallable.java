/*
 * Runs a prepared database query on each call and turns the cursor rows into book entities, either
 * as a whole list or as a single result. The kind value given at construction fixes which mapping
 * call uses. Kind 0 gathers every row into a list of ExtendBookEntity, and any other value reads
 * only the first row and returns one ExtendBookEntity or null. Each call opens a new cursor on the
 * database held in the dao's target, maps columns by name into a BookEntity wrapped with per-row
 * reading and shelf fields, and closes the cursor before returning. The query object is released
 * only in finalize, not after a call.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import app.book.entity.BookEntity;
import app.book.entity.ExtendBookEntity;
import app.book.entity.ImageEntity;

import androidx.room.util.CursorUtil;
import dbutil.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements Callable<Object> rather than a typed Callable because the two branches of call return
 * different shapes. Kind 0 returns an ArrayList of ExtendBookEntity and other kinds return a
 * single ExtendBookEntity or null, so a caller has to cast according to the kind it passed in.
 */
public final class BookShelfCallable implements Callable<Object> {
    /**
     * Branch selector read by both call and finalize. 0 means list mapping, and every other value,
     * negative numbers included, falls through to the single-row branch.
     */
    public final int kind;
    /**
     * Source of the database. Its target field is cast to AppDatabase_Impl on every call, so a
     * target of any other type throws ClassCastException before any query runs.
     */
    public final CacheStore dao;
    /**
     * The prepared statement that every call runs. It stays held until finalize releases it, so
     * the same instance can be run by call more than once.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments unchanged, with the kind passed last even though it is the first field.
     * Nothing is queried here, so a bad dao or query only shows up when call runs.
     */
    public BookShelfCallable(CacheStore shelfDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = shelfDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Hands the query back when the collector finalizes this object rather than at the end of
     * call, which keeps it usable for repeated calls. The moment of release therefore depends on
     * garbage collection, not on the caller.
     */
    @Override
    public final void finalize() {
        // Both arms do the same thing, so the query is released once whatever the kind.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    /**
     * Runs the database read synchronously on the calling thread. An exception thrown while
     * looking up columns or reading rows propagates out of call after the finally block has closed
     * the cursor.
     */
    @Override
    public final Object call() {
        // Kind 0 returns an empty list, never null, when the query yields no rows, while any other
        // kind returns null in that case. Callers must handle both shapes.
        switch (this.kind) {
            case 0: {
                // Opens a fresh cursor on each call. This method owns the cursor, and the try that
                // follows makes sure it is closed on both the return path and the throw path.
                Cursor _cursor = DbUtil.query((AppDatabase_Impl) this.dao.target, this.query, false);
                try {
                    // Column positions are looked up once by name before the loop, so each row is
                    // read by index. getColumnIndexOrThrow throws IllegalArgumentException if the
                    // query result lacks any of these names, so every name listed here must appear
                    // in the select.
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                    int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
                    int _cursorIndexOfIndexPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
                    int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
                    int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                    int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
                    int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
                    int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
                    int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
                    int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
                    // The result carries two book id columns. Plain "bookId" fills the id inside
                    // BookEntity, while the column literally named "bookId:1" fills the separate
                    // id passed as the second ExtendBookEntity argument. Renaming either column in
                    // the query breaks this lookup.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
                    int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                    int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
                    int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
                    // Local names differ from the column names here. lastChapterId and
                    // lastChapterTitle feed the last-post fields, chapterUpdateTime feeds the
                    // last-post timestamp, and chapterCount above feeds the chapter number, so
                    // match by the string, not by the variable name.
                    int _cursorIndexOfLastPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
                    int _cursorIndexOfLastPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
                    int _cursorIndexOfLastPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
                    int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
                    int _cursorIndexOfReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
                    int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
                    int _cursorIndexOfBookUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
                    int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
                    int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
                    int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
                    int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
                    int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
                    int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
                    int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
                    int _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
                    int _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
                    int _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
                    int _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
                    int _cursorIndexOfIsShortStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortStory");
                    int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
                    int _cursorIndexOfHorz = CursorUtil.getColumnIndexOrThrow(_cursor, "horz");
                    // Sized from getCount so the list need not grow while rows are added. With
                    // zero rows the loop never runs and the empty list is returned as is.
                    ArrayList<ExtendBookEntity> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts from the position before the first row, so each row is
                    // visited once in cursor order and the list keeps the query's ordering.
                    while (_cursor.moveToNext()) {
                        int _tmpChapterId;
                        int _tmpChapterPosition;
                        int _tmpIndexPostion;
                        String _tmpChapterTitle;
                        long _tmpReadTime;
                        boolean _tmpFavorite;
                        boolean _tmpAutoSubscribe;
                        long _tmpFavTime;
                        int _tmpIsGive;
                        int _tmpUserId;
                        String _tmpBadgeText;
                        String _tmpBadgeColor;
                        int _tmpFirstChapterId;
                        int _tmpId;
                        int _tmpBookId;
                        String _tmpName;
                        int _tmpChapterNum;
                        String _tmpAuthorName;
                        int _tmpAuthorId;
                        String _tmpCaption;
                        String _tmpShortCaption;
                        String _tmpCategory;
                        String _tmpSubCategory;
                        int _tmpLastPostId;
                        String _tmpLastPostTitle;
                        long _tmpLastPostTimestamp;
                        int _tmpVoteNum;
                        int _tmpReadNum;
                        int _tmpStatus;
                        String _tmpLabel;
                        String _tmpTags;
                        int _tmpWordCount;
                        int _tmpSectionId;
                        boolean _tmpEntireSubscribe;
                        long _tmpBookUpdateTimestamp;
                        long _tmpChapterLatestUpdate;
                        String _tmpEvaluation;
                        boolean _tmpBookUpdateState;
                        float _tmpScore;
                        String _tmpBookTag;
                        long _tmpCreateTimestamp;
                        String _tmpCopyright;
                        int _tmpIsOriginal;
                        String _tmpAgeClass;
                        String _tmpAuthorHomeLink;
                        String _tmpTotalPv;
                        int _tmpVipBookLabel;
                        int _tmpBookVip;
                        int _tmpIsVipPreempt;
                        boolean _tmpIsShortStory;
                        ImageEntity _tmpImage;
                        String _tmpVertical;
                        String _tmpHorizontal;
                        // Integer, long and float columns are read with the matching getter and no
                        // null check. Only vert and horz, further down, are tested with isNull
                        // before reading.
                        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                        _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                        _tmpIndexPostion = _cursor.getInt(_cursorIndexOfIndexPostion);
                        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
                        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                        // Flags are stored as integers and any nonzero value counts as true: 1 and
                        // 2 both give true, and only 0 gives false. The same rule is applied to
                        // autoSubscribe, entireSubscribe, bookUpdateState and isShortStory.
                        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                        _tmpAutoSubscribe = _cursor.getInt(_cursorIndexOfAutoSubscribe) != 0;
                        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
                        // isGive, like isOriginal, vipBookLabel, bookVip and isVipPreempt below,
                        // stays an int rather than a boolean, so its stored value passes through
                        // unchanged.
                        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                        // The column is named "uid", and its value fills the user id argument near
                        // the end of the ExtendBookEntity constructor.
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                        _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                        _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // Read after the "bookId:1" value. The order of these reads does not
                        // matter because each one uses its own precomputed index.
                        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpChapterNum = _cursor.getInt(_cursorIndexOfChapterNum);
                        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                        _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                        _tmpLastPostId = _cursor.getInt(_cursorIndexOfLastPostId);
                        _tmpLastPostTitle = _cursor.getString(_cursorIndexOfLastPostTitle);
                        _tmpLastPostTimestamp = _cursor.getLong(_cursorIndexOfLastPostTimestamp);
                        _tmpVoteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                        _tmpReadNum = _cursor.getInt(_cursorIndexOfReadNum);
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
                        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                        _tmpEntireSubscribe = _cursor.getInt(_cursorIndexOfEntireSubscribe) != 0;
                        // bookUpdateTime and chapterLatestUpdate are both read as long and passed
                        // in that order, right after entireSubscribe.
                        _tmpBookUpdateTimestamp = _cursor.getLong(_cursorIndexOfBookUpdateTimestamp);
                        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                        _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
                        _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                        // score is the only column read as a float, and it goes to BookEntity as
                        // is.
                        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                        _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
                        _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
                        _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
                        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
                        _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
                        _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
                        // totalPv is read as a String, not a number, and passed through as text.
                        _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
                        _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
                        _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
                        _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
                        _tmpIsShortStory = _cursor.getInt(_cursorIndexOfIsShortStory) != 0;
                        // The cover is only present when at least one of its columns is set.
                        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
                            // With both columns null no ImageEntity is built, so the book's image
                            // is null rather than an entity holding two nulls.
                            _tmpImage = null;
                        } else {
                            // Each side is checked on its own. For vert "a" and horz NULL the
                            // result is ImageEntity("a", null).
                            if (_cursor.isNull(_cursorIndexOfVert)) {
                                _tmpVertical = null;
                            } else {
                                _tmpVertical = _cursor.getString(_cursorIndexOfVert);
                            }
                            if (_cursor.isNull(_cursorIndexOfHorz)) {
                                _tmpHorizontal = null;
                            } else {
                                _tmpHorizontal = _cursor.getString(_cursorIndexOfHorz);
                            }
                            // The vertical value is the first constructor argument and the
                            // horizontal value the second.
                            _tmpImage = new ImageEntity(_tmpVertical, _tmpHorizontal);
                        }
                        // The first 37 arguments build the BookEntity in its constructor order,
                        // which is not the column order above, and the image sits sixth. The
                        // remaining 14 are the "bookId:1" id followed by the reading and shelf
                        // fields from chapterId through firstChapterId. Because these are
                        // positional calls, swapping two arguments of the same type still compiles
                        // and silently corrupts the entity.
                        _result.add(new ExtendBookEntity(new BookEntity(_tmpBookId, _tmpName, _tmpChapterNum, _tmpAuthorName, _tmpAuthorId, _tmpImage, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubCategory, _tmpLastPostId, _tmpLastPostTitle, _tmpLastPostTimestamp, _tmpVoteNum, _tmpReadNum, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTimestamp, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTimestamp, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt, _tmpIsShortStory), _tmpId, _tmpChapterId, _tmpChapterPosition, _tmpIndexPostion, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUserId, _tmpBadgeText, _tmpBadgeColor, _tmpFirstChapterId));
                    }
                    // Returning inside the try still runs the finally block, so the cursor is
                    // closed only after the list is complete. The entities hold values already
                    // read out of the cursor.
                    return _result;
                } finally {
                    // Closes only the cursor. The query stays held for later calls and for
                    // finalize.
                    _cursor.close();
                }
            }
            // Every kind other than 0 lands here, and this branch reads at most one row.
            default: {
                // Uses the same database and query field as the list branch, so it expects the
                // same columns. The only difference is how many rows are consumed.
                Cursor _cursor2 = DbUtil.query((AppDatabase_Impl) this.dao.target, this.query, false);
                try {
                    // Same name lookups as the list branch. A change to a column name must be made
                    // in both branches, or one kind will throw IllegalArgumentException while the
                    // other still works.
                    int _cursorIndexOfBookId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookId");
                    int _cursorIndexOfChapterId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterId");
                    int _cursorIndexOfChapterPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterPosition");
                    int _cursorIndexOfIndexPostion2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "indexPosition");
                    int _cursorIndexOfChapterTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterTitle");
                    int _cursorIndexOfReadTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "readTime");
                    int _cursorIndexOfFavorite2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "favorite");
                    int _cursorIndexOfAutoSubscribe2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "autoSubscribe");
                    int _cursorIndexOfFavTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "favTime");
                    int _cursorIndexOfIsGive2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "isGive");
                    int _cursorIndexOfUserId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "uid");
                    int _cursorIndexOfBadgeText2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "badgeText");
                    int _cursorIndexOfBadgeColor2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "badgeColor");
                    int _cursorIndexOfFirstChapterId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "firstChapterId");
                    int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookId:1");
                    int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "name");
                    int _cursorIndexOfChapterNum2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterCount");
                    int _cursorIndexOfAuthorName2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "authorName");
                    int _cursorIndexOfAuthorId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "authorId");
                    int _cursorIndexOfCaption2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "caption");
                    int _cursorIndexOfShortCaption2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "shortCaption");
                    int _cursorIndexOfCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "category");
                    int _cursorIndexOfSubCategory2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "subcategory");
                    int _cursorIndexOfLastPostId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "lastChapterId");
                    int _cursorIndexOfLastPostTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "lastChapterTitle");
                    int _cursorIndexOfLastPostTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterUpdateTime");
                    int _cursorIndexOfVoteNum2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "voteNumber");
                    int _cursorIndexOfReadNum2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "readNumber");
                    int _cursorIndexOfStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "status");
                    int _cursorIndexOfLabel2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "label");
                    int _cursorIndexOfTags2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "tags");
                    int _cursorIndexOfWordCount2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "wordCount");
                    int _cursorIndexOfSectionId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "sectionId");
                    int _cursorIndexOfEntireSubscribe2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "entireSubscribe");
                    int _cursorIndexOfBookUpdateTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookUpdateTime");
                    int _cursorIndexOfChapterLatestUpdate2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "chapterLatestUpdate");
                    int _cursorIndexOfEvaluation2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "evaluation");
                    int _cursorIndexOfBookUpdateState2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookUpdateState");
                    int _cursorIndexOfScore2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "score");
                    int _cursorIndexOfBookTag2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookTag");
                    int _cursorIndexOfCreateTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "createTime");
                    int _cursorIndexOfCopyright2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "copyright");
                    int _cursorIndexOfIsOriginal2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "isOriginal");
                    int _cursorIndexOfAgeClass2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "ageClass");
                    int _cursorIndexOfAuthorHomeLink2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "authorHomeLink");
                    int _cursorIndexOfTotalPv2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "totalPv");
                    int _cursorIndexOfVipBookLabel2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "vipBookLabel");
                    int _cursorIndexOfBookVip2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookVip");
                    int _cursorIndexOfIsVipPreempt2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "isVipPreempt");
                    int _cursorIndexOfIsShortStory2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "isShortStory");
                    int _cursorIndexOfVert2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "vert");
                    int _cursorIndexOfHorz2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "horz");
                    // Stays null when the cursor is empty, and that null is what call then
                    // returns.
                    Object obj = null;
                    // moveToFirst returns false on an empty result. When there are several rows
                    // only the first is mapped and the rest are ignored, so the query's ordering
                    // decides which row is returned.
                    if (_cursor2.moveToFirst()) {
                        int _tmpChapterId2;
                        int _tmpChapterPosition2;
                        int _tmpIndexPostion2;
                        String _tmpChapterTitle2;
                        long _tmpReadTime2;
                        boolean _tmpFavorite2;
                        boolean _tmpAutoSubscribe2;
                        long _tmpFavTime2;
                        int _tmpIsGive2;
                        int _tmpUserId2;
                        String _tmpBadgeText2;
                        String _tmpBadgeColor2;
                        int _tmpFirstChapterId2;
                        int _tmpId2;
                        int _tmpBookId2;
                        String _tmpName2;
                        int _tmpChapterNum2;
                        String _tmpAuthorName2;
                        int _tmpAuthorId2;
                        String _tmpCaption2;
                        String _tmpShortCaption2;
                        String _tmpCategory2;
                        String _tmpSubCategory2;
                        int _tmpLastPostId2;
                        String _tmpLastPostTitle2;
                        long _tmpLastPostTimestamp2;
                        int _tmpVoteNum2;
                        int _tmpReadNum2;
                        int _tmpStatus2;
                        String _tmpLabel2;
                        String _tmpTags2;
                        int _tmpWordCount2;
                        int _tmpSectionId2;
                        boolean _tmpEntireSubscribe2;
                        long _tmpBookUpdateTimestamp2;
                        long _tmpChapterLatestUpdate2;
                        String _tmpEvaluation2;
                        boolean _tmpBookUpdateState2;
                        float _tmpScore2;
                        String _tmpBookTag2;
                        long _tmpCreateTimestamp2;
                        String _tmpCopyright2;
                        int _tmpIsOriginal2;
                        String _tmpAgeClass2;
                        String _tmpAuthorHomeLink2;
                        String _tmpTotalPv2;
                        int _tmpVipBookLabel2;
                        int _tmpBookVip2;
                        int _tmpIsVipPreempt2;
                        boolean _tmpIsShortStory2;
                        ImageEntity _tmpImage2;
                        String _tmpVertical2;
                        String _tmpHorizontal2;
                        // Same per-column reads as the list branch, including the
                        // nonzero-means-true rule for the five boolean flags and the plain int
                        // reads for the other flag-like columns.
                        _tmpChapterId2 = _cursor2.getInt(_cursorIndexOfChapterId2);
                        _tmpChapterPosition2 = _cursor2.getInt(_cursorIndexOfChapterPosition2);
                        _tmpIndexPostion2 = _cursor2.getInt(_cursorIndexOfIndexPostion2);
                        _tmpChapterTitle2 = _cursor2.getString(_cursorIndexOfChapterTitle2);
                        _tmpReadTime2 = _cursor2.getLong(_cursorIndexOfReadTime2);
                        _tmpFavorite2 = _cursor2.getInt(_cursorIndexOfFavorite2) != 0;
                        _tmpAutoSubscribe2 = _cursor2.getInt(_cursorIndexOfAutoSubscribe2) != 0;
                        _tmpFavTime2 = _cursor2.getLong(_cursorIndexOfFavTime2);
                        _tmpIsGive2 = _cursor2.getInt(_cursorIndexOfIsGive2);
                        _tmpUserId2 = _cursor2.getInt(_cursorIndexOfUserId2);
                        _tmpBadgeText2 = _cursor2.getString(_cursorIndexOfBadgeText2);
                        _tmpBadgeColor2 = _cursor2.getString(_cursorIndexOfBadgeColor2);
                        _tmpFirstChapterId2 = _cursor2.getInt(_cursorIndexOfFirstChapterId2);
                        // Again "bookId:1" fills the extended id and plain "bookId" the BookEntity
                        // id.
                        _tmpId2 = _cursor2.getInt(_cursorIndexOfId2);
                        _tmpBookId2 = _cursor2.getInt(_cursorIndexOfBookId2);
                        _tmpName2 = _cursor2.getString(_cursorIndexOfName2);
                        _tmpChapterNum2 = _cursor2.getInt(_cursorIndexOfChapterNum2);
                        _tmpAuthorName2 = _cursor2.getString(_cursorIndexOfAuthorName2);
                        _tmpAuthorId2 = _cursor2.getInt(_cursorIndexOfAuthorId2);
                        _tmpCaption2 = _cursor2.getString(_cursorIndexOfCaption2);
                        _tmpShortCaption2 = _cursor2.getString(_cursorIndexOfShortCaption2);
                        _tmpCategory2 = _cursor2.getString(_cursorIndexOfCategory2);
                        _tmpSubCategory2 = _cursor2.getString(_cursorIndexOfSubCategory2);
                        _tmpLastPostId2 = _cursor2.getInt(_cursorIndexOfLastPostId2);
                        _tmpLastPostTitle2 = _cursor2.getString(_cursorIndexOfLastPostTitle2);
                        _tmpLastPostTimestamp2 = _cursor2.getLong(_cursorIndexOfLastPostTimestamp2);
                        _tmpVoteNum2 = _cursor2.getInt(_cursorIndexOfVoteNum2);
                        _tmpReadNum2 = _cursor2.getInt(_cursorIndexOfReadNum2);
                        _tmpStatus2 = _cursor2.getInt(_cursorIndexOfStatus2);
                        _tmpLabel2 = _cursor2.getString(_cursorIndexOfLabel2);
                        _tmpTags2 = _cursor2.getString(_cursorIndexOfTags2);
                        _tmpWordCount2 = _cursor2.getInt(_cursorIndexOfWordCount2);
                        _tmpSectionId2 = _cursor2.getInt(_cursorIndexOfSectionId2);
                        _tmpEntireSubscribe2 = _cursor2.getInt(_cursorIndexOfEntireSubscribe2) != 0;
                        _tmpBookUpdateTimestamp2 = _cursor2.getLong(_cursorIndexOfBookUpdateTimestamp2);
                        _tmpChapterLatestUpdate2 = _cursor2.getLong(_cursorIndexOfChapterLatestUpdate2);
                        _tmpEvaluation2 = _cursor2.getString(_cursorIndexOfEvaluation2);
                        _tmpBookUpdateState2 = _cursor2.getInt(_cursorIndexOfBookUpdateState2) != 0;
                        _tmpScore2 = _cursor2.getFloat(_cursorIndexOfScore2);
                        _tmpBookTag2 = _cursor2.getString(_cursorIndexOfBookTag2);
                        _tmpCreateTimestamp2 = _cursor2.getLong(_cursorIndexOfCreateTimestamp2);
                        _tmpCopyright2 = _cursor2.getString(_cursorIndexOfCopyright2);
                        _tmpIsOriginal2 = _cursor2.getInt(_cursorIndexOfIsOriginal2);
                        _tmpAgeClass2 = _cursor2.getString(_cursorIndexOfAgeClass2);
                        _tmpAuthorHomeLink2 = _cursor2.getString(_cursorIndexOfAuthorHomeLink2);
                        _tmpTotalPv2 = _cursor2.getString(_cursorIndexOfTotalPv2);
                        _tmpVipBookLabel2 = _cursor2.getInt(_cursorIndexOfVipBookLabel2);
                        _tmpBookVip2 = _cursor2.getInt(_cursorIndexOfBookVip2);
                        _tmpIsVipPreempt2 = _cursor2.getInt(_cursorIndexOfIsVipPreempt2);
                        _tmpIsShortStory2 = _cursor2.getInt(_cursorIndexOfIsShortStory2) != 0;
                        // The image rule matches the list branch: the image is null only when both
                        // vert and horz are null.
                        if (_cursor2.isNull(_cursorIndexOfVert2) && _cursor2.isNull(_cursorIndexOfHorz2)) {
                            _tmpImage2 = null;
                        } else {
                            if (_cursor2.isNull(_cursorIndexOfVert2)) {
                                _tmpVertical2 = null;
                            } else {
                                _tmpVertical2 = _cursor2.getString(_cursorIndexOfVert2);
                            }
                            if (_cursor2.isNull(_cursorIndexOfHorz2)) {
                                _tmpHorizontal2 = null;
                            } else {
                                _tmpHorizontal2 = _cursor2.getString(_cursorIndexOfHorz2);
                            }
                            _tmpImage2 = new ImageEntity(_tmpVertical2, _tmpHorizontal2);
                        }
                        // The argument order matches the list branch exactly. Keep the two in step
                        // when changing either constructor.
                        obj = new ExtendBookEntity(new BookEntity(_tmpBookId2, _tmpName2, _tmpChapterNum2, _tmpAuthorName2, _tmpAuthorId2, _tmpImage2, _tmpCaption2, _tmpShortCaption2, _tmpCategory2, _tmpSubCategory2, _tmpLastPostId2, _tmpLastPostTitle2, _tmpLastPostTimestamp2, _tmpVoteNum2, _tmpReadNum2, _tmpStatus2, _tmpLabel2, _tmpTags2, _tmpWordCount2, _tmpSectionId2, _tmpEntireSubscribe2, _tmpBookUpdateTimestamp2, _tmpChapterLatestUpdate2, _tmpEvaluation2, _tmpBookUpdateState2, _tmpScore2, _tmpBookTag2, _tmpCreateTimestamp2, _tmpCopyright2, _tmpIsOriginal2, _tmpAgeClass2, _tmpAuthorHomeLink2, _tmpTotalPv2, _tmpVipBookLabel2, _tmpBookVip2, _tmpIsVipPreempt2, _tmpIsShortStory2), _tmpId2, _tmpChapterId2, _tmpChapterPosition2, _tmpIndexPostion2, _tmpChapterTitle2, _tmpReadTime2, _tmpFavorite2, _tmpAutoSubscribe2, _tmpFavTime2, _tmpIsGive2, _tmpUserId2, _tmpBadgeText2, _tmpBadgeColor2, _tmpFirstChapterId2);
                    }
                    // Returns null or one ExtendBookEntity, and the finally block below still
                    // closes the cursor first.
                    return obj;
                } finally {
                    // Closing here also covers an exception thrown by getColumnIndexOrThrow before
                    // any row is read.
                    _cursor2.close();
                }
            }
        }
    }
}
