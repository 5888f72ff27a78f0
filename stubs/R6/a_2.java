// The name R6.a_2 stands for Kotlin's KMappedMarker (a Java type that Kotlin maps to a read-only collection type).
package R6;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
