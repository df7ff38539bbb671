/*
 * Reads and writes idioms in one SQLite file: lookup by exact text, random picks, pattern search,
 * and two lists kept newest first in history_tb and collect_tb. Each reader maps cursor columns
 * onto an Idiom and decrypts zhujie with AesCipher.decrypt, while addHistory and addCollection
 * encrypt it with an AesCipher built from the same literal. The write helpers call one another, so
 * a single addHistory opens the file two or three times. AppUtils.copyDatabase must run first,
 * because openDatabase otherwise creates an empty file without these tables.
 */
package app.dict;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Static helpers over one SQLite file. Every call reopens it through openDatabase, which first
 * closes the handle the field keeps from the call before.
 */
public abstract class IdiomDatabase {
    /**
     * Each openDatabase call closes and replaces this handle, so a handle returned by an earlier
     * call must not be used after the next call.
     */
    private static SQLiteDatabase database;

    /**
     * Unlike the readers, this and clearCollections have no try block, so any exception from
     * opening or executing reaches the caller.
     */
    public static void clearHistory() {
        String sql = "DELETE FROM history_tb";

        SQLiteDatabase database = openDatabase();
        database.execSQL(sql);
    }

    public static void clearCollections() {
        String sql = "DELETE FROM collect_tb";
        SQLiteDatabase database = openDatabase();
        database.execSQL(sql);
    }

