/*
 * Gives access to a sink registry, opens an object for a request key and binds a client to a
 * session.
 */
package app.session;

import keys.RequestKey;
import app.callbacks.SessionState;

import sinks.SinkRegistry;

public interface SessionBridge {
    SinkRegistry getRegistry();

    Object open(RequestKey key);

    void bind(SessionState session, Object client);
}
