package common

/** The record-reflection helper interface that SharedUtils implements (accessor, canonical constructor, record test, component names). */
interface SharedBase
