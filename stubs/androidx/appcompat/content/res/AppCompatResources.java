// Stand-in for appcompat's AppCompatResources: resolves through the platform context.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;

public final class AppCompatResources {
    private AppCompatResources() {}

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
