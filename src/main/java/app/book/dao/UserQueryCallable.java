/*
 * Runs one of three read queries on the DAO's database with a statement that is already prepared
 * and returns the mapped rows. queryType chooses the query: 0 maps every row to a UserEntity list,
 * 1 maps only the first row or returns null, and any other value returns the integers in the first
 * column. Each branch opens its own cursor and closes it in finally, even when a column lookup or
 * row mapping throws. finalize calls i() on the statement the same way for every query type.
 */
package app.book.dao;

import android.database.Cursor;

import app.book.entity.UserEntity;

import androidx.room.util.CursorUtil;
import dbutil.DbUtil;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserQueryCallable implements Callable {
    /**
     * Chooses the branch in both call and finalize. Any value other than 0 or 1, including a
     * negative one, takes the default branch.
     */
    public final int queryType;
    public final UserDao dao;
    /**
     * Arrives with its arguments already bound. This class only runs it and never binds values
     * itself.
     */
    public final androidx.room.x_2 statement;

    public UserQueryCallable(UserDao dao, androidx.room.x_2 statement, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // All three branches make the same call, so queryType does not change what finalization
        // does.
        switch (this.queryType) {
            case 0:
                this.statement.i();
                return;
            case 1:
                this.statement.i();
                return;
            default:
                this.statement.i();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // All users
                Cursor cursor = DbUtil.query((AppDatabase_Impl) this.dao.database, this.statement, false);
                ArrayList<UserEntity> list;
                try {
                    // Looks up the column indexes by name once, before reading any row.
                    // getColumnIndexOrThrow fails if a column is missing, so a schema mismatch
                    // stops the query before any mapping, and the finally still closes the cursor.
                    int indexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int indexNick = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
                    int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int indexMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
                    int indexEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexEmailVerify = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
                    int indexRegTime = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
                    int indexVipLevel = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
                    int indexVipTime = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
                    int indexVipExpiredTime = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
                    int indexCoin = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
                    int indexPremium = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                    int indexDedicatedPremium = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
                    int indexCheckedIn = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
                    int indexVipState = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
                    int indexLastLoginType = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
                    int indexToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    int indexLastLoginTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
                    int indexFollowAuthorNumber = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
                    int indexUserIdentity = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
                    int indexUserShortStory = CursorUtil.getColumnIndexOrThrow(cursor, "user_short_story");
                    // Sizes the list to the row count, so it does not grow while rows are added.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int uid = cursor.getInt(indexUid);
                        String nick = cursor.getString(indexNick);
                        String avatar = cursor.getString(indexAvatar);
                        String mobile = cursor.getString(indexMobile);
                        String email = cursor.getString(indexEmail);
                        int emailVerify = cursor.getInt(indexEmailVerify);
                        long regTime = cursor.getLong(indexRegTime);
                        int vipLevel = cursor.getInt(indexVipLevel);
                        long vipTime = cursor.getLong(indexVipTime);
                        long vipExpiredTime = cursor.getLong(indexVipExpiredTime);
                        int coin = cursor.getInt(indexCoin);
                        int premium = cursor.getInt(indexPremium);
                        int dedicatedPremium = cursor.getInt(indexDedicatedPremium);
                        // The boolean columns are stored as integers, and any nonzero value maps
                        // to true. Example: 2 gives true and 0 gives false.
                        boolean checkedIn = cursor.getInt(indexCheckedIn) != 0;
                        boolean vipState = cursor.getInt(indexVipState) != 0;
                        int lastLoginType = cursor.getInt(indexLastLoginType);
                        // Only token and lastLoginTime are checked for SQL NULL. lastLoginTime is
                        // a Long, so a NULL stays null instead of becoming 0.
                        boolean tokenIsNull = cursor.isNull(indexToken);
                        Long lastLoginTime = null;
                        String token = tokenIsNull ? null : cursor.getString(indexToken);
                        if (!cursor.isNull(indexLastLoginTime)) {
                            lastLoginTime = cursor.getLong(indexLastLoginTime);
                        }
                        int followAuthorNumber = cursor.getInt(indexFollowAuthorNumber);
                        int userIdentity = cursor.getInt(indexUserIdentity);
                        boolean userShortStory = cursor.getInt(indexUserShortStory) != 0;
                        // The constructor arguments follow UserEntity's parameter order. A new
                        // column has to be added in the same position here and in the single-row
                        // branch.
                        list.add(new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime,
                                vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token,
                                lastLoginTime, followAuthorNumber, userIdentity, userShortStory));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            case 1: {
                // First user only, or null when there is none
                Cursor cursor = DbUtil.query((AppDatabase_Impl) this.dao.database, this.statement, false);
                Object result;
                try {
                    int indexUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int indexNick = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
                    int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int indexMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
                    int indexEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexEmailVerify = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
                    int indexRegTime = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
                    int indexVipLevel = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
                    int indexVipTime = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
                    int indexVipExpiredTime = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
                    int indexCoin = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
                    int indexPremium = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                    int indexDedicatedPremium = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
                    int indexCheckedIn = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
                    int indexVipState = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
                    int indexLastLoginType = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
                    int indexToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    int indexLastLoginTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
                    int indexFollowAuthorNumber = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
                    int indexUserIdentity = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
                    int indexUserShortStory = CursorUtil.getColumnIndexOrThrow(cursor, "user_short_story");
                    // An empty result leaves the result null. When there are several rows, only
                    // the first is mapped and the rest are ignored.
                    boolean moveToFirst = cursor.moveToFirst();
                    // Declared outside the row block so it stays null when the column is NULL.
                    Long lastLoginTime = null;
                    result = null;
                    if (moveToFirst) {
                        int uid = cursor.getInt(indexUid);
                        String nick = cursor.getString(indexNick);
                        String avatar = cursor.getString(indexAvatar);
                        String mobile = cursor.getString(indexMobile);
                        String email = cursor.getString(indexEmail);
                        int emailVerify = cursor.getInt(indexEmailVerify);
                        long regTime = cursor.getLong(indexRegTime);
                        int vipLevel = cursor.getInt(indexVipLevel);
                        long vipTime = cursor.getLong(indexVipTime);
                        long vipExpiredTime = cursor.getLong(indexVipExpiredTime);
                        int coin = cursor.getInt(indexCoin);
                        int premium = cursor.getInt(indexPremium);
                        int dedicatedPremium = cursor.getInt(indexDedicatedPremium);
                        boolean checkedIn = cursor.getInt(indexCheckedIn) != 0;
                        boolean vipState = cursor.getInt(indexVipState) != 0;
                        int lastLoginType = cursor.getInt(indexLastLoginType);
                        String token;
                        if (cursor.isNull(indexToken)) {
                            token = null;
                        } else {
                            token = cursor.getString(indexToken);
                        }
                        if (!cursor.isNull(indexLastLoginTime)) {
                            lastLoginTime = cursor.getLong(indexLastLoginTime);
                        }
                        int followAuthorNumber = cursor.getInt(indexFollowAuthorNumber);
                        int userIdentity = cursor.getInt(indexUserIdentity);
                        boolean userShortStory = cursor.getInt(indexUserShortStory) != 0;
                        result = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime,
                                vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token,
                                lastLoginTime, followAuthorNumber, userIdentity, userShortStory);
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
            default: {
                // Integer values of the first column
                Cursor cursor = DbUtil.query((AppDatabase_Impl) this.dao.database, this.statement, false);
                ArrayList<Integer> list;
                try {
                    // Reads column 0 by position, so the query's column name does not matter. The
                    // result is an empty list, not null, when there are no rows.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if a read throws partway
                    // through the rows.
                    cursor.close();
                }
                return list;
            }
        }
    }
}
