package de.selnora.android.routing;

/** The action on a way point. */
public enum WayPointAction {
	/** Added. */
	ADD,

	/** Just changed (lat & lng). */
	UPDATE,

	/** Changed entire waypoint. */
	CHANGE,

	/** Switched position */
	SWITCH,

	/** Deleted. */
	DELETE
}
