/*
 * Persists mood entries as one JSON array string in private SharedPreferences. getAll parses the
 * whole array back into MoodEntry objects, and save serialises a full list and replaces the stored
 * string. Changing one entry therefore means reading with getAll, editing the list and saving all
 * of it back. Both methods use the same five field keys, so a renamed key must change in both.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mood records, kept in the private prefs file "mood_store" as one JSON list under "entries",
 * newest first: [{id, mood (a Mood key), response, note, timestamp}]. The list is rewritten whole.
 */
public final class MoodStore {
    /**
     * Opened once in the constructor. Every read and write goes through the single "entries" key.
     */
    public final SharedPreferences prefs;

    public MoodStore(Context context) {
        this.prefs = context.getSharedPreferences("mood_store", Context.MODE_PRIVATE);
    }

    // A list never saved, or unreadable text, gives an empty list.
    public final List getAll() {
        ArrayList list = new ArrayList();
        // The value is null only when nothing was ever saved. A saved empty list comes back as
        // "[]" and parses to zero entries.
        String text = this.prefs.getString("entries", null);
        if (text == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The opt getters never throw on a missing field. An absent id, mood, response or
                // note becomes an empty string, and an absent timestamp becomes 0.
                list.add(new MoodEntry(object.optString("id"), object.optString("mood"), object.optString("response"), object.optString("note"), object.optLong("timestamp")));
            }
            return list;
        } catch (JSONException e) {
            // A bad element discards the entries already parsed, so callers get either the whole
            // list or nothing.
            return new ArrayList();
        }
    }

    public final void save(List entries) {
        try {
            JSONArray array = new JSONArray();
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                MoodEntry entry = (MoodEntry) it.next();
                JSONObject object = new JSONObject();
                object.put("id", entry.entryId);
                object.put("mood", entry.mood);
                object.put("response", entry.response);
                // A null note is written as "", which matches what getAll gives back for a missing
                // note.
                object.put("note", entry.note == null ? "" : entry.note);
                object.put("timestamp", entry.timestamp);
                array.put(object);
            }
            // apply writes to disk asynchronously, but the in-memory prefs change at once, so a
            // getAll right after this already sees the new string.
            this.prefs.edit().putString("entries", array.toString()).apply();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, and nothing is stored when building
            // the array fails.
            throw new IllegalStateException(e);
        }
    }
}
