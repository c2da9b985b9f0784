package app

/** The lifecycle CastWebService reports as a LifecycleOwner (its lifecycleScope runs on it). */
typealias ServiceLifecycle = androidx.lifecycle.LifecycleRegistry
