/*
 * Takes a request, a string map and a JSON object, and returns a JSON object paired with a string
 * map, or throws o3_2.
 */
package bo.app;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public interface i2_2 {
    Pair<JSONObject, Map<String, String>> a(a5_2 request, Map<String, String> map, JSONObject jSONObject) throws o3_2;
}
