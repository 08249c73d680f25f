/*
 * Joins a string array with "|" and returns it as the only entry of a new map under the given key,
 * e.g. {"a","b"} becomes "a|b".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PipeJoiner {
    public static Map toPipeJoinedMap(String key, String[] value) {
        // A null array yields null rather than an empty map, while an empty array maps the key to
        // "".
        if (value == null) return null;
        Map joined = new HashMap();
        StringBuilder stringBuilder = new StringBuilder();
        for (String v : value){
            stringBuilder.append(v).append("|");
        }
        // drop the trailing separator
        joined.put(key, stringBuilder.length() > 0 ? stringBuilder.substring(0,stringBuilder.length()-1) : "");
        return joined;
    }
}
