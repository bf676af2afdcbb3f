/*
 * Reads and writes cached rows of the ViewerEndViewLocalDataEntity table, looked up by episode_id.
 * Every write in the DAO goes through insertAdapter, whose INSERT OR REPLACE binds nine columns,
 * encoding the previous and next episode objects with EndViewConverter and the service state as
 * its enum name through serviceStateToString. findLastRead reverses this for one row, decoding
 * those two columns with Json.Default and switching the name back to the enum. The suspending
 * entry points each wrap their work in a callable and pass it, with __db and the caller's
 * Continuation, to androidx.room.e_2. The constructor also builds an UPDATE OR REPLACE adapter
 * with the same bindings plus the key for its WHERE clause.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.v_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.h_2;

import com.gardarix.yonder.data.entity.common.ServiceStateEntity;
import com.gardarix.yonder.data.entity.viewer.EndViewEpisodeDataEntity;

import db.EndViewConverter;
import db.EndViewLocalDataEntity;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import q2.f_2;

import java.util.concurrent.Callable;

public final class EndViewLocalDataDao implements LastReadDao {
    /**
     * Shared with EndViewInsertCallable, which opens and ends its transaction on this same
     * database.
     */
    public final RoomDatabase __db;
    public final EndViewConverter converter;
    /**
     * Used by insertRow through EndViewInsertCallable, by updateRow and by insertAll.
     */
    public final EndViewInsertAdapter insertAdapter;

    /**
     * Creates the converter and adapters against one database; EndViewInsertAdapter keeps this DAO
     * as the receiver it hands to serviceStateToString.
     */
    public EndViewLocalDataDao(RoomDatabase database) {
        this.converter = new EndViewConverter();
        this.__db = database;
        this.insertAdapter = new EndViewInsertAdapter(database, this);
        // The delete and update adapters are created but not kept.
        new EndViewDeleteAdapter(database);
        new h_2(database, 0) {

            @Override
            public final String b() {
                return "UPDATE OR REPLACE `ViewerEndViewLocalDataEntity` SET `episode_id` = ?,`incremental_episode_name` = ?,`episode_name` = ?,`title_id` = ?,`title_name` = ?,`thumbnail` = ?,`previous_episode` = ?,`next_episode` = ?,`episode_service_state` = ? WHERE `episode_id` = ?";
            }

            // Binds parameters 1 to 9 exactly as EndViewInsertAdapter does, then the key again for
            // the WHERE clause.
            @Override
            public final void d(f_2 statement, Object o) {
                EndViewLocalDataEntity entity = (EndViewLocalDataEntity) o;
                statement.bindLong(1, entity.episodeId);
                if (entity.incrementalEpisodeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.incrementalEpisodeName);
                }
                if (entity.episodeName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.episodeName);
                }
                statement.bindLong(4, entity.titleId);
                if (entity.titleName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.titleName);
                }
                if (entity.thumbnail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.thumbnail);
                }
                // Unlike the text columns, the two episode columns have no null check and always
                // take bindString with whatever EndViewConverter.encode returns.
                String _tmp = EndViewConverter.encode(entity.previousEpisode);
                statement.bindString(7, _tmp);
                String _tmp_1 = EndViewConverter.encode(entity.nextEpisode);
                statement.bindString(8, _tmp_1);
                ServiceStateEntity serviceState = entity.serviceState;
                if (serviceState == null) {
                    statement.bindNull(9);
                } else {
                    // A non-null state is stored as its enum name, the same text the insert
                    // adapter writes.
                    statement.bindString(9, serviceStateToString(EndViewLocalDataDao.this, serviceState));
                }
                // Parameter 10 repeats episodeId for WHERE, so the SET list rewrites episode_id
                // with the value it already matched.
                statement.bindLong(10, entity.episodeId);
            }
        };
    }

    /**
     * Acquires a pooled query with one placeholder, binds the episode id, and passes the reading
     * callable to androidx.room.e_2.b together with a new CancellationSignal; the callable yields
     * the mapped entity, or null when nothing matches.
     */
    @Override
    public final Object findLastRead(final long episodeId, Continuation<? super EndViewLocalDataEntity> $completion) {
        final String _sql = "SELECT * FROM ViewerEndViewLocalDataEntity WHERE episode_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, episodeId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.e_2.b(this.__db, _cancellationSignal, new Callable<EndViewLocalDataEntity>() {
            @Override
            public EndViewLocalDataEntity call() {
                final Cursor _cursor = androidx.compose.foundation.e_2.J0(__db, _statement, false);
                try {
                    int _columnIndexOfEpisodeId = v_2.S(_cursor, "episode_id");
                    int _columnIndexOfIncrementalEpisodeName = v_2.S(_cursor, "incremental_episode_name");
                    int _columnIndexOfEpisodeName = v_2.S(_cursor, "episode_name");
                    int _columnIndexOfTitleId = v_2.S(_cursor, "title_id");
                    int _columnIndexOfTitleName = v_2.S(_cursor, "title_name");
                    int _columnIndexOfThumbnail = v_2.S(_cursor, "thumbnail");
                    int _columnIndexOfPreviousEpisode = v_2.S(_cursor, "previous_episode");
                    int _columnIndexOfNextEpisode = v_2.S(_cursor, "next_episode");
                    int _columnIndexOfServiceState = v_2.S(_cursor, "episode_service_state");
                    EndViewLocalDataEntity _result = null;
                    // Only the first row is mapped; any further rows are ignored, and an empty
                    // cursor leaves _result null.
                    if (_cursor.moveToFirst()) {
                        long _tmpEpisodeId = _cursor.getLong(_columnIndexOfEpisodeId);
                        String _tmpIncrementalEpisodeName = _cursor.isNull(_columnIndexOfIncrementalEpisodeName) ? null : _cursor.getString(_columnIndexOfIncrementalEpisodeName);
                        String _tmpEpisodeName = _cursor.isNull(_columnIndexOfEpisodeName) ? null : _cursor.getString(_columnIndexOfEpisodeName);
                        long _tmpTitleId = _cursor.getLong(_columnIndexOfTitleId);
                        String _tmpTitleName = _cursor.isNull(_columnIndexOfTitleName) ? null : _cursor.getString(_columnIndexOfTitleName);
                        String _tmpThumbnail = _cursor.isNull(_columnIndexOfThumbnail) ? null : _cursor.getString(_columnIndexOfThumbnail);
                        // A SQL NULL becomes a null episode without touching the decoder, while
                        // stored text is parsed by Json.Default with a nullable serializer, so the
                        // text null also yields a null episode.
                        String _tmp = _cursor.isNull(_columnIndexOfPreviousEpisode) ? null : _cursor.getString(_columnIndexOfPreviousEpisode);
                        EndViewEpisodeDataEntity _tmpPreviousEpisode;
                        if (_tmp == null) {
                            _tmpPreviousEpisode = null;
                        } else {
                            _tmpPreviousEpisode = Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(EndViewEpisodeDataEntity.Companion.serializer()), _tmp);
                        }
                        String _tmp_1 = _cursor.isNull(_columnIndexOfNextEpisode) ? null : _cursor.getString(_columnIndexOfNextEpisode);
                        EndViewEpisodeDataEntity _tmpNextEpisode;
                        if (_tmp_1 == null) {
                            _tmpNextEpisode = null;
                        } else {
                            _tmpNextEpisode = Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(EndViewEpisodeDataEntity.Companion.serializer()), _tmp_1);
                        }
                        String _tmp_2 = _cursor.getString(_columnIndexOfServiceState);
                        ServiceStateEntity _tmpServiceState;
                        if (_tmp_2 == null) {
                            _tmpServiceState = null;
                        } else {
                            // Maps the stored state name back to the enum.
                            switch (_tmp_2) {
                                case "SERVICE":
                                    _tmpServiceState = ServiceStateEntity.SERVICE;
                                    break;
                                case "NONE":
                                    _tmpServiceState = ServiceStateEntity.NONE;
                                    break;
                                case "WAIT":
                                    _tmpServiceState = ServiceStateEntity.WAIT;
                                    break;
                                case "CLOSE":
                                    _tmpServiceState = ServiceStateEntity.CLOSE;
                                    break;
                                case "READY":
                                    _tmpServiceState = ServiceStateEntity.READY;
                                    break;
                                // Matching is exact and case-sensitive: any stored text other than
                                // these five names, such as service, throws
                                // IllegalArgumentException out of the callable instead of
                                // returning a row.
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp_2));
                            }
                        }
                        // Arguments follow the column order of the table, the same order the
                        // adapters bind.
                        _result = new EndViewLocalDataEntity(_tmpEpisodeId, _tmpIncrementalEpisodeName, _tmpEpisodeName, _tmpTitleId, _tmpTitleName, _tmpThumbnail, _tmpPreviousEpisode, _tmpNextEpisode, _tmpServiceState);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Uses EndViewInsertCallable so the write runs inside its own transaction; the callable
     * returns the long that the adapter's h gives for the entity.
     */
    @Override
    public final Object insertRow(EndViewLocalDataEntity item, Continuation $completion) {
        EndViewLocalDataEntity entity = (EndViewLocalDataEntity) item;
        EndViewInsertCallable callable = new EndViewInsertCallable(this, entity);
        return androidx.room.e_2.c(__db, callable, $completion);
    }

    /**
     * Reports 1 when h returns a non-negative value and 0 otherwise; unlike insertRow it opens no
     * transaction of its own.
     */
    @Override
    public final Object updateRow(EndViewLocalDataEntity item, Continuation $completion) {
        // The insert adapter replaces the row with the same episode id.
        return androidx.room.e_2.c(__db, () -> insertAdapter.h(item) >= 0 ? 1 : 0, $completion);
    }

    /**
     * Hands the whole list to the adapter's f in one callable, so all items share one call into
     * androidx.room.e_2.c.
     */
    @Override
    public final Object insertAll(java.util.ArrayList items, Continuation $completion) {
        return androidx.room.e_2.c(__db, () -> insertAdapter.f(items), $completion);
    }

    /**
     * Writes one entity with INSERT OR REPLACE, so a row conflicting on a unique column is
     * replaced rather than the insert failing.
     */
    public static final class EndViewInsertAdapter extends h_2 {
        final EndViewLocalDataDao receiver;

        /**
         * The DAO is kept only to be passed to serviceStateToString when binding.
         */
        public EndViewInsertAdapter(RoomDatabase database, EndViewLocalDataDao endViewLocalDataDao) {
            super(database, 1);
            this.receiver = endViewLocalDataDao;
        }

        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `ViewerEndViewLocalDataEntity` (`episode_id`,`incremental_episode_name`,`episode_name`,`title_id`,`title_name`,`thumbnail`,`previous_episode`,`next_episode`,`episode_service_state`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Placeholder numbers follow the column list from b(), 1 for episode_id through 9 for
         * episode_service_state; each nullable string column takes bindNull when null, and the two
         * id columns are always bound as longs.
         */
        @Override
        public final void d(f_2 statement, Object o) {
            EndViewLocalDataEntity entity = (EndViewLocalDataEntity) o;
            statement.bindLong(1, entity.episodeId);
            if (entity.incrementalEpisodeName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.incrementalEpisodeName);
            }
            if (entity.episodeName == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.episodeName);
            }
            statement.bindLong(4, entity.titleId);
            if (entity.titleName == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.titleName);
            }
            if (entity.thumbnail == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.thumbnail);
            }
            // Bound without a null check, using the same encoding as the update adapter, so both
            // writers store identical text for an equal episode.
            statement.bindString(7, EndViewConverter.encode(entity.previousEpisode));
            statement.bindString(8, EndViewConverter.encode(entity.nextEpisode));
            ServiceStateEntity serviceState = entity.serviceState;
            if (serviceState == null) {
                statement.bindNull(9);
            } else {
                // Stores the enum name; for READY the column holds READY, which the switch in
                // findLastRead maps back.
                statement.bindString(9, serviceStateToString(this.receiver, serviceState));
            }
        }
    }

    /**
     * Static so the update adapter and EndViewInsertAdapter share one mapping; each of the five
     * states becomes its own name, e.g. WAIT to WAIT, null yields null, and the default branch
     * throws IllegalArgumentException.
     */
    public static String serviceStateToString(EndViewLocalDataDao endViewLocalDataDao, ServiceStateEntity serviceStateEntity) {
        String str;
        if (serviceStateEntity == null) {
            str = null;
        } else {
            switch (serviceStateEntity) {
                case NONE:
                    str = "NONE";
                    break;
                case READY:
                    str = "READY";
                    break;
                case WAIT:
                    str = "WAIT";
                    break;
                case SERVICE:
                    str = "SERVICE";
                    break;
                case CLOSE:
                    str = "CLOSE";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + serviceStateEntity);
            }
        }
        return str;
    }
}
