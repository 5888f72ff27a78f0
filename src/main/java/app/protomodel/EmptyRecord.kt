package app.protomodel

/** A decoded message whose fields are all discarded. */
class EmptyRecord
