/*
 * Keeps the best star count for each interval and chord level in one JSON object, held in memory
 * and mirrored to a private file. getInstance builds a single instance on first use, and its
 * constructor loads the file or starts a fresh object holding only appVersion. setIntervalStars
 * and setChordStars raise a level's stored count only when the new one is higher, then put the
 * sub-object under its key and rewrite the whole file. The getters read from memory and return 0
 * when a key is absent.
 */
package com.belvato.eartraining.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistentJSONStorage {

    private final static String JSONFileName = "persistentState.json";
    /**
     * Written only into a freshly created state; a state loaded from the file keeps whatever
     * appVersion it already holds.
     */
    private static String appVersion = "1.0";

    private static PersistentJSONStorage singleton = null;

    private Context context;
    private JSONObject jsonObject;

    private static String intervalLevelKeyString = "IntervalLevelStar";
    /**
     * Reassigned by each setIntervalStars call; the getters read from jsonObject directly and do
     * not use it.
     */
    private JSONObject intervalLevelJsonObject;

    private static String chordLevelKeyString = "chordLevelStar";
    private JSONObject chordLevelJsonObject;

    /**
     * The instance is created on the first call only, so the context passed then is kept for all
     * later file access and contexts from later calls are ignored.
     */
    public static PersistentJSONStorage getInstance(Context context) {
        if (singleton == null) {
            singleton = new PersistentJSONStorage(context);
        }
        return singleton;
    }

    //MARK: Set JSON keys
    public void setIntervalStars(String levelCode, int numOfStar) {
        try {
            if (jsonObject.has(intervalLevelKeyString)) {
                intervalLevelJsonObject = jsonObject.getJSONObject(intervalLevelKeyString);
                // isNull is true for a missing key as well as an explicit null, so a first result
                // is stored; otherwise only a larger value replaces the old one, e.g. stored 2
                // with new 3 gives 3, while new 1 keeps 2.
                if (intervalLevelJsonObject.isNull(levelCode) || intervalLevelJsonObject.getInt(levelCode) < numOfStar) {
                    intervalLevelJsonObject.put(levelCode, numOfStar);
                }
            } else {
                intervalLevelJsonObject = new JSONObject();
                intervalLevelJsonObject.put(levelCode, numOfStar);
            }
            // Runs even when the count was not raised, so each call that reaches here rewrites the
            // file.
            writeIntervalJsonToFile(intervalLevelJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same rules as setIntervalStars, applied to the chord sub-object stored under
     * chordLevelKeyString.
     */
    public void setChordStars(String levelCode, int numOfStar) {
        try {
            if (jsonObject.has(chordLevelKeyString)) {
                chordLevelJsonObject = jsonObject.getJSONObject(chordLevelKeyString);
                if (chordLevelJsonObject.isNull(levelCode) || chordLevelJsonObject.getInt(levelCode) < numOfStar) {
                    chordLevelJsonObject.put(levelCode, numOfStar);
                }
            } else {
                chordLevelJsonObject = new JSONObject();
                chordLevelJsonObject.put(levelCode, numOfStar);
            }
            writeChordJsonToFile(chordLevelJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //MARK: Get JSON keys
    public int getIntervalStarNumber(String levelCode) {
        // Stays 0 both for an unknown level and when a JSONException is caught, so callers cannot
        // tell a level with no stars from a read error.
        int result = 0;
        try {
            if (jsonObject.has(intervalLevelKeyString)) {
                if (jsonObject.getJSONObject(intervalLevelKeyString).has(levelCode)) {
                    result = jsonObject.getJSONObject(intervalLevelKeyString).getInt(levelCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getChordStarNumber(String levelCode) {
        int result = 0;
        try {
            if (jsonObject.has(chordLevelKeyString)) {
                if (jsonObject.getJSONObject(chordLevelKeyString).has(levelCode)) {
                    result = jsonObject.getJSONObject(chordLevelKeyString).getInt(levelCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    //MARK: read and write file
    private PersistentJSONStorage(Context context) {
        this.context = context;
        // readJsonFromFile returns null for a missing, empty or unparsable file; each such case
        // starts a new state that reaches disk only on the next set call.
        jsonObject = readJsonFromFile();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("appVersion", appVersion);
            } catch (JSONException e) {
                // ignored
            }
        }
    }

    /**
     * Rewrites the whole file with four-space indentation, closing it on every path. Write errors
     * are only logged, so the in-memory state can be ahead of the disk.
     */
    private void writeIntervalJsonToFile(JSONObject updatedIntervalJsonObject)  throws JSONException {
        // Puts the sub-object into the shared jsonObject before writing, so the file also keeps
        // the other sub-object and appVersion.
        jsonObject.put(intervalLevelKeyString, updatedIntervalJsonObject);
        try (FileOutputStream fos = context.openFileOutput(JSONFileName, Context.MODE_PRIVATE)) {
            // A JSONException from toString(4) is not caught here and passes to the setter's
            // catch; the bytes use the platform default charset.
            fos.write(jsonObject.toString(4).getBytes());
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like writeIntervalJsonToFile for the chord key; both rewrite the entire file from
     * jsonObject.
     */
    private void writeChordJsonToFile(JSONObject updatedChordJsonObject)  throws JSONException {
        jsonObject.put(chordLevelKeyString, updatedChordJsonObject);
        try (FileOutputStream fos = context.openFileOutput(JSONFileName, Context.MODE_PRIVATE)) {
            fos.write(jsonObject.toString(4).getBytes());
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    private JSONObject readJsonFromFile() {
        Scanner sc;
        try {
            // The file is read by an absolute path under the app's data directory rather than
            // through openFileInput, and a missing file makes this return null.
            sc = new Scanner(new File(context.getApplicationInfo().dataDir+"/files/"+JSONFileName));
        } catch (FileNotFoundException e) {
            return null;
        }
        // An empty file has no token and reads as "", which is not JSON, so it starts a new state.
        String jsonString = sc.useDelimiter("\\Z").hasNext() ? sc.next() : "";
        sc.close();
        try {
            // Text that is not a JSON object also returns null, so the file's content is replaced
            // by the fresh state on the next write.
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            return null;
        }
    }
}
