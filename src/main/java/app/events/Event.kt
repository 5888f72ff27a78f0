package app.events

/** An element of an event flow; DataStoreFlowMapper kind 1 passes only these on. */
interface Event
