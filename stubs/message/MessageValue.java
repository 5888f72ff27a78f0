// Stand-in for the (unnamed) library value that SharedHelpers.queryDuration hands to Converters.toLong.
package message;

public interface MessageValue {
}
