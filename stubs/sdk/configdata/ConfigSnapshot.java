/*
 * Stand-in for Firebase Remote Config's stored config container (firebase-config is not served).
 * It holds the configs, fetch time, experiments and personalization it was built with.
 */
package configdata;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigSnapshot {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray experiments;
    public final JSONObject personalization;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long templateVersion) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.personalization = personalization;
        this.templateVersion = templateVersion;
    }
}
