// Stands in for DataStore's corruption handler under the short name the merged classes implement:
// a is told of a corrupt file and gives the data to use instead (or throws).
package androidx.datastore.core

interface a_2 {
    fun a(ex: CorruptionException): Any
}
