package factory

/** Hands out one instance made ahead of time. Written from its callers. */
class InstanceFactory(@JvmField val instance: Any?)
