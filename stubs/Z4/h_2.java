// Stand-in for Firebase's FirebaseApp as R8 renamed it: its name, options and data-collection flag.
package Z4;

import java.util.Map;

public final class h_2 {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public final String name;
    public final Map<String, String> options;
    public boolean dataCollectionDefaultEnabled = true;

    public h_2(String name, Map<String, String> options) {
        this.name = name;
        this.options = options;
    }
}
