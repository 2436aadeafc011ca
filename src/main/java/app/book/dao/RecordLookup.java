/*
 * Declares abstract reading of a BookEntity by integer id and storing of one.
 */
package app.book.dao;

import app.book.entity.BookEntity;

public abstract class RecordLookup {

    public abstract BookEntity getById(int id);

    public abstract void put(BookEntity entity);

}
