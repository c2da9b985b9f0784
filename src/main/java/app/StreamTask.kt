package app

/** A step CastWebService.runInScope runs in the service's lifecycle scope. */
typealias StreamTask = suspend () -> Unit
