// Stand-in for androidx.emoji2's MetadataRepo (the loaded emoji metadata); the stand-in holds nothing.
package androidx.emoji2.text;

public final class MetadataRepo {
}
