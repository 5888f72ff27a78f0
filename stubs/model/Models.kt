// Stand-in for another Flutter plugin's pigeon types (not served here), which the merged codec's last table
// names: the fields that table reads and writes, nothing more.
package model

/**
 * These enums have no constants, so a field of these types can only be null, where pigeon's enums
 * list their values and offer an ofRaw lookup.
 */
enum class Category(val code: Int)
enum class Quality(val code: Int)
enum class Mode(val code: Int)
enum class Level(val code: Int)
enum class Role(val code: Int)
enum class Source(val code: Int)

data class HealthFlags(val quality: Quality?, val a: Boolean?, val b: Boolean?, val c: Boolean?, val d: Boolean?) {
    fun asList(): List<Any?> = listOf(quality, a, b, c, d)
}

data class Binding(val mode: Mode?, val id: Long?)

data class Tick(val value: Long)

data class Session(
    val id: String, val name: String, val extra: Map<String?, Any?>?, val updatedAt: Long?, val health: HealthFlags?,
    val binding: Binding?, val note: String?, val level: Level?, val source: Source?,
) {
    fun asList(): List<Any?> = listOf(id, name, extra, updatedAt, health, binding, note, level, source)
}

data class Profile(
    val id: String, val name: String, val createdAt: Long, val updatedAt: Long?, val extra: Map<String?, Any?>?,
    val count: Long?, val health: HealthFlags?, val binding: Binding?, val note: String?, val role: Role?,
) {
    fun asList(): List<Any?> = listOf(id, name, createdAt, updatedAt, extra, count, health, binding, note, role)
}

data class Subscription(
    val id: String, val name: String, val extra: Map<String?, Any?>?, val updatedAt: Long?, val quality: Quality?,
    val active: Boolean?,
) {
    fun asList(): List<Any?> = listOf(id, name, extra, updatedAt, quality, active)
}
