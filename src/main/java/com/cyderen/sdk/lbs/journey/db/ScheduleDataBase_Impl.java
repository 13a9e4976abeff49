/*
 * Room database implementation for one table, ScheduleJourney, at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the table and its unique index on
 * a new database and checks the table's shape after a migration. On open, the delegate stores the
 * database and starts the invalidation tracker before running registered callbacks. The tracker
 * watches only ScheduleJourney, so observers are refreshed on writes there. getScheduleDao lazily
 * builds one shared DAO, and clearAllTables empties the table off the main thread, then
 * checkpoints and vacuums the file.
 */
package com.cyderen.sdk.lbs.journey.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class ScheduleDataBase_Impl extends ScheduleDataBase {
    /**
     * Cached DAO, null until first requested; volatile so the unlocked read in getScheduleDao sees
     * a fully built instance published by another thread.
     */
    public volatile ScheduleDao _scheduleDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 is the schema version; the first hash string must match the one
        // written into room_master_table in createAllTables, because RoomOpenHelper compares them
        // on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullable and NOT NULL columns here must agree with the notNull flags in
                // validateMigration, or a migrated database fails validation; _ID is the only key,
                // assigned by SQLite, and AUTOINCREMENT keeps old values from being reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleJourney` (`scheduleId` TEXT, `scheduleName` TEXT, `scheduleAddr` TEXT, `addrLon` REAL, `addrLat` REAL, `poiID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `scheduleType` INTEGER NOT NULL, `dataSource` TEXT, `scheduleStatus` INTEGER NOT NULL, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `modifyFlag` INTEGER NOT NULL)");
                // Unique index: storing a second row with an existing uniqueId violates the
                // constraint.
                _db.execSQL("CREATE UNIQUE INDEX `index_ScheduleJourney_uniqueId` ON `ScheduleJourney` (`uniqueId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row, overwritten
                // on each create.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2fb6ecf6b21bd701071808c602915b96\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `ScheduleJourney`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each runs in
                // list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before user callbacks run, so a
                // callback that queries through this database finds it ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: capacity 16 matches the 16 columns; the last Column argument is
                // the primary-key position, 1 for _ID and 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsScheduleJourney = new HashMap<String, TableInfo.Column>(16);
                _columnsScheduleJourney.put("scheduleId", new TableInfo.Column("scheduleId", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleAddr", new TableInfo.Column("scheduleAddr", "TEXT", false, 0));
                _columnsScheduleJourney.put("addrLon", new TableInfo.Column("addrLon", "REAL", false, 0));
                _columnsScheduleJourney.put("addrLat", new TableInfo.Column("addrLat", "REAL", false, 0));
                _columnsScheduleJourney.put("poiID", new TableInfo.Column("poiID", "TEXT", false, 0));
                _columnsScheduleJourney.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsScheduleJourney.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
                _columnsScheduleJourney.put("scheduleType", new TableInfo.Column("scheduleType", "INTEGER", true, 0));
                _columnsScheduleJourney.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleStatus", new TableInfo.Column("scheduleStatus", "INTEGER", true, 0));
                _columnsScheduleJourney.put("gmtCreate", new TableInfo.Column("gmtCreate", "INTEGER", true, 0));
                _columnsScheduleJourney.put("gmtModified", new TableInfo.Column("gmtModified", "INTEGER", true, 0));
                _columnsScheduleJourney.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsScheduleJourney.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0));
                _columnsScheduleJourney.put("modifyFlag", new TableInfo.Column("modifyFlag", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleJourney = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScheduleJourney = new HashSet<TableInfo.Index>(1);
                _indicesScheduleJourney.add(new TableInfo.Index("index_ScheduleJourney_uniqueId", true, Arrays.asList("uniqueId")));
                final TableInfo _infoScheduleJourney = new TableInfo("ScheduleJourney", _columnsScheduleJourney, _foreignKeysScheduleJourney, _indicesScheduleJourney);
                // Reads the actual columns, foreign keys and indices from the database; any
                // difference, such as endTime declared NOT NULL, throws with both descriptions.
                final TableInfo _existingScheduleJourney = TableInfo.read(_db, "ScheduleJourney");
                if (!_infoScheduleJourney.equals(_existingScheduleJourney)) {
                    throw new IllegalStateException("Migration didn't properly handle ScheduleJourney(com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity).\n"
                            + " Expected:\n" + _infoScheduleJourney + "\n"
                            + " Found:\n" + _existingScheduleJourney);
                }
            }
        }, "2fb6ecf6b21bd701071808c602915b96", "e4e905dc2323711499dcf6f543a08b8b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "ScheduleJourney");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ScheduleJourney`");
            super.setTransactionSuccessful();
        } finally {
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file; VACUUM then runs only when no outer transaction is open, because SQLite
            // rejects VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ScheduleDao getScheduleDao() {
        // Double-checked locking: the fast path skips the lock once the DAO is built; the second
        // null check under the lock stops two threads from each creating a DAO.
        if (_scheduleDao != null) {
            return _scheduleDao;
        } else {
            synchronized(this) {
                if(_scheduleDao == null) {
                    _scheduleDao = new ScheduleDao_Impl(this);
                }
                return _scheduleDao;
            }
        }
    }
}
