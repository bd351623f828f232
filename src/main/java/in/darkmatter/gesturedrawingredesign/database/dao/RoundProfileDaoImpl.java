/*
 * Stores, removes and lists Round rows in the round_profile table through a Room database. The
 * constructor builds the statement adapters once; insert and delete each run their adapter inside
 * a transaction of their own, and getAll maps every row of a full-table query back into a new
 * Round. The binding order in each adapter must match the column list of its SQL text, and getAll
 * reads columns by name, so a schema change has to be made in both places.
 */
package in.darkmatter.gesturedrawingredesign.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import in.darkmatter.gesturedrawingredesign.model.Round;

import java.util.ArrayList;
import java.util.List;

public class RoundProfileDaoImpl implements MenuItemDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert; its statement is the INSERT OR
     * IGNORE text below.
     */
    private final EntityInsertionAdapter<Round> insertAdapter;
    /**
     * Binds only the id, so delete matches rows by round_profile_id and disregards every other
     * field of the passed Round.
     */
    private final EntityDeletionOrUpdateAdapter<Round> deleteAdapter;

    public RoundProfileDaoImpl(RoomDatabase database) {
        this.database = database;
        // Overriding the adapter to use insertion with ignore strategy
        this.insertAdapter = (new EntityInsertionAdapter<Round>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Round round) {
                // Indexes 1 to 8 follow the column order in createQuery: name, count,
                // round_interval, rest_interval, images_per_round, alert_time, alert_sound,
                // round_profile_id; swapping one line would write a value into the wrong column.
                if (round.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, round.getName());
                }

                // count here and images_per_round at index 5 are bound without a null check,
                // unlike the boxed fields around them.
                stmt.bindLong(2, round.getCount());
                if (round.getRoundInterval() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, round.getRoundInterval());
                }

                if (round.getRestInterval() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, round.getRestInterval());
                }

                stmt.bindLong(5, round.getImagesPerRound());
                if (round.getAlertTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, round.getAlertTime());
                }

                if (round.getAlertSound() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, round.getAlertSound());
                }

                // A null id is bound as SQL NULL, leaving the stored value to the table's own
                // column definition.
                if (round.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, round.getId());
                }

            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint, such as a clash on a
                // unique key, without raising an error, so a duplicate insert leaves the existing
                // row unchanged.
                return "INSERT OR IGNORE INTO `round_profile`(`name`,`count`,`round_interval`,`rest_interval`,`images_per_round`,`alert_time`,`alert_sound`,`round_profile_id`) VALUES (?,?,?,?,?,?,?,?)";
            }
        });
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Round>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Round round) {
                // With a null id the WHERE clause compares against NULL, which in SQL matches no
                // row, so nothing is deleted.
                if (round.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, round.getId());
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `round_profile` WHERE `round_profile_id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<Round>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Round round) {
                if (round.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, round.getName());
                }

                stmt.bindLong(2, round.getCount());
                if (round.getRoundInterval() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, round.getRoundInterval());
                }

                if (round.getRestInterval() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, round.getRestInterval());
                }

                stmt.bindLong(5, round.getImagesPerRound());
                if (round.getAlertTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, round.getAlertTime());
                }

                if (round.getAlertSound() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, round.getAlertSound());
                }

                if (round.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, round.getId());
                }

                if (round.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, round.getId());
                }

            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `round_profile` SET `name` = ?,`count` = ?,`round_interval` = ?,`rest_interval` = ?,`images_per_round` = ?,`alert_time` = ?,`alert_sound` = ?,`round_profile_id` = ? WHERE `round_profile_id` = ?";
            }
        };
    }

    /**
     * Inserts a round into the database
     *
     * @param round round to be inserted
     */
    @Override
    public void insert(Round round) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back; an ignored insert still commits normally.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(round);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Deletes a round from the database
     *
     * @param round round to be deleted
     */
    @Override
    public void delete(Round round) {
        this.database.beginTransaction();

        try {
            // handle binds the id and runs the DELETE; removing a row that is not there changes
            // nothing.
            this.deleteAdapter.handle(round);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Gets the list of all rounds in database
     *
     * @return list of all round in the database
     */
    @Override
    public List<Round> getAll() {
        // The query takes no arguments, hence 0 bind slots.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM round_profile", 0);
        Cursor cursor = this.database.query(sqLiteQuery);

        List<Round> result;
        try {
            // Each index is looked up once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks the column, before any row is read.
            int columnNameIndex = cursor.getColumnIndexOrThrow("name");
            int columnCountIndex = cursor.getColumnIndexOrThrow("count");
            int columnRoundIntervalIndex = cursor.getColumnIndexOrThrow("round_interval");
            int columnRestIntervalIndex = cursor.getColumnIndexOrThrow("rest_interval");
            int columnImagesPerRoundIndex = cursor.getColumnIndexOrThrow("images_per_round");
            int columnAlertTimeIndex = cursor.getColumnIndexOrThrow("alert_time");
            int columnAlertSoundIndex = cursor.getColumnIndexOrThrow("alert_sound");
            int columnRoundIdIndex = cursor.getColumnIndexOrThrow("round_profile_id");

            // Sized to the row count so the list does not grow while filling; an empty table
            // yields an empty list, never null.
            result = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (cursor.moveToNext()) {
                Round round = new Round();

                // getString returns null for a NULL column, so name and alert_sound need no isNull
                // check; the boxed Long fields use isNull so that NULL comes back as null instead
                // of a number.
                round.setName(cursor.getString(columnNameIndex));
                round.setCount(cursor.getInt(columnCountIndex));
                round.setRoundInterval(cursor.isNull(columnRoundIntervalIndex) ? null : cursor.getLong(columnRoundIntervalIndex));
                round.setRestInterval(cursor.isNull(columnRestIntervalIndex) ? null : cursor.getLong(columnRestIntervalIndex));
                round.setImagesPerRound(cursor.getLong(columnImagesPerRoundIndex));
                round.setAlertTime(cursor.isNull(columnAlertTimeIndex) ? null : cursor.getLong(columnAlertTimeIndex));
                round.setAlertSound(cursor.getString(columnAlertSoundIndex));
                round.setId(cursor.isNull(columnRoundIdIndex) ? null : cursor.getLong(columnRoundIdIndex));

                result.add(round);
            }
        } finally {
            // Runs even when a lookup or read throws; the cursor is closed before the query object
            // is released back to Room's pool.
            cursor.close();
            sqLiteQuery.release();
        }

        return result;
    }
}
