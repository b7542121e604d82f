package app.navigation

/**
 * Base type for the outcomes posted by MaintenanceViewModel: maintenance, forced update, optional
 * update or no-op.
 */
internal sealed class VersionState