    /**
     * Always returns an Idiom, never null: with no matching row every field keeps its default,
     * null strings and _id 0, and if decryption throws, the fields set before it stay set while
     * zhujie stays null.
     */
    public static Idiom findIdiom(String ci) {
        Idiom i = new Idiom();
        try {
            String a[] = {ci};
            SQLiteDatabase sqLiteDatabase = openDatabase();
            // ci is bound as an argument, so quotes in it cannot change the SQL, and only the
            // first matching row is read.
            Cursor c = sqLiteDatabase.rawQuery("select * from idiom_tb where ci = ? ;", a);
            c.moveToFirst();
            // moveToFirst on an empty cursor just returns false, so this count check is what
            // guards the column reads.
            if (c.getCount() > 0) {
                i.set_id(c.getInt(c.getColumnIndex("_id")));
                i.setCi(c.getString(c.getColumnIndex("ci")));
                i.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                i.setTongyici(c.getString(c.getColumnIndex("tongyici")));
                i.setFanyici(c.getString(c.getColumnIndex("fanyici")));
                String zhujie = AesCipher.decrypt(c.getString(c.getColumnIndex("zhujie")));
                i.setZhujie(zhujie);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the shared handle, or null if opening throws; readers then fail inside their try
     * blocks, print the exception and return empty results.
     */
    public static SQLiteDatabase openDatabase() {
        try {
            if (database != null) {
                database.close();
            }
            database = SQLiteDatabase.openOrCreateDatabase("/data/data/com.dramenex.android.app.idiom/databases/dict", null);
            return database;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Rows come newest first because time is stored as zero-padded fixed-width text, so comparing
     * it character by character matches date order.
     */
    public static ArrayList getHistory() {
        ArrayList idioms = new ArrayList();
        try {
            String sql = "SELECT * FROM history_tb order by time desc;";
            SQLiteDatabase sqLiteDatabase = openDatabase();
            Cursor c = sqLiteDatabase.rawQuery(sql, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    Idiom i = new Idiom();
                    i.set_id(c.getInt(c.getColumnIndex("_id")));
                    i.setCi(c.getString(c.getColumnIndex("ci")));
                    i.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    i.setTongyici(c.getString(c.getColumnIndex("tongyici")));
                    i.setFanyici(c.getString(c.getColumnIndex("fanyici")));
                    // A row that fails to decrypt throws out of the loop, leaving the list with
                    // only the rows read before it.
                    String zhujie = AesCipher.decrypt(c.getString(c.getColumnIndex("zhujie")));
                    i.setZhujie(zhujie);
                    idioms.add(i);
                } while (c.moveToNext());

            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return idioms;
    }

    /**
     * Same mapping and newest-first order as getHistory, read from collect_tb.
     */
    public static ArrayList getCollections() {
        ArrayList idioms = new ArrayList();
        try{
            String sql = "SELECT * FROM collect_tb order by time desc;";
            SQLiteDatabase sqLiteDatabase = openDatabase();
            Cursor c = sqLiteDatabase.rawQuery(sql, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    Idiom i = new Idiom();
                    i.set_id(c.getInt(c.getColumnIndex("_id")));
                    i.setCi(c.getString(c.getColumnIndex("ci")));
                    i.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    i.setTongyici(c.getString(c.getColumnIndex("tongyici")));
                    i.setFanyici(c.getString(c.getColumnIndex("fanyici")));
                    String zhujie = AesCipher.decrypt(c.getString(c.getColumnIndex("zhujie")));
                    i.setZhujie(zhujie);
                    idioms.add(i);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return idioms;
    }

    /**
     * Ten ids are drawn independently in 1 to 50039, so duplicate draws or ids with no row give
     * fewer than ten results, and with no ORDER BY the row order is left to SQLite.
     */
    public static ArrayList getRandomIdioms() {
        ArrayList idioms = new ArrayList();
        try {
            // The ten placeholders must stay in step with the ten entries of the argument array
            // below.
            String sql = "select * from " + "idiom_tb" + " where _id = ? or _id = ? or _id = ? or _id = ? or _id = ? or _id = ? or _id = ? or _id = ? or _id = ? or _id = ? ;";

            String a[] = {
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + "",
                    AppUtils.randomInt(1, 50039) + ""
            };
            SQLiteDatabase sqLiteDatabase = openDatabase();
            Cursor c = sqLiteDatabase.rawQuery(sql, a);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    Idiom i = new Idiom();
                    i.set_id(c.getInt(c.getColumnIndex("_id")));
                    i.setCi(c.getString(c.getColumnIndex("ci")));
                    i.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    i.setTongyici(c.getString(c.getColumnIndex("tongyici")));
                    i.setFanyici(c.getString(c.getColumnIndex("fanyici")));
                    String zhujie = AesCipher.decrypt(c.getString(c.getColumnIndex("zhujie")));
                    i.setZhujie(zhujie);
                    idioms.add(i);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return idioms;
    }

    /**
     * For text "ab", type 1 matches values starting with it, type 2 values ending with it, type 3
     * values containing it but neither starting nor ending with it, and any other type plain
     * containment. Percent and underscore inside text act as wildcards, and SQLite's LIKE ignores
     * ASCII case by default.
     */
    public static ArrayList search(String text, int type) {
        ArrayList idioms = new ArrayList();
        try {
            String sql = "SELECT * FROM " + "idiom_tb"  + " where ci like ?";
            String[] args = {"%" + text + "%"};

            if(type == 1){
                sql = "SELECT * FROM " + "idiom_tb"  + " where ci like ?";
                args = new String[]{text + "%"};
            }
            if(type == 2){
                sql = "SELECT * FROM " + "idiom_tb"  + " where ci like ?";
                args = new String[]{"%" + text};
            }
            if(type == 3){
                // For "ab", "xaby" is kept, "abx" is dropped by the third pattern and "xab" by the
                // second.
                sql = "SELECT * FROM " + "idiom_tb"  + " where ci like ? and ci not like ? and ci not like ?";
                args = new String[]{"%" + text + "%", "%" + text, text + "%"};
            }

            SQLiteDatabase sqLiteDatabase = openDatabase();
            Cursor c = sqLiteDatabase.rawQuery(sql, args);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    Idiom i = new Idiom();
                    i.set_id(c.getInt(c.getColumnIndex("_id")));
                    i.setCi(c.getString(c.getColumnIndex("ci")));
                    i.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    i.setTongyici(c.getString(c.getColumnIndex("tongyici")));
                    i.setFanyici(c.getString(c.getColumnIndex("fanyici")));
                    String zhujie = AesCipher.decrypt(c.getString(c.getColumnIndex("zhujie")));
                    i.setZhujie(zhujie);
                    idioms.add(i);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return idioms;
    }

    /**
     * String.valueOf turns a null ci into the text "null", so a null argument looks up that word
     * instead of failing.
     */
    public static boolean isInHistory(String ci) {
        boolean result;
        String SQL = "SELECT * FROM history_tb WHERE ci = ?;";
        SQLiteDatabase sqLiteDatabase = openDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(SQL, new String[]{String.valueOf(ci)});
        result = cursor != null && cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    /**
     * Same test as isInHistory against collect_tb; true means at least one row with this ci
     * exists.
     */
    public static boolean isCollected(String ci) {
        boolean result;
        String SQL = "SELECT * FROM collect_tb WHERE ci = ?;";
        SQLiteDatabase sqLiteDatabase = openDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(SQL, new String[]{String.valueOf(ci)});
        result = cursor != null && cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    /**
     * Keeps one row per ci: an existing entry is deleted and inserted again with the current time,
     * so viewing an idiom again moves it to the top of getHistory.
     */
    public static void addHistory(Idiom idiom) {
        ContentValues values = new ContentValues();
        values.put("_id", idiom.get_id());
        values.put("ci", idiom.getCi());
        values.put("pinyin", idiom.getPinyin());
        values.put("tongyici", idiom.getTongyici());
        values.put("fanyici", idiom.getFanyici());
        // The same literal AesCipher.decrypt uses, so getHistory can read back what is stored
        // here.
        AesCipher aesCipher = new AesCipher("REPLACE_WITH_KEY");
        try {
            // If encryption throws, for example because a null zhujie fails in getBytes, the
            // zhujie key is left out and the row is still inserted without it.
            values.put("zhujie", aesCipher.encrypt(idiom.getZhujie()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the device's local clock in a zero-padded fixed-width format, which keeps the text
        // ordering by time desc chronological.
        values.put("time", sdf.format(new Date(System.currentTimeMillis())));

        if (isInHistory(idiom.getCi())) {
            removeHistory(idiom.getCi());
        }
        SQLiteDatabase sqLiteDatabase = openDatabase();
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is not
        // checked here.
        sqLiteDatabase.insert("history_tb", null, values);

    }

    /**
     * Same steps as addHistory against collect_tb, so collecting an idiom again refreshes its time
     * instead of adding a second row.
     */
    public static void addCollection(Idiom idiom) {
        ContentValues values = new ContentValues();
        values.put("_id", idiom.get_id());
        values.put("ci", idiom.getCi());
        values.put("pinyin", idiom.getPinyin());
        values.put("tongyici", idiom.getTongyici());
        values.put("fanyici", idiom.getFanyici());
        AesCipher aesCipher = new AesCipher("REPLACE_WITH_KEY");
        try {
            values.put("zhujie", aesCipher.encrypt(idiom.getZhujie()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        values.put("time", sdf.format(new Date(System.currentTimeMillis())));

        if (isCollected(idiom.getCi())) {
            removeCollection(idiom.getCi());
        }

        SQLiteDatabase sqLiteDatabase = openDatabase();
        sqLiteDatabase.insert("collect_tb", null, values);

    }

    public static void removeHistory(String ci) {
        SQLiteDatabase sqLiteDatabase = openDatabase();
        // Deletes every row whose ci equals the argument; removeCollection below does the same on
        // collect_tb.
        sqLiteDatabase.delete("history_tb", "ci = ?",new String[]{ci});
    }

    public static void removeCollection(String ci) {
        SQLiteDatabase sqLiteDatabase = openDatabase();
        sqLiteDatabase.delete("collect_tb", "ci = ?",new String[]{ci});
    }
}
