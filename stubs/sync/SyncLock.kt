// Stand-in for Compose ui-text's internal SynchronizedObject: a monitor object for synchronized blocks.
package sync

class SyncLock
