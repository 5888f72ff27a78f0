// Stand-in for androidx.media3 (not served here): one subtitle cue, of which only the text is kept.
package androidx.media3.common.text;

public final class Cue {
    public final CharSequence text;

    private Cue(CharSequence text) {
        this.text = text;
    }

    public static final class Builder {
        private CharSequence text;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Cue build() {
            return new Cue(text);
        }
    }
}
