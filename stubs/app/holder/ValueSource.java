// Stand-in (the library is not known) for the type app.holder.Holder implements: a source of a held value.
package app.holder;

public interface ValueSource {
}
