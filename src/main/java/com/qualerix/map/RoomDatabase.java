/*
 * Looks up rooms, or parking spaces on floors B1 and B2, in a spatial SQLite database opened once
 * in the constructor. Each query picks the Room or park table from the floor label and binds its
 * parameters. It reads only the first result row and parses that row's AsWKT geometry text into a
 * JTS geometry with the shared WKTReader. Park rows carry no SNO column, so column positions shift
 * by one between the two tables. An empty name column yields null, as does a query with no rows.
 */
package com.qualerix.map;

import android.app.Activity;
import android.text.TextUtils;

import com.esri.core.geometry.Point;
import com.qualerix.filter.ActivityHelper;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.FileNotFoundException;

import jsqlite.Database;
import jsqlite.Stmt;

public class RoomDatabase {
    private Database database;
    private WKTReader reader;

    RoomDatabase(Activity context) {
        openDatabase(context);
    }

    private void openDatabase(Activity context) {

        try {
            // If the file is not found or opening fails, the exception is only printed, and
            // database and reader stay null.
            String dbName = ActivityHelper.findFilePath(context, "111");
            database = new Database();
            database.open(dbName, 6);

            reader = new WKTReader();

        } catch (FileNotFoundException | jsqlite.Exception e) {
            e.printStackTrace();
        }
    }

    public RoomInfo findNearestRoom(String sfno, Point p, String name) throws jsqlite.Exception, ParseException {
        String table = "Room", select = "ROOMNAME,SNO,SFNO";
        // Only the labels B1 and B2 switch to the park table, which has no SNO column.
        if (sfno.equals("B1") || sfno.equals("B2")) {
            table = "park";
            select = "ROOMNAME,SFNO";
        }
        // The name is matched as a prefix, so "A1" binds "A1%" and also matches "A101". Rows are
        // limited to the floor and ordered by Distance to the point, so the first row is the
        // nearest match.
        String sql = "SELECT " + select + ",AsWKT(geometry) FROM " + table
                + " where ROOMNAME like ? and sfno=? Order By Distance(Geometry,makepoint(? ,?)) asc";
        Stmt st = database.prepare(sql);
        st.clear_bindings();
        st.bind(1, name + "%");
        st.bind(2, sfno);
        st.bind(3, p.getX());
        st.bind(4, p.getY());

        RoomInfo ret = null;
        if (st.step()) {
            st.column_string(0);
            ret = new RoomInfo();
            String tmp = st.column_string(0);
            // An empty name counts as no match, and the statement is closed on this early return
            // too.
            if (TextUtils.isEmpty(tmp)) {
                st.close();
                return null;
            }
            ret.name = tmp;
            // The geometry text sits at index 2 for park rows (ROOMNAME, SFNO, WKT) and at index 3
            // for Room rows (ROOMNAME, SNO, SFNO, WKT).
            if ("park".equals(table)) {
                ret.sfno = st.column_string(1);
                tmp = st.column_string(2);
            } else {
                ret.sno = st.column_string(1);
                ret.sfno = st.column_string(2);
                tmp = st.column_string(3);
            }
            ret.geometry = reader.read(tmp);
        }
        st.close();
        return ret;
    }


    /**
     * Parameter 2 is always sfno. sno is compared with roomname for B1 and B2, or when sno is
     * non-null and doesn't start with "JH", and with the SNO column otherwise. Only the first row is read.
     */
    public RoomInfo findRoomBySno(String sfno, String sno) throws jsqlite.Exception, ParseException {

        RoomInfo ret = null;
        String table = "Room";
        if ("B1".equals(sfno) || "B2".equals(sfno)) {
            table = "park";
        }
        String sql = "SELECT roomname, AsWKT(geometry) FROM " + table + " WHERE "
                + (("park".equals(table) || (sno != null && !sno.startsWith("JH"))) ? "roomname=?" : "sno=?") + " AND sfno=?";
        Stmt st = database.prepare(sql);
        st.clear_bindings();
        st.bind(1, sno);
        st.bind(2, sfno);

        if (st.step()) {
            String tmp = st.column_string(0);
            if (TextUtils.isEmpty(tmp)) {
                st.close();
                return null;
            }

            ret = new RoomInfo();
            ret.name = tmp;
            // Only name and geometry are filled here, so sno and sfno stay unset in the result.
            ret.geometry = reader.read(st.column_string(1));
        }

        st.close();
        return ret;
    }

    public RoomInfo findRoomAt(String floor, Point p) throws jsqlite.Exception, ParseException {
        String table = "Room", select = "ROOMNAME,SNO,SFNO";
        if (floor.equals("B1") || floor.equals("B2")) {
            table = "park";
            select = "ROOMNAME,SFNO";
        }

        // Within tests whether the point lies inside each row's geometry. If several rows contain
        // it, only the first returned row is used.
        String sql = "SELECT " + select + ", AsWKT(geometry), PK_UID FROM " + table + " WHERE Within(MakePoint(?,?),Geometry) AND sfno=?;";
        Stmt st = database.prepare(sql);
        st.clear_bindings();
        st.bind(1, p.getX());
        st.bind(2, p.getY());
        st.bind(3, floor);
        RoomInfo ret = null;
        if (st.step()) {
            ret = new RoomInfo();
            String tmp = st.column_string(0);

            if (TextUtils.isEmpty(tmp)) {
                st.close();
                return null;
            }

            ret.name = tmp;
            if ("park".equals(table)) {
                ret.sfno = st.column_string(1);
                tmp = st.column_string(2);
            } else {
                ret.sno = st.column_string(1);
                ret.sfno = st.column_string(2);
                tmp = st.column_string(3);
            }
            ret.geometry = reader.read(tmp);
        }
        st.close();
        return ret;
    }

}
