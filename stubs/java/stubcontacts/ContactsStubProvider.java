/*
 * Stand-in for the system contacts provider (android.provider.ContactsContract, authority
 * com.android.contacts), which Robolectric doesn't hold. Rows live in SQLite: contacts, raw_contacts
 * (one contact made per raw contact) and data. It answers Contacts, Contacts/#, Contacts lookup
 * URIs, RawContacts, Data, Phone (data/phones) and PhoneLookup; Phone and Data rows carry the
 * contact's id, display name and pinyin sort_key, as the real provider's views do. Deleting a
 * contact deletes its raw contacts and data.
 */
package stubcontacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.List;

/**
 * No permission is checked here; the system provider requires READ_CONTACTS to read and
 * WRITE_CONTACTS to write.
 */
public class ContactsStubProvider extends ContentProvider {
    private static final String PHONE = "vnd.android.cursor.item/phone_v2";
    private static final String NAME = "vnd.android.cursor.item/name";
    private static final int CONTACTS = 1, CONTACT_ID = 2, LOOKUP = 3, LOOKUP_ID = 4, RAW = 5, RAW_ID = 6,
            DATA = 7, DATA_ID = 8, PHONES = 9, PHONES_ID = 10, PHONE_LOOKUP = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACT_ID);
        MATCHER.addURI(a, "contacts/lookup/*", LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", LOOKUP_ID);
        MATCHER.addURI(a, "raw_contacts", RAW);
        MATCHER.addURI(a, "raw_contacts/#", RAW_ID);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/phones/#", PHONES_ID);
        MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "contacts2.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                StringBuilder cols = new StringBuilder();
                for (int i = 1; i <= 15; i++) {
                    cols.append(", data").append(i);
                }
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, starred INTEGER DEFAULT 0,"
                        + " times_contacted INTEGER DEFAULT 0, last_time_contacted INTEGER, photo_id INTEGER,"
                        + " custom_ringtone TEXT, send_to_voicemail INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_name TEXT, account_type TEXT, deleted INTEGER DEFAULT 0, display_name TEXT, sort_key TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0" + cols
                        + ", min_match TEXT)");
                // The lookup key is just the contact's _id as text, and every contact is in a
                // visible group; the system provider's lookup keys are encoded strings built from
                // its raw contacts.
                String contact = " c.photo_id, c.starred, c.times_contacted, c.last_time_contacted, c.custom_ringtone,"
                        + " c.send_to_voicemail, CAST(c._id AS TEXT) AS lookup, 1 AS in_visible_group";
                // A contact's name and sort key come from its raw contact with the lowest _id; the
                // system provider chooses the name's raw contact by the kind of name it carries.
                db.execSQL("CREATE VIEW view_contacts AS SELECT c._id AS _id, r.display_name AS display_name,"
                        + " r.sort_key AS sort_key, EXISTS (SELECT 1 FROM data d JOIN raw_contacts x ON d.raw_contact_id = x._id"
                        + " WHERE x.contact_id = c._id AND d.mimetype = '" + PHONE + "') AS has_phone_number," + contact
                        + " FROM contacts c JOIN raw_contacts r ON r._id = (SELECT MIN(_id) FROM raw_contacts WHERE contact_id = c._id)");
                db.execSQL("CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                        + " r.contact_id AS contact_id, d.mimetype AS mimetype, d.is_primary AS is_primary,"
                        + " d.is_super_primary AS is_super_primary" + cols.toString().replace(", data", ", d.data")
                        + ", r.account_name AS account_name, r.account_type AS account_type, r.display_name AS display_name,"
                        + " r.sort_key AS sort_key," + contact
                        + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id");
                db.execSQL("CREATE VIEW view_phone_lookup AS SELECT r.contact_id AS _id, r.display_name AS display_name,"
                        + " d.data1 AS number, d.data2 AS type, d.data3 AS label, d.data4 AS normalized_number, d.min_match AS min_match,"
                        + contact + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id"
                        + " WHERE d.mimetype = '" + PHONE + "'");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACT_ID: case LOOKUP: case LOOKUP_ID: return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case PHONES: return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
            case PHONES_ID: return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            // Data, data/# and phone_lookup give null here; the system provider gives
            // Data.CONTENT_TYPE, the row's MIME type and PhoneLookup.CONTENT_TYPE.
            default: return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table;
        String where = null;
        String arg = null;
        switch (MATCHER.match(uri)) {
            case CONTACTS: table = "view_contacts"; break;
            case CONTACT_ID: case LOOKUP_ID: table = "view_contacts"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case LOOKUP: table = "view_contacts"; where = "lookup = ?"; arg = uri.getPathSegments().get(2); break;
            case RAW: table = "raw_contacts"; break;
            case RAW_ID: table = "raw_contacts"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case DATA: table = "view_data"; break;
            case DATA_ID: table = "view_data"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case PHONES: table = "view_data"; where = "mimetype = ?"; arg = PHONE; break;
            case PHONES_ID: table = "view_data"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case PHONE_LOOKUP:
                table = "view_phone_lookup";
                where = "min_match = ?";
                // Only the min-match key is compared, so any two numbers with the same key match;
                // the system provider also compares the numbers themselves.
                arg = PhoneNumberUtils.toCallerIDMinMatch(uri.getLastPathSegment());
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        List<String> all = new ArrayList<String>();
        if (arg != null) {
            all.add(arg);
        }
        if (args != null) {
            for (String a : args) {
                all.add(a);
            }
        }
        String sel = where == null ? selection : TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
        Cursor c = mHelper.getReadableDatabase().query(table, projection, sel, all.toArray(new String[0]), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long id;
        switch (MATCHER.match(uri)) {
            case RAW: {
                ContentValues v = new ContentValues(values);
                v.put("contact_id", db.insert("contacts", "starred", new ContentValues()));
                id = db.insert("raw_contacts", null, v);
                break;
            }
            case DATA: case PHONES: {
                ContentValues v = new ContentValues(values);
                if (MATCHER.match(uri) == PHONES) {
                    v.put("mimetype", PHONE);
                }
                id = db.insert("data", null, v);
                derive(db, new long[] {id});
                break;
            }
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        changed();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int match = MATCHER.match(uri);
        // Only data rows can be updated; the system provider also updates contacts (starred,
        // ringtone, voicemail) and raw contacts, which throw here.
        if (match != DATA && match != DATA_ID && match != PHONES && match != PHONES_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long[] ids = ids(uri, selection, args);
        for (long id : ids) {
            db.update("data", values, "_id = ?", new String[] {String.valueOf(id)});
        }
        derive(db, ids);
        changed();
        return ids.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int count = 0;
        switch (MATCHER.match(uri)) {
            case CONTACTS: case CONTACT_ID: case LOOKUP_ID:
                for (long id : ids(uri, selection, args)) {
                    String[] a = {String.valueOf(id)};
                    db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)", a);
                    db.delete("raw_contacts", "contact_id = ?", a);
                    count += db.delete("contacts", "_id = ?", a);
                }
                break;
            case RAW: case RAW_ID:
                for (long id : ids(uri, selection, args)) {
                    String[] a = {String.valueOf(id)};
                    db.delete("data", "raw_contact_id = ?", a);
                    count += db.delete("raw_contacts", "_id = ?", a);
                }
                db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
                break;
            case DATA: case DATA_ID: case PHONES: case PHONES_ID:
                for (long id : ids(uri, selection, args)) {
                    count += db.delete("data", "_id = ?", new String[] {String.valueOf(id)});
                }
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        changed();
        return count;
    }

    /** The ids of the rows that the URI and selection name. */
    private long[] ids(Uri uri, String selection, String[] args) {
        Cursor c = query(uri, new String[] {"_id"}, selection, args, null);
        long[] ids = new long[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            ids[i] = c.getLong(0);
        }
        c.close();
        return ids;
    }

    /** Fills what the real provider derives from data rows: a phone's normalized number and match key,
     *  a raw contact's display name and pinyin sort key. */
    private void derive(SQLiteDatabase db, long[] ids) {
        for (long id : ids) {
            Cursor c = db.query("data", new String[] {"mimetype", "data1", "raw_contact_id", "data2", "data3"},
                    "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                ContentValues v = new ContentValues();
                if (PHONE.equals(c.getString(0)) && c.getString(1) != null) {
                    v.put("data4", PhoneNumberUtils.normalizeNumber(c.getString(1)));
                    v.put("min_match", PhoneNumberUtils.toCallerIDMinMatch(c.getString(1)));
                    db.update("data", v, "_id = ?", new String[] {String.valueOf(id)});
                } else if (NAME.equals(c.getString(0))) {
                    String name = c.getString(1);
                    if (name == null) {
                        // Without data1, the name is the given name (data2), a space and the
                        // family name (data3); for Chinese names the system provider puts the
                        // family name first, with no space.
                        name = TextUtils.join(" ", new String[] {c.isNull(3) ? "" : c.getString(3),
                                c.isNull(4) ? "" : c.getString(4)}).trim();
                    }
                    v.put("display_name", name);
                    v.put("sort_key", sortKey(name));
                    db.update("raw_contacts", v, "_id = ?", new String[] {c.getString(2)});
                }
            }
            c.close();
        }
    }

    /** The sort key that the real provider makes for Chinese names: "ZHANG 张 SAN 三". */
    private static String sortKey(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder key = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (Exception e) {
                // not a Chinese character
            }
            if (py != null && py.length > 0) {
                key.append(key.length() == 0 ? "" : " ").append(py[0]).append(' ').append(ch);
            } else {
                key.append(ch);
            }
        }
        return key.toString();
    }

    /** The real provider's change at its authority reaches every observer under it; Robolectric passes a
     *  change only to observers at or above its URI, so each of the provider's lists is told. */
    private void changed() {
        for (Uri uri : new Uri[] {ContactsContract.AUTHORITY_URI, ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI}) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
