/*
 * Abstract base that parses data.property_filters from JSON into nested filters, evaluates inputs
 * against them and can serialize them back. Each inner array becomes a v3_2 built from z3_2
 * entries. The outer list of these is wrapped in a c_2, and both a() and forJsonPut delegate to
 * that c_2.
 */
package bo.app;

import com.braze.support.BrazeLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class h6_2 implements s2_2 {
    private static final String c = BrazeLogger.getBrazeLogTag(h6_2.class);
    c_2 b;

    public h6_2(JSONObject jSONObject) throws JSONException {
        // getJSONObject and getJSONArray throw JSONException when data or property_filters is
        // missing, so construction fails instead of yielding an empty filter.
        JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("property_filters");
        ArrayList<c2_2> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONArray jSONArray2 = jSONArray.getJSONArray(i);
            ArrayList<c2_2> arrayList2 = new ArrayList<>();
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                arrayList2.add(new z3_2(jSONArray2.getJSONObject(i2)));
            }
            arrayList.add(new v3_2(arrayList2));
        }
        this.b = new c_2(arrayList);
    }

    /**
     * Matching is decided entirely by the c_2 built in the constructor.
     */
    @Override
    public boolean a(t2_2 input) {
        return this.b.a(input);
    }

    @Override
    public JSONObject forJsonPut() {
        JSONObject jSONObject = new JSONObject();
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("property_filters", this.b.forJsonPut());
            jSONObject.put("data", jSONObject2);
        } catch (JSONException e) {
            BrazeLogger.e(c, "Caught exception creating Json.", e);
        }
        return jSONObject;
    }
}
