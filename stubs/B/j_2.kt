// Compose foundation's Interaction under an R8 name (which kind of interaction is not known from the code).
package B

typealias j_2 = androidx.compose.foundation.interaction.Interaction
