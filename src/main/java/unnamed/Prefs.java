/*
 * Keeps small strings under keys in one record store, a record "key=value" each.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class Prefs {

    private static final String STORE = "prefs";

    /**
     * Returns the stored string, "" when there is none.
     */
    public static String get(String key) {
        return access(key, null);
    }

    public static void put(String key, String value) {
        access(key, value);
    }

    /**
     * Finds the record of key and, when value is not null, stores value in it. Returns what the
     * record held before.
     */
    private static synchronized String access(String key, String value) {
        String prefix = key + "=";
        String found = "";
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                int id = 0;
                RecordEnumeration records = store.enumerateRecords(null, null, false);
                while (records.hasNextElement()) {
                    int next = records.nextRecordId();
                    String record = new String(store.getRecord(next), "UTF-8");
                    if (record.startsWith(prefix)) {
                        id = next;
                        found = record.substring(prefix.length());
                    }
                }
                if (value != null) {
                    byte[] data = (prefix + value).getBytes("UTF-8");
                    if (id == 0) {
                        store.addRecord(data, 0, data.length);
                    } else {
                        store.setRecord(id, data, 0, data.length);
                    }
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return found;
    }
}
