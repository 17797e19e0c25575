// Stand-in for Firebase Remote Config's config container: values (JSON), fetch time, experiments, personalization.
package d.d.d.y.l;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    /** Fetch time given to defaults (the epoch). */
    public static final Date e = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray experiments;
    public final JSONObject personalization;

    /** Keeps a copy of the values, so later changes to the caller's object do not reach them. */
    public e_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.personalization = personalization;
    }
}
