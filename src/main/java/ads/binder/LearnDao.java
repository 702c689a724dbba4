/*
 * One class serving four unrelated roles, picked by constructor and recorded in kind. The same
 * five fields hold different types per role, and each method casts them to the types its matching
 * constructor stored. Kind 0 pulls images, mute reasons and a single image from a native ad over
 * binder. Kind 1 is a SQLite data access object: queries need flushHelper and openDatabase first,
 * and release closes the helper. Kind 2 only feeds toString. Kind 3 only feeds dispatchEvent,
 * which builds an event and hands it to the transport scheduler.
 */
package ads.binder;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import adclient.MuteReason;
import adclient.MuteReasonHolder;
import adclient.MuteReasonProxy;
import callbacks.ScheduleCallback;
import app.util.Base64Encoder;
import com.google.android.gms.internal.play_billing.P0_2;
import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.CategoryDTO;
import com.landelor.leanlanguagenew.dto.DetailDTO;
import com.landelor.leanlanguagenew.dto.HangulDTO;
import com.landelor.leanlanguagenew.dto.StaDTO;
import core.ConfigHolder;
import core.SettingsStore;
import data.CacheDatabaseHelper;
import functions.Transformer;
import app.billing.TransportJob;
import logging.AppLogger;
import runtime.EncodedPayload;
import runtime.EventInternal;
import transport.TransportContext;
import runtime.TransportRuntime;
import text.StringConcat;
import transport.Encoding;
import types.Priority;
import transport.TransportEvent;
import wrappers.EventBuilder;
import wrappers.MuteReasonWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LearnDao {
    // Tells which constructor built this object; toString depends on it.
    public final int kind;
    /**
     * Image holder list (kind 0), SQLiteDatabase after openDatabase (kind 1), provider package
     * (kind 2) or transport name (kind 3).
     */
    public Object database;
    /**
     * VideoController (kind 0), SettingsStore (kind 1), a "context-database-dbHelper" id string
     * (kind 2) or TransportRuntime (kind 3).
     */
    public Object settings;
    /**
     * Mute reason wrappers (kind 0), CacheDatabaseHelper (kind 1), query string (kind 2) or
     * Encoding (kind 3).
     */
    public final Object dbHelper;
    /**
     * NativeAdProxy (kind 0), Android Context (kind 1), provider authority (kind 2) or
     * TransportContext (kind 3).
     */
    public final Object context;
    /**
     * Single image holder (kind 0), text decoder (kind 1), certificate lists (kind 2) or
     * Transformer (kind 3).
     */
    public Object converter;

    /**
     * Makes three independent binder calls, each in its own try. A failure in one is logged and
     * leaves that part empty or null without stopping the others.
     */
    public LearnDao(NativeAdProxy context) {
        this.kind = 0;
        this.database = new ArrayList<>();
        this.settings = new adclient.VideoController();
        this.dbHelper = new ArrayList<>();
        this.context = context;
        NativeAdImageHolder nativeAdImageHolder = null;
        try {
            // Call 3 returns a list; items that are not binders, or that resolve to no image, are
            // skipped.
            Parcel parcelE = context.transactAndRead(context.obtainData(), 3);
            List list = parcelE.readArrayList(ParcelHelper.classLoader);
            parcelE.recycle();
            if (list != null) {
                for (Object item : list) {
                    NativeAdImage image;
                    if (item instanceof IBinder) {
                        IBinder iBinder = (IBinder) item;
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        image = iInterface instanceof NativeAdImage ? (NativeAdImage) iInterface : new NativeAdImageProxy(iBinder);
                    } else {
                        image = null;
                    }
                    if (image != null) {
                        ((ArrayList) this.database).add(new NativeAdImageHolder(image));
                    }
                }
            }
        } catch (RemoteException e) {
            AppLogger.error("", e);
        }
        try {
            BinderProxy context2 = (NativeAdProxy) this.context;
            // Call 23 returns the mute reasons; non-binder items are skipped the same way.
            Parcel parcelE2 = context2.transactAndRead(context2.obtainData(), 23);
            List list2 = parcelE2.readArrayList(ParcelHelper.classLoader);
            parcelE2.recycle();
            if (list2 != null) {
                for (Object item : list2) {
                    MuteReason muteReason;
                    if (item instanceof IBinder) {
                        IBinder iBinder = (IBinder) item;
                        int flags = MuteReasonHolder.flags;
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
                        // A local object is used directly; a remote binder is wrapped in a
                        // MuteReasonProxy.
                        if (iInterface instanceof MuteReason) {
                            muteReason = (MuteReason) iInterface;
                        } else {
                            muteReason = new MuteReasonProxy(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
                        }
                    } else {
                        muteReason = null;
                    }
                    if (muteReason != null) {
                        ((ArrayList) this.dbHelper).add(new MuteReasonWrapper(muteReason));
                    }
                }
            }
        } catch (RemoteException e2) {
            AppLogger.error("", e2);
        }
        try {
            BinderProxy context3 = (NativeAdProxy) this.context;
            // Call 5 returns one image binder; converter stays null if it is absent or the call
            // fails.
            Parcel parcelE3 = context3.transactAndRead(context3.obtainData(), 5);
            IBinder strongBinder = parcelE3.readStrongBinder();
            NativeAdImage image;
            if (strongBinder == null) {
                image = null;
            } else {
                IInterface iInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                image = iInterface instanceof NativeAdImage ? (NativeAdImage) iInterface : new NativeAdImageProxy(strongBinder);
            }
            parcelE3.recycle();
            if (image != null) {
                nativeAdImageHolder = new NativeAdImageHolder(image);
            }
        } catch (RemoteException e3) {
            AppLogger.error("", e3);
        }
        this.converter = nativeAdImageHolder;
        try {
            if (((NativeAdProxy) this.context).getController() != null) {
                new CompatWrapper(((NativeAdProxy) this.context).getController());
            }
        } catch (RemoteException e4) {
            AppLogger.error("", e4);
        }
    }

    /**
     * The database field stays null until openDatabase runs. If SettingsStore or decoder setup
     * throws, settings and converter also stay null, and cursorToDetail then fails on its first
     * decode.
     */
    public LearnDao(Context context) {
        this.kind = 1;
        this.context = context;
        this.dbHelper = new CacheDatabaseHelper(context);
        try {
            this.settings = SettingsStore.getInstance(context);
            // This decoder is what cursorToDetail and setDetailField use to decode the audio and
            // english columns.
            this.converter = new ConfigHolder(new Base64Encoder(new long[]{-2257358544269981742L, -3481987309260733122L, -5830700403100434794L, -3090687065740942817L}).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException if the first, second or fourth argument is null; the query may
     * be null. The id joins the three strings with dashes, e.g. ("a", "b", "c") gives "a-b-c".
     */
    public LearnDao(String str, String str2, String str3, List list) {
        this.kind = 2;
        str.getClass();
        this.context = str;
        str2.getClass();
        this.database = str2;
        this.dbHelper = str3;
        list.getClass();
        this.converter = list;
        this.settings = str + "-" + str2 + "-" + str3;
    }

    /**
     * The transport name is fixed; all four arguments are stored unchecked, and dispatchEvent
     * checks them later.
     */
    public LearnDao(TransportContext transportContext, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
        this.kind = 3;
        this.context = transportContext;
        this.database = "PLAY_BILLING_LIBRARY";
        this.dbHelper = encoding;
        this.converter = transformer;
        this.settings = runtime;
    }

    /**
     * Creates a CategoryDTO by reflection and fills each public String or int field from the
     * cursor column named like the field, with the name trimmed. Fields of other types are
     * skipped. The cursor must already be on a row. A missing column throws inside the try, so the
     * object comes back only partly filled; if instantiation itself fails, null is returned.
     */
    public static Object cursorToCategory(Cursor cursor) {
        Object objNewInstance = null;
        try {
            objNewInstance = CategoryDTO.class.newInstance();
            Field[] fields = CategoryDTO.class.getFields();
            if (fields.length > 0) {
                for (Field field : fields) {
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(objNewInstance, cursor.getString(cursor.getColumnIndexOrThrow(field.getName().trim())));
                    } else if (type == Integer.TYPE) {
                        field.set(objNewInstance, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(field.getName().trim()))));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objNewInstance;
    }

    /**
     * Safe to call before openDatabase; it only closes the helper if one exists.
     */
    public void release() {
        Object obj = this.dbHelper;
        CacheDatabaseHelper cacheDatabaseHelper = (CacheDatabaseHelper) obj;
        if (obj != null) {
            cacheDatabaseHelper.close();
        }
    }

    /**
     * Must run before openDatabase so the database file is in place; an SQLException is printed
     * and swallowed.
     */
    public void flushHelper() {
        try {
            ((CacheDatabaseHelper) this.dbHelper).createDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * str names the language column, and i == -1 means no category filter. Only the first row is
     * read. If the column does not exist, the english column is used instead. Returns "" when
     * there are no rows or the query fails.
     */
    public String getCategoryName(String str, int i) {
        Cursor cursor = null;
        String strSubstring = "";
        try {
            String str2 = i != -1 ? "SELECT * FROM cate where cateId=" + i : "SELECT * FROM cate";
            cursor = ((SQLiteDatabase) this.database).rawQuery(str2, null);
            if (cursor.moveToFirst()) {
                try {
                    strSubstring = cursor.getString(cursor.getColumnIndexOrThrow(str));
                } catch (Exception unused) {
                    strSubstring = cursor.getString(cursor.getColumnIndexOrThrow("english"));
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return strSubstring;
    }

    /**
     * Fills the fixed columns first, then the text fields in a set order. The first is the phrase
     * language from resources, then english if that differs. Last is the user's native language if
     * it differs from the phrase language. For example, phrase "korean" with native "english"
     * writes korean, english, then english again. A later call overwrites pinyin. Any exception
     * stops filling and returns the DTO as filled so far.
     */
    public DetailDTO cursorToDetail(Cursor cursor) {
        SettingsStore settings = (SettingsStore) this.settings;
        DetailDTO detailDTO = new DetailDTO();
        try {
            detailDTO.cateId = cursor.getInt(cursor.getColumnIndexOrThrow("cateId"));
            detailDTO.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            detailDTO.audio = ((ConfigHolder) this.converter).decode(cursor.getString(cursor.getColumnIndexOrThrow("audio")));
            detailDTO.favorite = cursor.getInt(cursor.getColumnIndexOrThrow("isFav"));
            detailDTO.folder = cursor.getInt(cursor.getColumnIndexOrThrow("folder"));
            detailDTO.isRead = cursor.getInt(cursor.getColumnIndexOrThrow("isRead"));
            // Requires the kind 1 constructor, since context must be an Android Context.
            String string = ((Context) this.context).getString(R.string.phraseEnglish);
            setDetailField(detailDTO, cursor, string);
            if (!"english".equals(string)) {
                setDetailField(detailDTO, cursor, "english");
            }
            if (!string.equals(settings.getString("language_native"))) {
                setDetailField(detailDTO, cursor, settings.getString("language_native"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailDTO;
    }

    /**
     * Reads only the first row's value in column str. It splits on "|" into entries and each entry
     * on "~". For example, "a~b~c|d~e~f" gives two HangulDTOs with indexes 0 and 1. Each entry
     * needs three non-empty parts: split drops trailing empties, so "a~b~" yields only two parts
     * and indexing part 2 throws, which the SQLException handler does not catch.
     */
    public ArrayList getAlphabet(String str) {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery("SELECT " + str + " FROM alphabet", null);
            if (cursorRawQuery.moveToFirst()) {
                int i = 0;
                for (String str2 : cursorRawQuery.getString(cursorRawQuery.getColumnIndexOrThrow(str)).split("\\|")) {
                    String[] strArrSplit = str2.split("~");
                    arrayList.add(new HangulDTO(i, strArrSplit[0], strArrSplit[1], strArrSplit[2]));
                    i++;
                }
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Entries can be null when cursorToCategory fails to create an object.
     */
    public ArrayList getCategories() {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery("SELECT * FROM cate", null);
            if (cursorRawQuery.moveToFirst()) {
                do {
                    arrayList.add((CategoryDTO) cursorToCategory(cursorRawQuery));
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * i == -1 returns all categories. The join adds cate.folder, which cursorToDetail needs.
     */
    public ArrayList getLanguages(int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery(i != -1 ? "select language.*, cate.folder from language inner join cate where language.cateId = cate.cateId and language.cateId=" + i : "select language.*, cate.folder from language inner join cate where language.cateId = cate.cateId", null);
            if (cursorRawQuery.moveToFirst()) {
                do {
                    arrayList.add(cursorToDetail(cursorRawQuery));
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads column str and decodes it only when str is "english". The part before the first "~"
     * goes into the DetailDTO field named exactly str, and the second part, if any, into pinyin.
     * For example, "hello~he-lo" sets the field to "hello" and pinyin to "he-lo". A missing column
     * or a null value throws past these catches into cursorToDetail's handler.
     */
    public void setDetailField(DetailDTO detailDTO, Cursor cursor, String str) {
        try {
            String string = cursor.getString(cursor.getColumnIndexOrThrow(str));
            if ("english".equals(str)) {
                string = ((ConfigHolder) this.converter).decode(string);
            }
            String[] strArrSplit = string.split("~");
            if (strArrSplit.length > 1) {
                detailDTO.pinyin = strArrSplit[1];
            }
            detailDTO.getClass().getDeclaredField(str).set(detailDTO, strArrSplit[0]);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same columns and mapping as getLanguages, but only rows with isFav = 1, across all
     * categories.
     */
    public ArrayList getFavorites() {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery("SELECT language.*, cate.folder FROM language inner join cate where language.cateId = cate.cateId and isFav=1", null);
            if (cursorRawQuery.moveToFirst()) {
                do {
                    arrayList.add(cursorToDetail(cursorRawQuery));
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public ArrayList getStatisticsSummary() {
        ArrayList arrayList = new ArrayList();
        try {
            // Without GROUP BY, SQL returns a single row of totals. The loop therefore normally
            // runs once, and the result holds one StaDTO.
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery("SELECT SUM(listening) as listening, SUM(speaking) as speaking, SUM(reading) as reading, SUM(writing) as writing, SUM(mistake) as mistake, cateId from statistic ", null);
            if (cursorRawQuery.moveToFirst()) {
                int i = 0;
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                int i5 = 0;
                do {
                    i += cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("listening"));
                    i2 += cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("speaking"));
                    i3 += cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("reading"));
                    i4 += cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("writing"));
                    i5 += cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("mistake"));
                } while (cursorRawQuery.moveToNext());
                StaDTO staDTO = new StaDTO();
                staDTO.listening = i;
                staDTO.speaking = i2;
                staDTO.reading = i3;
                staDTO.writing = i4;
                staDTO.mistake = i5;
                arrayList.add(staDTO);
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns one StaDTO per statistic row of the category, or an empty list if there are none.
     */
    public ArrayList getStatistics(int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursorRawQuery = ((SQLiteDatabase) this.database).rawQuery("SELECT * FROM statistic WHERE cateId = " + i, null);
            if (cursorRawQuery.moveToFirst()) {
                do {
                    StaDTO staDTO = new StaDTO();
                    staDTO.listening = cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("listening"));
                    staDTO.speaking = cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("speaking"));
                    staDTO.reading = cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("reading"));
                    staDTO.writing = cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("writing"));
                    staDTO.mistake = cursorRawQuery.getInt(cursorRawQuery.getColumnIndexOrThrow("mistake"));
                    arrayList.add(staDTO);
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 268435456 is SQLiteDatabase.CREATE_IF_NECESSARY, so this call creates the file if it is
     * absent. The helper is then closed, and the handle every query method uses comes from
     * getReadableDatabase.
     */
    public void openDatabase() {
        Object obj = this.dbHelper;
        CacheDatabaseHelper cacheDatabaseHelper = (CacheDatabaseHelper) obj;
        try {
            cacheDatabaseHelper.database = SQLiteDatabase.openDatabase(((CacheDatabaseHelper) obj).path + "landelor.sqlite", null, 268435456);
            cacheDatabaseHelper.close();
            this.database = ((CacheDatabaseHelper) this.dbHelper).getReadableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the kind 3 constructor. Each null field throws NullPointerException before anything
     * is scheduled. The event goes out on a copy of the transport context with the same backend
     * and extras but DEFAULT priority. Its timestamps come from the runtime's two clocks, and its
     * payload bytes are encoded with the stored Encoding. Execution is asynchronous on the
     * scheduler's executor, so this returns before the job runs.
     */
    public void dispatchEvent(TransportEvent event) {
        ScheduleCallback callback = new ScheduleCallback();
        TransportContext transportContext = (TransportContext) this.context;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        String str = (String) this.database;
        if (str == null) {
            throw new NullPointerException("Null transportName");
        }
        if (((Transformer) this.converter) == null) {
            throw new NullPointerException("Null transformer");
        }
        Encoding encoding = (Encoding) this.dbHelper;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        TransportRuntime runtime = (TransportRuntime) this.settings;
        runtime.getClass();
        Priority priority = Priority.DEFAULT;
        shared.ConfigHolder contextBuilder = TransportContext.builder();
        contextBuilder.setBackendName(transportContext.backendName);
        contextBuilder.priority = priority;
        contextBuilder.extras = transportContext.extras;
        TransportContext prioritizedContext = contextBuilder.build();
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        eventBuilder.eventMillis = runtime.eventClock.getTime();
        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
        eventBuilder.transportName = str;
        eventBuilder.payload = new EncodedPayload(encoding, ((P0_2) event.payload).b());
        eventBuilder.code = null;
        EventInternal eventInternal = eventBuilder.build();
        scheduling.TransportRuntime scheduler = (scheduling.TransportRuntime) runtime.scheduler;
        scheduler.getClass();
        TransportJob transportJob = new TransportJob(scheduler, prioritizedContext, callback, eventInternal);
        scheduler.executor.execute(transportJob);
    }

    public void setFavorite(int i, int i2) {
        // i is the new isFav value and i2 the row id; failures are printed, not thrown.
        String str = StringConcat.join(i, i2, "UPDATE language SET isFav=", " WHERE id=");
        try {
            ((SQLiteDatabase) this.database).execSQL(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds i to the stored percent of category i2, e.g. 40 plus 10 stores 50, with no upper bound.
     * Nothing changes if the category has no row.
     */
    public void addPercent(int i, int i2) {
        try {
            Cursor cursor = ((SQLiteDatabase) this.database).rawQuery("SELECT percent from cate WHERE cateId = " + i2, null);
            if (cursor.moveToFirst()) {
                int i3 = i + cursor.getInt(cursor.getColumnIndexOrThrow("percent"));
                ((SQLiteDatabase) this.database).execSQL("UPDATE cate SET percent=" + i3 + " WHERE cateId=" + i2);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets column str to i for category i2, replacing the old value rather than adding to it. When
     * i3 is not -1, mistake is also set to i3. For example, (5, 2, 3, "reading") gives "UPDATE
     * statistic SET mistake = 3, reading = 5 WHERE cateId = 2".
     */
    public void updateStatistic(int i, int i2, int i3, String str) {
        String str2 = i3 != -1 ? "UPDATE statistic SET mistake = " + i3 + ", " : "UPDATE statistic SET ";
        String str3 = str2 + (str + " = " + i) + " WHERE cateId = " + i2;
        try {
            ((SQLiteDatabase) this.database).execSQL(str3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has a custom form; every other kind uses Object.toString.
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.context) + ", mProviderPackage: " + ((String) this.database) + ", mQuery: " + ((String) this.dbHelper) + ", mCertificates:");
                // Each inner list becomes one bracketed group of Base64 strings; its elements must
                // be byte arrays.
                for (int i = 0; i < ((List) this.converter).size(); i++) {
                    sb.append(" [");
                    List list = (List) ((List) this.converter).get(i);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(i2), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                // Appended after the closing brace, so it sits outside the braces.
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
