// Stand-in for Apache Tika's ExternalParser (not served): only its metadata patterns and the metadata-extracting
// task, under the R8 name c.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    /** Patterns over the external tool's output lines; each maps to a metadata name, or to "" when the pattern's
     *  first group is the name and the second the value. */
    private Map<Pattern, String> metadataPatterns = new LinkedHashMap<>();

    public Map<Pattern, String> getMetadataExtractionPatterns() {
        return metadataPatterns;
    }

    public void setMetadataExtractionPatterns(Map<Pattern, String> patterns) {
        this.metadataPatterns = patterns;
    }

    /** Reads stream line by line and adds what the patterns match to metadata; closes stream at the end. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> entry : parser.metadataPatterns.entrySet()) {
                    Matcher m = entry.getKey().matcher(line);
                    if (m.find()) {
                        if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                            metadata.add(entry.getValue(), m.group(1));
                        } else {
                            metadata.add(m.group(1), m.group(2));
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // The external tool's output ended early; what was read is kept.
        }
    }
}
