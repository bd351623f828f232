package in.darkmatter.gesturedrawingredesign.database.dao;

import a.a.b.a.SupportSQLiteStatement;
import a.a.b.b.EntityDeletionOrUpdateAdapter;
import a.a.b.b.EntityInsertionAdapter;
import a.a.b.b.RoomDatabase;
import a.a.b.b.RoomSQLiteQuery;

import android.database.Cursor;

import in.darkmatter.gesturedrawingredesign.e.Round;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the round_profile table; every write runs inside its own transaction on the
 * shared database.
 */
public class RoundProfileDaoImpl implements MenuItemDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Round> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<Round> deleteAdapter;

    public RoundProfileDaoImpl(RoomDatabase database) {
        this.database = database;
        // Overriding the adapter to use insertion with ignore strategy
        this.insertAdapter = (new EntityInsertionAdapter<Round>(database) {
            @Override
            public void a(SupportSQLiteStatement stmt, Round round) {
                if (round.f() == null) {
                    // Nullable fields bind SQL NULL explicitly; count and images_per_round are
                    // always bound as values.
                    stmt.a(1);
                } else {
                    stmt.a(1, round.f());
                }

                stmt.a(2, round.c());
                if (round.h() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, round.h());
                }

                if (round.g() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, round.g());
                }

                stmt.a(5, round.e());
                if (round.b() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, round.b());
                }

                if (round.a() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, round.a());
                }

                // The id goes last; when it is null the row gets a fresh id, and an existing id
                // makes the insert a silent no-op under OR IGNORE.
                if (round.d() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, round.d());
                }

            }

            @Override
            public String c() {
                // OR IGNORE means a conflicting row is skipped without error, so calling this with
                // an existing profile does not update it.
                return "INSERT OR IGNORE INTO `round_profile`(`name`,`count`,`round_interval`,`rest_interval`,`images_per_round`,`alert_time`,`alert_sound`,`round_profile_id`) VALUES (?,?,?,?,?,?,?,?)";
            }
        });
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Round>(database) {
            @Override
            public void a(SupportSQLiteStatement statement, Round round) {
                // Deletion matches on round_profile_id alone, so a round whose id is null binds
                // NULL and matches no row.
                if (round.d() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, round.d());
                }

            }

            @Override
            public String c() {
                return "DELETE FROM `round_profile` WHERE `round_profile_id` = ?";
            }
        };
        // This update adapter is built but not kept in any field.
        new EntityDeletionOrUpdateAdapter<Round>(database) {
            @Override
            public void a(SupportSQLiteStatement stmt, Round round) {
                if (round.f() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, round.f());
                }

                stmt.a(2, round.c());
                if (round.h() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, round.h());
                }

                if (round.g() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, round.g());
                }

                stmt.a(5, round.e());
                if (round.b() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, round.b());
                }

                if (round.a() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, round.a());
                }

                if (round.d() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, round.d());
                }

                // Slot 9 feeds the WHERE clause and slot 8 the SET clause, both from the same id,
                // so the key itself is never changed.
                if (round.d() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, round.d());
                }

            }

            @Override
            public String c() {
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
    public void a(Round round) {
        // Begin, mark successful, then end in finally; if the adapter throws, the success mark is
        // skipped and the transaction rolls back.
        this.database.b();

        try {
            this.insertAdapter.a(round);
            this.database.i();
        } finally {
            this.database.d();
        }

    }

    /**
     * Deletes a round from the database
     *
     * @param round round to be deleted
     */
    @Override
    public void b(Round round) {
        this.database.b();

        try {
            this.deleteAdapter.a(round);
            this.database.i();
        } finally {
            this.database.d();
        }

    }

    /**
     * Gets the list of all rounds in database
     *
     * @return list of all round in the database
     */
    @Override
    public List<Round> a() {
        // The query has no bound arguments, hence zero parameters.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.b("SELECT * FROM round_profile", 0);
        Cursor cursor = this.database.a(sqLiteQuery);

        List<Round> result;
        try {
            // Column indexes are looked up once before the loop; a missing column throws here
            // instead of on every row.
            int columnNameIndex = cursor.getColumnIndexOrThrow("name");
            int columnCountIndex = cursor.getColumnIndexOrThrow("count");
            int columnRoundIntervalIndex = cursor.getColumnIndexOrThrow("round_interval");
            int columnRestIntervalIndex = cursor.getColumnIndexOrThrow("rest_interval");
            int columnImagesPerRoundIndex = cursor.getColumnIndexOrThrow("images_per_round");
            int columnAlertTimeIndex = cursor.getColumnIndexOrThrow("alert_time");
            int columnAlertSoundIndex = cursor.getColumnIndexOrThrow("alert_sound");
            int columnRoundIdIndex = cursor.getColumnIndexOrThrow("round_profile_id");

            // Presizing to the row count avoids regrowth; an empty table yields an empty list,
            // never null.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                Round round = new Round();

                round.b(cursor.getString(columnNameIndex));
                round.a(cursor.getInt(columnCountIndex));
                // isNull checks keep nullable longs as null instead of the 0 that getLong returns
                // for NULL.
                round.d(cursor.isNull(columnRoundIntervalIndex) ? null : cursor.getLong(columnRoundIntervalIndex));
                round.c(cursor.isNull(columnRestIntervalIndex) ? null : cursor.getLong(columnRestIntervalIndex));
                round.a(cursor.getLong(columnImagesPerRoundIndex));
                round.a(cursor.isNull(columnAlertTimeIndex) ? null : cursor.getLong(columnAlertTimeIndex));
                round.a(cursor.getString(columnAlertSoundIndex));
                round.b(cursor.isNull(columnRoundIdIndex) ? null : cursor.getLong(columnRoundIdIndex));

                result.add(round);
            }
        } finally {
            // Closing the cursor and releasing the query happen even when reading throws.
            cursor.close();
            sqLiteQuery.b();
        }

        return result;
    }
}
