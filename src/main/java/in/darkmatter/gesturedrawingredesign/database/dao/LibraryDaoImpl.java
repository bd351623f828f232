/*
 * Stores and reads library rows. Insert and delete adapters are prepared once in the constructor.
 * Every write opens its own transaction, marks it successful only after the adapter finishes and
 * ends it in finally, so a write that throws is rolled back. getAll reads the whole table into
 * Library objects, mapping the timestamp through DateConverter.
 */
package in.darkmatter.gesturedrawingredesign.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import in.darkmatter.gesturedrawingredesign.database.converter.DateConverter;
import in.darkmatter.gesturedrawingredesign.model.Library;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the library table; an insert replaces the row with the same id, so it also
 * saves changes to a stored library.
 */
public class LibraryDaoImpl implements LibraryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Library> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<Library> deleteAdapter;

    public LibraryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Library>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Library library) {
                // Bind order matches the createQuery columns: name, count, timestamp, id.
                if (library.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, library.getName());
                }

                // count is bound without a null check, which fits its NOT NULL column.
                stmt.bindLong(2, library.getCount());
                stmt.bindLong(3, DateConverter.toTimestamp(library.getCreatedAt()));
                // A null id leaves the choice to AUTOINCREMENT, and the new id is not written back
                // to the Library object here.
                if (library.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, library.getId());
                }

            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `library`(`name`,`count`,`timestamp`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Library>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Library library) {
                // Deletion matches on id alone, so a library without an id deletes nothing. Its
                // lib_image rows are left in place; LibImageDaoImpl.deleteByLibId removes those.
                if (library.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, library.getId());
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `library` WHERE `id` = ?";
            }
        };
    }

    @Override
    public void insert(Library library) {
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(library);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertAll(List<Library> libraries) {
        // The whole list is written in one transaction, so if any row fails, none is saved.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(libraries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void delete(Library library) {
        this.database.beginTransaction();

        try {
            // handle binds this library's id and runs the delete once.
            this.deleteAdapter.handle(library);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List<Library> getAll() {
        // There are no parameters, so the count is 0. With no ORDER BY, rows come in whatever
        // order SQLite returns them.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM library", 0);
        Cursor cursor = this.database.query(sqLiteQuery);

        List<Library> result;
        try {
            int columnNameIndex = cursor.getColumnIndexOrThrow("name");
            int columnCountIndex = cursor.getColumnIndexOrThrow("count");
            int columnTimestampIndex = cursor.getColumnIndexOrThrow("timestamp");
            int columnIdIndex = cursor.getColumnIndexOrThrow("id");

            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                Library library = new Library();

                library.setName(cursor.getString(columnNameIndex));
                library.setCount(cursor.getInt(columnCountIndex));
                library.setCreatedAt(DateConverter.toDate(cursor.getLong(columnTimestampIndex)));
                // isNull is checked because getLong would read NULL as 0.
                library.setId(cursor.isNull(columnIdIndex) ? null : cursor.getLong(columnIdIndex));

                result.add(library);
            }
        } finally {
            cursor.close();
            // The cursor is closed and the query released even if mapping a row throws.
            sqLiteQuery.release();
        }

        return result;
    }
}
