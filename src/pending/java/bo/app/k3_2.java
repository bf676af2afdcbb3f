/*
 * Abstract composite over a list of c2_2 filters that serializes them into a JSON array, one
 * element per filter in list order.
 */
package bo.app;

import com.braze.support.BrazeLogger;

import java.util.List;

import org.json.JSONArray;

public abstract class k3_2 implements c2_2 {
    private static final String c = BrazeLogger.getBrazeLogTag(k3_2.class);
    protected final List<c2_2> b;

    public k3_2(List<c2_2> list) {
        this.b = list;
    }

    @Override
    public JSONArray forJsonPut() {
        JSONArray jSONArray = new JSONArray();
        try {
            for (c2_2 filter : this.b) {
                jSONArray.put(filter.forJsonPut());
            }
        } catch (Exception e) {
            BrazeLogger.e(c, "Caught exception creating Json.", e);
        }
        return jSONArray;
    }
}
