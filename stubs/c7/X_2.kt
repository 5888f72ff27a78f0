// kotlinx.coroutines' Job under its R8 name.
package c7

typealias X_2 = kotlinx.coroutines.Job
