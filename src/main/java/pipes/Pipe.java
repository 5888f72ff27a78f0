package pipes;

/**
 * A stage that reads from a Source.
 */
public interface Pipe {
}
