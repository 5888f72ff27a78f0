/*
 * Two Strategy kinds with no members of their own; they differ only by type.
 */
package strategies

// The two kinds of support.Strategy that PlayerBridge.createStrategy returns (an unknown library's strategies).

import support.Strategy

class DefaultStrategy : Strategy()

class AlternateStrategy : Strategy()
