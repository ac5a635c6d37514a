package com.obvolio.Crewhealth.db.utils;

import android.database.SQLException;

import com.obvolio.Crewhealth.common.utils.LogUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Thin wrapper over one greenDAO table. Writes report false instead of throwing (greenDAO's
 * DaoException is an SQLException): tables without a primary key, and rows without their local
 * id, cannot be updated or deleted one by one.
 */
public class CommonDaoUtils<T> {
    private final AbstractDao<T, ?> mDao;

    public CommonDaoUtils(AbstractDao<T, ?> dao) {
        this.mDao = dao;
    }

    public boolean insert(T entity) {
        try {
            mDao.insert(entity);
            return true;
        } catch (SQLException e) {
            LogUtil.d("insert failed: " + e.getMessage());
            return false;
        }
    }

    public boolean update(T entity) {
        try {
            mDao.update(entity);
            return true;
        } catch (SQLException e) {
            LogUtil.d("update failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * For a table without a primary key, where a row is known only by its place in queryAll: the
     * rows are written anew, in the same order, with this one in that place.
     */
    public boolean updateAt(int position, T entity) {
        try {
            List<T> all = queryAll();
            all.set(position, entity);
            mDao.getSession().runInTx(() -> {
                mDao.deleteAll();
                mDao.insertInTx(all);
            });
            return true;
        } catch (SQLException e) {
            LogUtil.d("update failed: " + e.getMessage());
            return false;
        }
    }

    public boolean delete(T entity) {
        try {
            mDao.delete(entity);
            return true;
        } catch (SQLException e) {
            LogUtil.d("delete failed: " + e.getMessage());
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            mDao.deleteAll();
            return true;
        } catch (SQLException e) {
            LogUtil.d("deleteAll failed: " + e.getMessage());
            return false;
        }
    }

    public List<T> queryAll() {
        return mDao.loadAll();
    }

    /**
     * where is the SQL after the FROM clause, e.g. "where USER_ID = ?"; args fill its "?" marks.
     */
    public List<T> queryByNativeSql(String where, String[] args) {
        return mDao.queryRaw(where, args);
    }

    public List<T> queryByQueryBuilder(WhereCondition cond, WhereCondition... condMore) {
        return mDao.queryBuilder().where(cond, condMore).list();
    }
}
