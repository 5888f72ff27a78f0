// Stand-in for DataStore's Data state (internal there): the current value of the store.
package datastore

class DataSnapshot(val value: Any?)
