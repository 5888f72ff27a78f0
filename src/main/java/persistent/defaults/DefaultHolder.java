package persistent.defaults;

import app.compose.painter.PigeonCodecFactory;

import R.D_2;

public abstract class DefaultHolder {
    public static final D_2 DEFAULT_INSTANCE;

    static {
        // Built once during class initialization. Every reader shares this single instance.
        PigeonCodecFactory pigeonCodecFactory = new PigeonCodecFactory(7);
        DEFAULT_INSTANCE = new D_2(pigeonCodecFactory);
    }
}
