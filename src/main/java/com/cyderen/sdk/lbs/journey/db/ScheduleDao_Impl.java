/*
 * Stores and reads ScheduleDataEntity objects in the ScheduleJourney table through the Room
 * database passed to the constructor. Whole-entity writes go through an insertion adapter and an
 * update adapter that bind the sixteen columns by position. Flag changes and the bulk delete reuse
 * shared single-statement objects that each call acquires, binds, executes and releases. Every
 * write method runs inside a transaction on that one database. The three readers run a query, look
 * up column positions once, and build each entity from _ID, uniqueId and modifyFlag before filling
 * its remaining public fields.
 */
package com.cyderen.sdk.lbs.journey.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDao_Impl implements ScheduleDao {
  /**
   * Single database used by every adapter and statement below; it also owns the transactions that
   * each method begins and ends.
   */
  public final RoomDatabase __db;

  /**
   * Writes one entity per row; its bind order must match the column list in the INSERT text
   * position by position, so adding or moving a column means renumbering both.
   */
  public final EntityInsertionAdapter __insertionAdapterOfScheduleDataEntity;

  /**
   * Rewrites every column of the row whose _ID equals the entity's _ID, binding one more parameter
   * than the insertion adapter for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter
      __updateAdapterOfScheduleDataEntity;

  /**
   * Each shared statement below holds one SQL string that is compiled for reuse; a caller must
   * acquire it, bind and execute it, then release it, and every method does the release in a
   * finally block so a failed call still hands it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfModifiedEvent;

  public final SharedSQLiteStatement __preparedStmtOfModifiedEvent2;

  public final SharedSQLiteStatement __preparedStmtOfModifyAllEvent;

  public final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  public final SharedSQLiteStatement __preparedStmtOfClearAllEvent;

  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleDataEntity = new EntityInsertionAdapter<ScheduleDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound _ID of 0 into NULL, so an entity that has not been given a key does
        // not store the literal key 0; if _ID is an INTEGER PRIMARY KEY, SQLite then assigns the
        // row id. OR ABORT makes a constraint conflict throw instead of replacing an existing row.
        return "INSERT OR ABORT INTO `ScheduleJourney`(`scheduleId`,`scheduleName`,`scheduleAddr`,`addrLon`,`addrLat`,`poiID`,`startTime`,`endTime`,`scheduleType`,`dataSource`,`scheduleStatus`,`gmtCreate`,`gmtModified`,`_ID`,`uniqueId`,`modifyFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDataEntity value) {
        // Boxed and String fields are tested first and NULL is bound explicitly, because unboxing
        // a null addrLon, addrLat or endTime for bindDouble or bindLong would throw
        // NullPointerException.
        if (value.scheduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scheduleId);
        }
        if (value.scheduleName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scheduleName);
        }
        if (value.scheduleAddr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scheduleAddr);
        }
        if (value.addrLon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.addrLon);
        }
        if (value.addrLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.addrLat);
        }
        if (value.poiID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.poiID);
        }
        // startTime, scheduleType, scheduleStatus, gmtCreate, gmtModified and modifyFlag are bound
        // straight as numbers with no NULL case, so these columns take whatever number the entity
        // holds.
        stmt.bindLong(7, value.startTime);
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.endTime);
        }
        stmt.bindLong(9, value.scheduleType);
        if (value.dataSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dataSource);
        }
        stmt.bindLong(11, value.scheduleStatus);
        stmt.bindLong(12, value.gmtCreate);
        stmt.bindLong(13, value.gmtModified);
        // Parameter 14 passes through nullif in the SQL: get_ID() of 0 stores NULL, while 42
        // stores 42.
        stmt.bindLong(14, value.get_ID());
        if (value.getUniqueId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUniqueId());
        }
        stmt.bindLong(16, value.getModifyFlag());
      }
    };
    this.__updateAdapterOfScheduleDataEntity = new EntityDeletionOrUpdateAdapter<ScheduleDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause selects the row by _ID, and OR ABORT makes a constraint conflict, such
        // as a uniqueness clash on a rewritten column, throw rather than overwrite another row.
        return "UPDATE OR ABORT `ScheduleJourney` SET `scheduleId` = ?,`scheduleName` = ?,`scheduleAddr` = ?,`addrLon` = ?,`addrLat` = ?,`poiID` = ?,`startTime` = ?,`endTime` = ?,`scheduleType` = ?,`dataSource` = ?,`scheduleStatus` = ?,`gmtCreate` = ?,`gmtModified` = ?,`_ID` = ?,`uniqueId` = ?,`modifyFlag` = ? WHERE `_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDataEntity value) {
        if (value.scheduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scheduleId);
        }
        if (value.scheduleName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scheduleName);
        }
        if (value.scheduleAddr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scheduleAddr);
        }
        if (value.addrLon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.addrLon);
        }
        if (value.addrLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.addrLat);
        }
        if (value.poiID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.poiID);
        }
        stmt.bindLong(7, value.startTime);
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.endTime);
        }
        stmt.bindLong(9, value.scheduleType);
        if (value.dataSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dataSource);
        }
        stmt.bindLong(11, value.scheduleStatus);
        stmt.bindLong(12, value.gmtCreate);
        stmt.bindLong(13, value.gmtModified);
        stmt.bindLong(14, value.get_ID());
        if (value.getUniqueId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUniqueId());
        }
        stmt.bindLong(16, value.getModifyFlag());
        // Parameter 17 feeds the WHERE clause with the same _ID bound at 14, so the key is
        // rewritten to itself, and an entity whose _ID matches no row changes nothing.
        stmt.bindLong(17, value.get_ID());
      }
    };
    this.__preparedStmtOfModifiedEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 WHERE _ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfModifiedEvent2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same flag change as the statement above, but matched on uniqueId, so a uniqueId shared
        // by several rows flags every one of them.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfModifyAllEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at 0 move to 1; rows already at 1 or at 2 keep their value.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 where  modifyFlag =0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 2 and leaves the row in the table, so getAllScheduleEvent and getEvent
        // still return it, while getAllUnModifyEvent skips it.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 2 where  uniqueId =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its modifyFlag.
        final String _query = "DELETE From ScheduleJourney ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ScheduleDataEntity event) {
    // insertAndReturnId returns the row id of the new row; if it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the insert back before the exception propagates.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfScheduleDataEntity.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ScheduleDataEntity> events) {
    // All entities are written under one transaction, so a conflict on any entity aborts and rolls
    // back the whole list; an empty list commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleDataEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEvent(final ScheduleDataEntity event) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, which is 0 when no row has the entity's _ID;
      // the result is returned only after the transaction is marked successful.
      _total +=__updateAdapterOfScheduleDataEntity.handle(event);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int modifiedEvent(final long id) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction in the finally block, so it is handed back whether the update commits or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifiedEvent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns the number of rows changed: 0 when no row has this _ID, otherwise the count of
      // matched rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifiedEvent.release(_stmt);
    }
  }

  @Override
  public int modifiedEvent2(final String uniqueId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifiedEvent2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null uniqueId binds NULL, and uniqueId = NULL is never true in SQL, so the call changes
      // 0 rows and returns 0.
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifiedEvent2.release(_stmt);
    }
  }

  @Override
  public int modifyAllEvent() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifyAllEvent.acquire();
    __db.beginTransaction();
    try {
      // The count returned is the number of rows that were at 0 before the call; a second call
      // straight after returns 0 unless new rows were inserted with flag 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifyAllEvent.release(_stmt);
    }
  }

  @Override
  public int deleteEvent(final String uniqueId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in modifiedEvent2, a null uniqueId matches no row and returns 0; a non-null one flags
      // every row carrying it and returns how many there were.
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public void clearAllEvent() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEvent.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so callers cannot tell how many rows
      // were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllEvent.release(_stmt);
    }
  }

  @Override
  public List<ScheduleDataEntity> getAllScheduleEvent() {
    // Rows come back by ascending startTime; rows with equal startTime have no fixed order because
    // there is no second sort key.
    final String _sql = "select * from ScheduleJourney order by startTime";
    // The query takes zero bind arguments; the pooled query object is released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query rather than per row; getColumnIndexOrThrow
      // throws IllegalArgumentException before any row is read if the table lacks one of these
      // columns.
      final int _cursorIndexOfScheduleId = _cursor.getColumnIndexOrThrow("scheduleId");
      final int _cursorIndexOfScheduleName = _cursor.getColumnIndexOrThrow("scheduleName");
      final int _cursorIndexOfScheduleAddr = _cursor.getColumnIndexOrThrow("scheduleAddr");
      final int _cursorIndexOfAddrLon = _cursor.getColumnIndexOrThrow("addrLon");
      final int _cursorIndexOfAddrLat = _cursor.getColumnIndexOrThrow("addrLat");
      final int _cursorIndexOfPoiID = _cursor.getColumnIndexOrThrow("poiID");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfScheduleType = _cursor.getColumnIndexOrThrow("scheduleType");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfScheduleStatus = _cursor.getColumnIndexOrThrow("scheduleStatus");
      final int _cursorIndexOfGmtCreate = _cursor.getColumnIndexOrThrow("gmtCreate");
      final int _cursorIndexOfGmtModified = _cursor.getColumnIndexOrThrow("gmtModified");
      final int _cursorIndexOf_ID = _cursor.getColumnIndexOrThrow("_ID");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfModifyFlag = _cursor.getColumnIndexOrThrow("modifyFlag");
      // Capacity comes from the row count; an empty table yields an empty list, not null.
      final List<ScheduleDataEntity> _result = new ArrayList<ScheduleDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDataEntity _item;
        final long _tmp1;
        _tmp1 = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmp2;
        _tmp2 = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmp3;
        _tmp3 = _cursor.getInt(_cursorIndexOfModifyFlag);
        // _ID, uniqueId and modifyFlag are read first because they go through the constructor, and
        // the other columns are then assigned to public fields one by one.
        _item = new ScheduleDataEntity(_tmp1,_tmp2,_tmp3);
        // getString already yields null for a NULL column, so the string fields need no isNull
        // test.
        _item.scheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _item.scheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.scheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        // getDouble and getLong return primitives and cannot return null, so isNull decides
        // whether the boxed field becomes null or the stored number; a NULL endTime therefore
        // stays null instead of turning into a number.
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _item.addrLon = null;
        } else {
          _item.addrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _item.addrLat = null;
        } else {
          _item.addrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _item.poiID = _cursor.getString(_cursorIndexOfPoiID);
        // startTime, scheduleType, scheduleStatus and the two gmt columns are read with no isNull
        // test, matching the insert side where they are bound without a NULL case.
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.endTime = null;
        } else {
          _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.scheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _item.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        _item.scheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _item.gmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleDataEntity> getAllUnModifyEvent() {
    // Same row mapping as getAllScheduleEvent, but limited to rows whose modifyFlag is 0, so rows
    // flagged 1 by the modify methods or 2 by deleteEvent are left out.
    final String _sql = "select * from ScheduleJourney where modifyFlag = 0 order by startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfScheduleId = _cursor.getColumnIndexOrThrow("scheduleId");
      final int _cursorIndexOfScheduleName = _cursor.getColumnIndexOrThrow("scheduleName");
      final int _cursorIndexOfScheduleAddr = _cursor.getColumnIndexOrThrow("scheduleAddr");
      final int _cursorIndexOfAddrLon = _cursor.getColumnIndexOrThrow("addrLon");
      final int _cursorIndexOfAddrLat = _cursor.getColumnIndexOrThrow("addrLat");
      final int _cursorIndexOfPoiID = _cursor.getColumnIndexOrThrow("poiID");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfScheduleType = _cursor.getColumnIndexOrThrow("scheduleType");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfScheduleStatus = _cursor.getColumnIndexOrThrow("scheduleStatus");
      final int _cursorIndexOfGmtCreate = _cursor.getColumnIndexOrThrow("gmtCreate");
      final int _cursorIndexOfGmtModified = _cursor.getColumnIndexOrThrow("gmtModified");
      final int _cursorIndexOf_ID = _cursor.getColumnIndexOrThrow("_ID");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfModifyFlag = _cursor.getColumnIndexOrThrow("modifyFlag");
      // No matching rows, for example after modifyAllEvent, gives an empty list rather than null.
      final List<ScheduleDataEntity> _result = new ArrayList<ScheduleDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDataEntity _item;
        final long _tmp4;
        _tmp4 = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmp5;
        _tmp5 = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmp6;
        _tmp6 = _cursor.getInt(_cursorIndexOfModifyFlag);
        _item = new ScheduleDataEntity(_tmp4,_tmp5,_tmp6);
        _item.scheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _item.scheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.scheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _item.addrLon = null;
        } else {
          _item.addrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _item.addrLat = null;
        } else {
          _item.addrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _item.poiID = _cursor.getString(_cursorIndexOfPoiID);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.endTime = null;
        } else {
          _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.scheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _item.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        _item.scheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _item.gmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScheduleDataEntity getEvent(final String uniqueId) {
    final String _sql = "select * from ScheduleJourney where uniqueId = ?";
    // One bind argument, for uniqueId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL, which matches no row in SQL, so the method then returns null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfScheduleId = _cursor.getColumnIndexOrThrow("scheduleId");
      final int _cursorIndexOfScheduleName = _cursor.getColumnIndexOrThrow("scheduleName");
      final int _cursorIndexOfScheduleAddr = _cursor.getColumnIndexOrThrow("scheduleAddr");
      final int _cursorIndexOfAddrLon = _cursor.getColumnIndexOrThrow("addrLon");
      final int _cursorIndexOfAddrLat = _cursor.getColumnIndexOrThrow("addrLat");
      final int _cursorIndexOfPoiID = _cursor.getColumnIndexOrThrow("poiID");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfScheduleType = _cursor.getColumnIndexOrThrow("scheduleType");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfScheduleStatus = _cursor.getColumnIndexOrThrow("scheduleStatus");
      final int _cursorIndexOfGmtCreate = _cursor.getColumnIndexOrThrow("gmtCreate");
      final int _cursorIndexOfGmtModified = _cursor.getColumnIndexOrThrow("gmtModified");
      final int _cursorIndexOf_ID = _cursor.getColumnIndexOrThrow("_ID");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfModifyFlag = _cursor.getColumnIndexOrThrow("modifyFlag");
      final ScheduleDataEntity _result;
      // Only the first row is read: if several rows share the uniqueId, which one comes first is
      // not fixed because the query has no ORDER BY, and no matching row gives null.
      if(_cursor.moveToFirst()) {
        final long _tmp7;
        _tmp7 = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmp8;
        _tmp8 = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmp9;
        _tmp9 = _cursor.getInt(_cursorIndexOfModifyFlag);
        _result = new ScheduleDataEntity(_tmp7,_tmp8,_tmp9);
        _result.scheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _result.scheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _result.scheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _result.addrLon = null;
        } else {
          _result.addrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _result.addrLat = null;
        } else {
          _result.addrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _result.poiID = _cursor.getString(_cursorIndexOfPoiID);
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _result.endTime = null;
        } else {
          _result.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _result.scheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _result.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        _result.scheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _result.gmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _result.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether or not a row was found, so the cursor is closed and the pooled query released
      // on every path, including a thrown exception.
      _cursor.close();
      _statement.release();
    }
  }
}
