package pipes;

/**
 * Where a Pipe reads from.
 */
public interface Source {
}
