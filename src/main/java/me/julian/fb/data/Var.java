/*
 * Holds two kinds of string keys: bracketed placeholders inside message and sign texts, and the
 * YAML keys under which each message is stored. toString returns the raw string, so a Var can be
 * added straight into config paths and replace calls.
 */
package me.julian.fb.data;

public enum Var {
	/**
	 * The bracketed values are swapped for live text: [prefix] by Msg.get, [arena], [current] and
	 * [max] by SignHandler.getLine, and the rest by whatever code sends the message.
	 */
	VAR_PREFIX_ERROR("[prefix_error]"),
	VAR_PREFIX("[prefix]"),
	VAR_COMMAND("[command]"),
	VAR_ARENA("[arena]"),
	VAR_SPAWN("[spawn]"),
	VAR_PLAYER("[player]"),
	VAR_CURRENT_PLAYER("[current]"),
	VAR_MAX_PLAYER("[max]"),
	VAR_SPAWN_HEIGHT("[spawn_height]"),
	VAR_RESPAWN_HEIGHT("[respawn_height]"),
	VAR_BORDER("[border]"),
	VAR_HIGHSCORE("[highscore]"),
	VAR_BLOCKS("[blocks]"),
	VAR_TIME("[time]"),
	VAR_DIRECTION("[direction]"),
	
	/**
	 * These values are the keys in the de_ and en_ messages files. Renaming one leaves the old key
	 * in existing files, so that message falls back to the loading error text.
	 */
	PREFIX("prefix"),
	SYNTAX_ERROR("syntax_error"),
	NO_PERMISSION("nopermission"),
	ARENA_CREATED("arena_created"),
	ARENA_JOIN("arena_join"),
	SPAWN_SET("spawn_set"),
	RESPAWN_HEIGHT_SET("respawn_height_set"),
	BORDER_SET("border_set"),
	DIRECTION_SET("direction_set"),
	ARENA_DELETED("arena_deleted"),
	UPDATE_AVAILABLE("update_available"),
	ERROR_ARENA_ALREADY_EXIST("error_arena_already_exist"),
	ERROR_ARENA_NOT_FOUND("error_arena_not_found"),
	ERROR_ALREADY_INGAME("error_already_ingame"),
	ERROR_INVALID_NUMBER("error_invalid_number"),
	ERROR_NAME_TOO_LONG("error_name_too_long"),
	ERROR_ARENA_FULL("error_arena_full"),
	ERROR_INVALID_DIRECTION("error_invalid_direction"),
	ERROR_LOADING_SCOREBOARD("error_loading_scoreboard"),
	ERROR_NOT_INGAME("error_not_ingame"),
	ERROR_PLAYER_NOT_FOUND("error_player_not_found");

	private String value;
	
	private Var(String v) {
		this.value = v;
	}
	
	public String toString() {
		return this.value;
	}
}
