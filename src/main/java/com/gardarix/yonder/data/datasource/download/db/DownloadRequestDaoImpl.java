/*
 * Implements the download request DAO over Room. Writes go through prepared statements whose b
 * methods return the SQL, and reads are wrapped in query callables. Each suspend method hands a
 * Callable and the continuation to e_2.c, and each observe method hands a query callable and the
 * table name to e_2.a, returning a j1_2. Enum columns hold their constant names: the *ToString
 * helpers write them and the stringTo* helpers read them back, so both directions must list the
 * same names. Rows are addressed by user_id_no, title_id and episode_id, and a null user id is
 * bound as SQL NULL, which never satisfies an equality test.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.e_2;
import androidx.room.h_2;
import androidx.room.w_2;

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity;
import com.gardarix.yonder.data.entity.download.DownloadStateEntity;
import com.gardarix.yonder.domain.model.download.DownloadState;
import com.gardarix.yonder.domain.model.library.download.Authority;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.j1_2;
import q2.f_2;

public final class DownloadRequestDaoImpl implements DownloadRequestDao {
    /**
     * DeleteRequestCallable reads this field to bind and run the delete.
     */
    public final DeleteRequestStatement deleteStatement;

    /**
     * Every statement is built on this database and every transaction is opened on it; the
     * callables reach it through this field.
     */
    public final RoomDatabase database;

    /**
     * Binds all fifteen columns of an entity. insertRow uses it through InsertRequestCallable, and
     * updateRow and insertAll use it directly.
     */
    public final h_2 insertAdapter;

    /**
     * Read by updateDownloadState, whose binds follow the placeholder order of
     * UpdateDownloadProgressStatement.
     */
    public final UpdateDownloadProgressStatement updateProgressStatement;

    public DownloadRequestDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new h_2(database, 1) {
            @Override
            public final String b() {
                // The column order fixes the bind indexes in d below, from 1 for user_id_no to 15
                // for is_free. With INSERT OR REPLACE, SQLite deletes any row that violates a
                // uniqueness constraint and then inserts this one, so an insert can also overwrite
                // a row.
                return "INSERT OR REPLACE INTO `DownloadRequestEntity` (`user_id_no`,`title`,`thumbnail`,`title_id`,`episode_id`,`episode_no`,`episode_name`,`file_url`,`file_size`,`download_size`,`progress`,`download_state`,`authority`,`expiration_time`,`is_free`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(f_2 statement, Object o) {
                DownloadRequestEntity entity = (DownloadRequestEntity) o;
                // Nullable text columns bind SQL NULL instead of passing a null string to
                // bindString.
                if (entity.userIdNo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userIdNo);
                }
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                if (entity.thumbnail == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.thumbnail);
                }
                // The key ids are primitive longs, so they are bound with no null check.
                statement.bindLong(4, entity.titleId);
                statement.bindLong(5, entity.episodeId);
                if (entity.episodeNo == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.episodeNo);
                }
                if (entity.episodeName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.episodeName);
                }
                if (entity.fileUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.fileUrl);
                }
                // Sizes and progress are bound as integers; progress is an int widened to long.
                statement.bindLong(9, entity.fileSize);
                statement.bindLong(10, entity.downloadSize);
                statement.bindLong(11, entity.progress);
                DownloadStateEntity downloadState = entity.downloadState;
                if (downloadState == null) {
                    statement.bindNull(12);
                } else {
                    // Stored as the constant's name. For example, PROGRESS becomes the text
                    // PROGRESS, which stringToDownloadState turns back into the same constant when
                    // the row is read.
                    statement.bindString(12, DownloadRequestDaoImpl.downloadStateToString(DownloadRequestDaoImpl.this, downloadState));
                }
                Authority authority = entity.authority;
                if (authority == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, DownloadRequestDaoImpl.authorityToString(DownloadRequestDaoImpl.this, authority));
                }
                statement.bindLong(14, entity.expirationTime);
                // Booleans are stored as 1 or 0, and the query callables read any nonzero value
                // back as true.
                statement.bindLong(15, entity.isFree ? 1L : 0L);
            }
        };
        new DeleteRequestAdapter(database);
        new h_2(database, 0) {
            @Override
            public final String b() {
                return "UPDATE OR REPLACE `DownloadRequestEntity` SET `user_id_no` = ?,`title` = ?,`thumbnail` = ?,`title_id` = ?,`episode_id` = ?,`episode_no` = ?,`episode_name` = ?,`file_url` = ?,`file_size` = ?,`download_size` = ?,`progress` = ?,`download_state` = ?,`authority` = ?,`expiration_time` = ?,`is_free` = ? WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?";
            }

            @Override
            public final void d(f_2 statement, Object o) {
                DownloadRequestEntity entity = (DownloadRequestEntity) o;
                if (entity.userIdNo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userIdNo);
                }
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                if (entity.thumbnail == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.thumbnail);
                }
                long titleId = entity.titleId;
                statement.bindLong(4, titleId);
                long episodeId = entity.episodeId;
                statement.bindLong(5, episodeId);
                if (entity.episodeNo == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.episodeNo);
                }
                if (entity.episodeName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.episodeName);
                }
                if (entity.fileUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.fileUrl);
                }
                statement.bindLong(9, entity.fileSize);
                statement.bindLong(10, entity.downloadSize);
                statement.bindLong(11, entity.progress);
                DownloadStateEntity downloadState = entity.downloadState;
                if (downloadState == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, DownloadRequestDaoImpl.downloadStateToString(DownloadRequestDaoImpl.this, downloadState));
                }
                Authority it = entity.authority;
                if (it == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, DownloadRequestDaoImpl.authorityToString(DownloadRequestDaoImpl.this, it));
                }
                statement.bindLong(14, entity.expirationTime);
                statement.bindLong(15, entity.isFree ? 1L : 0L);
                if (entity.userIdNo == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.userIdNo);
                }
                statement.bindLong(17, titleId);
                statement.bindLong(18, episodeId);
            }
        };
        // Both statements are built after the adapters and kept in fields for the callables to
        // use.
        this.updateProgressStatement = new UpdateDownloadProgressStatement(database);
        this.deleteStatement = new DeleteRequestStatement(database);
    }

    // Converts an authority to the value stored in the authority column.
    public static String authorityToString(DownloadRequestDaoImpl dao, Authority from) {
        // A null authority returns null, though the insert adapter binds NULL before ever calling
        // this. The default branch throws IllegalArgumentException for any constant not listed, so
        // a new Authority value needs a case here and in stringToAuthority.
        if (from != null) {
            switch (from) {
                case NONE:
                    return "NONE";
                case LEND:
                    return "LEND";
                case BUY:
                    return "BUY";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + from);
            }
        }
        return null;
    }

    /**
     * Reverses authorityToString. Null gives null and the three stored names give their constants.
     * Any other text throws IllegalArgumentException, including a different letter case such as
     * buy, and the exception leaves the query callable that is reading the row.
     */
    public static Authority stringToAuthority(DownloadRequestDaoImpl dao, String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "BUY":
                return Authority.BUY;
            case "LEND":
                return Authority.LEND;
            case "NONE":
                return Authority.NONE;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    // Converts a download state to the value stored in the download_state column.
    public static String downloadStateToString(DownloadRequestDaoImpl dao, DownloadStateEntity entity) {
        // Follows the same scheme as authorityToString for the four download states: null returns
        // null and an unlisted constant throws.
        if (entity != null) {
            switch (entity) {
                case NONE:
                    return "NONE";
                case PROGRESS:
                    return "PROGRESS";
                case SUCCESS:
                    return "SUCCESS";
                case FAIL:
                    return "FAIL";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity);
            }
        }
        return null;
    }

    /**
     * Decodes the download_state text written by downloadStateToString and updateDownloadState.
     * The match is exact, so FAIL decodes but Fail throws IllegalArgumentException.
     */
    public static DownloadStateEntity stringToDownloadState(DownloadRequestDaoImpl dao, String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "SUCCESS":
                return DownloadStateEntity.SUCCESS;
            case "PROGRESS":
                return DownloadStateEntity.PROGRESS;
            case "NONE":
                return DownloadStateEntity.NONE;
            case "FAIL":
                return DownloadStateEntity.FAIL;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    @Override
    public final Object deleteDownloadRequest(final long titleId, final long episodeId, final String userId, Continuation continuation) {
        // Callers pass title, episode, user, but the callable takes user, title, episode; the
        // reordering here keeps each value on its own placeholder.
        return e_2.c(this.database, new DeleteRequestCallable(this, userId, titleId, episodeId), continuation);
    }

    @Override
    public final Object insertRow(DownloadRequestEntity o, Continuation<? super Long> continuation) {
        // InsertRequestCallable runs the insert inside a transaction and returns the long from
        // insertAdapter.h as the result.
        DownloadRequestEntity request = (DownloadRequestEntity) o;
        return e_2.c(this.database, new InsertRequestCallable(this, request), continuation);
    }

    @Override
    public final Object updateRow(DownloadRequestEntity row, Continuation<? super Integer> continuation) {
        // The insert replaces the row with the same key.
        return e_2.c(this.database, () -> insertAdapter.h(row) >= 0 ? 1 : 0, continuation);
    }

    @Override
    public final Object insertAll(java.util.ArrayList rows, Continuation continuation) {
        // The whole list goes to insertAdapter.f in one call, and whatever f returns is the result
        // passed to the continuation.
        return e_2.c(this.database, () -> insertAdapter.f(rows), continuation);
    }

    @Override
    public final j1_2 observeDownloadRequests(final long titleId, final long episodeId, final String userId) {
        TreeMap<Integer, w_2> queryPool = w_2.i;
        // The 3 matches the three ? placeholders in the SQL. Binding happens once here, so the
        // observed row stays fixed to these arguments. LIMIT 1 together with moveToFirst in
        // EpisodeRequestQuery yields at most one entity, or null when no row matches.
        final w_2 _statement = w_2.a_2.a(3, "SELECT * FROM DownloadRequestEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ? LIMIT 1");
        // A null userId is bound as NULL, and user_id_no = NULL is never true, so in that case the
        // query finds no row.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, titleId);
        _statement.bindLong(3, episodeId);
        // The table name array lists DownloadRequestEntity next to the callable that reads it, and
        // the callable keeps the bound statement until it is finalized.
        return e_2.a(this.database, new String[]{"DownloadRequestEntity"}, new EpisodeRequestQuery(this, _statement));
    }

    @Override
    public final j1_2 observeDownloadRequestsByUser(final String userId) {
        TreeMap<Integer, w_2> queryPool = w_2.i;
        // Only the user is bound. The state filter is the literal PROGRESS, the same text
        // downloadStateToString writes. There is no ORDER BY, so when a user has several rows in
        // progress, SQLite may return any one of them.
        final w_2 _statement = w_2.a_2.a(1, "SELECT * FROM DownloadRequestEntity WHERE user_id_no = ? AND download_state = 'PROGRESS' LIMIT 1");
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        return e_2.a(this.database, new String[]{"DownloadRequestEntity"}, new InProgressRequestQuery(this, _statement));
    }

    @Override
    public final Object updateDownloadState(final String userId, final long titleId, final long episodeId, final long size, final int progress, final DownloadState state, Continuation<? super Unit> continuation) {
        return e_2.c(this.database, new Callable() {
            @Override
            public final Object call() {
                // The statement is taken from a() here and goes back through c() in the finally
                // block, after the transaction ends.
                androidx.room.h_2 updated = DownloadRequestDaoImpl.this.updateProgressStatement;
                f_2 acquire = updated.a();
                // The binds follow UpdateDownloadProgressStatement's placeholders: 1
                // download_size, 2 progress, 3 download_state, 4 user_id_no, 5 title_id, 6
                // episode_id.
                acquire.bindLong(1, size);
                acquire.bindLong(2, progress);

                // DownloadState is converted here with the same names that downloadStateToString
                // uses for DownloadStateEntity. So DownloadState.SUCCESS is stored as SUCCESS and
                // read back as DownloadStateEntity.SUCCESS.
                DownloadState from = state;
                if (from == null) {
                    acquire.bindNull(3);
                } else {
                    String strValue1;
                    switch (from) {
                        case NONE:
                            strValue1 = "NONE";
                            break;
                        case PROGRESS:
                            strValue1 = "PROGRESS";
                            break;
                        case SUCCESS:
                            strValue1 = "SUCCESS";
                            break;
                        case FAIL:
                            strValue1 = "FAIL";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + from);
                    }
                    acquire.bindString(3, strValue1);
                }
                if (userId == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, userId);
                }
                acquire.bindLong(5, titleId);
                acquire.bindLong(6, episodeId);
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the update back; the exception then leaves call.
                DownloadRequestDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    DownloadRequestDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadRequestDaoImpl.this.database.endTransaction();
                    updated.c(acquire);
                }
            }
        }, continuation);
    }
}
