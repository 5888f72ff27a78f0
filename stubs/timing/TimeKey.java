// Stand-in for the (unnamed) library key that SharedHelpers.queryDuration looks a field up with.
package timing;

public interface TimeKey {
}
