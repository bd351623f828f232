/*
 * Reads, writes and deletes lib_image rows. The constructor prepares three statements on the given
 * database: an insert that replaces rows with the same id, a delete by id, and a shared delete by
 * lib_id. Each write runs inside its own transaction, so a batch lands whole or not at all. Each
 * read acquires a pooled RoomSQLiteQuery and releases it together with its cursor in a finally
 * block.
 */
package in.darkmatter.gesturedrawingredesign.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import android.database.Cursor;

import in.darkmatter.gesturedrawingredesign.database.converter.DateConverter;
import in.darkmatter.gesturedrawingredesign.model.LibImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the lib_image table, whose rows belong to a library through lib_id.
 */
public class LibImageDaoImpl implements LibImageDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LibImage> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<LibImage> deleteAdapter;
    /**
     * Reused between calls: acquire hands out the compiled statement and release returns it, so
     * every acquire must be paired with a release.
     */
    private final SharedSQLiteStatement deleteByLibIdStatement;

    public LibImageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LibImage>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LibImage image) {
                // Parameters follow the column order of createQuery (url, lib_id, timestamp, id),
                // and null fields bind SQL NULL.
                if (image.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, image.getUrl());
                }

                if (image.getLibId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, image.getLibId());
                }

                // The date is stored as the number that DateConverter.toTimestamp returns for it.
                stmt.bindLong(3, DateConverter.toTimestamp(image.getCreatedAt()));
                // A null id binds NULL, so AUTOINCREMENT assigns a new id. An existing id replaces
                // that row instead.
                if (image.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, image.getId());
                }

            }

            @Override
            public String createQuery() {
                // OR REPLACE turns an insert whose id already exists into an overwrite instead of
                // a constraint failure.
                return "INSERT OR REPLACE INTO `lib_image`(`url`,`lib_id`,`timestamp`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LibImage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LibImage image) {
                // Rows are matched by id alone. An image with a null id binds NULL, and `id =
                // NULL` matches no row.
                if (image.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, image.getId());
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `lib_image` WHERE `id` = ?";
            }
        };
        this.deleteByLibIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every image of one library; for example, lib_id 3 clears all images
                // filed under library 3.
                return "DELETE FROM lib_image WHERE lib_id = ?";
            }
        };
    }

    @Override
    public List<String> getUrls(long libId) {
        // The second argument is the parameter count, which sizes the pooled query's bindings.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT url FROM lib_image WHERE lib_id = ?", 1);
        sqLiteQuery.bindLong(1, libId);
        Cursor cursor = this.database.query(sqLiteQuery);

        List<String> result;
        try {
            // Sized from the row count. An unknown lib_id gives an empty list, not null.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is url, the only selected column. A NULL url adds null to the list.
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            // Releasing returns the query to Room's pool, and the finally block does this even
            // when reading throws.
            sqLiteQuery.release();
        }

        return result;
    }

    @Override
    public List<LibImage> getByLibId(long libId) {
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM lib_image WHERE lib_id = ?", 1);
        sqLiteQuery.bindLong(1, libId);
        Cursor cursor = this.database.query(sqLiteQuery);

        List<LibImage> result;
        try {
            // getColumnIndexOrThrow fails at once if a column is missing, rather than reading from
            // a wrong index.
            int columnUrlIndex = cursor.getColumnIndexOrThrow("url");
            int columnLibIdIndex = cursor.getColumnIndexOrThrow("lib_id");
            int columnTimestampIndex = cursor.getColumnIndexOrThrow("timestamp");
            int columnIdIndex = cursor.getColumnIndexOrThrow("id");

            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                LibImage image = new LibImage();

                image.setUrl(cursor.getString(columnUrlIndex));
                // isNull is checked first because getLong would read NULL as 0, which could pass
                // for a real id.
                image.setLibId(cursor.isNull(columnLibIdIndex) ? null : cursor.getLong(columnLibIdIndex));
                // The stored number is turned back into a date by DateConverter.toDate.
                image.setCreatedAt(DateConverter.toDate(cursor.getLong(columnTimestampIndex)));
                image.setId(cursor.isNull(columnIdIndex) ? null : cursor.getLong(columnIdIndex));

                result.add(image);
            }
        } finally {
            cursor.close();
            sqLiteQuery.release();
        }

        return result;
    }

    @Override
    public void insertAll(List<LibImage> images) {
        // One transaction covers the whole list, so either every image is saved or, if an insert
        // throws, none is.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(images);
            // Without this mark, endTransaction rolls the inserts back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteByLibId(long libId) {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement goes back for reuse even on failure.
        SupportSQLiteStatement statement = this.deleteByLibIdStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.bindLong(1, libId);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByLibIdStatement.release(statement);
        }

    }

    @Override
    public void deleteAll(List<LibImage> images) {
        this.database.beginTransaction();

        try {
            // handleMultiple binds and runs the delete once for each image, all inside this
            // transaction. An empty list changes nothing.
            this.deleteAdapter.handleMultiple(images);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
