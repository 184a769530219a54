/*
 * Copies settings from the active language config into static fields, so other classes read them
 * without repeated lookups. initData must run after Config.initCfg has loaded Config.cfg. The
 * values are a snapshot and do not follow later config edits unless initData runs again.
 */
package me.julian.fb.data;

import java.util.List;

import com.cryptomorin.xseries.XSound;

import org.bukkit.Sound;

public class Data {
	
	

	public static int BLOCK_AMOUNT;
	/**
	 * Period in ticks between single block removals in BlockHandler.resetBlocks.
	 */
	public static int BLOCK_RESET_DELAY;
	public static int MAX_DISTANCE;
	public static int SCOREBOARD_UPDATE_INTERVALL;
	public static String LANGUAGE;
	public static String FINISH_BLOCK, ITEM_BACK_TO_LOBBY, ITEM_SETTINGS, ITEM_ANIM_1, ITEM_ANIM_2, ITEM_ANIM_3, NOT_AVAILABLE;
	public static boolean MESSAGE_ON_JOIN, SOUND_ON_SETTING_CHANGE, SOUND_ON_JOIN, SOUND_ON_RESPAWN, SOUND_ON_BOUNCE, SOUND_ON_FINISH, ALLOW_ITEM_MOVE_IN_INVENTORY;
	public static Sound CUSTOM_SOUND_ON_SETTING_CHANGE, CUSTOM_SOUND_ON_JOIN, CUSTOM_SOUND_ON_RESPAWN, CUSTOM_SOUND_ON_BOUNCE, CUSTOM_SOUND_ON_FINISH;
	public static List<String> COMMANDS_ON_RESPAWN_FROM_PLAYER;
	public static List<String> COMMANDS_ON_RESPAWN_FROM_CONSOLE;

	
	
	
	
	
	public static void initData() {
		LANGUAGE = Language.get();
		// Missing numeric keys read as 0 and missing booleans as false, following Bukkit's getInt
		// and getBoolean defaults.
		BLOCK_AMOUNT = Config.cfg.getInt("ingame.block_amount");
		BLOCK_RESET_DELAY = Config.cfg.getInt("ingame.block_reset_delay");
		MAX_DISTANCE = Config.cfg.getInt("ingame.max_distance_to_spawn");
		SCOREBOARD_UPDATE_INTERVALL = Config.cfg.getInt("scoreboard.update_intervall");
		FINISH_BLOCK = Config.cfg.getString("ingame.finish_block");
		ITEM_BACK_TO_LOBBY = Config.cfg.getString("ingame.items.back_to_lobby");
		ITEM_SETTINGS = Config.cfg.getString("ingame.items.settings");
		ITEM_ANIM_1 = Config.cfg.getString("ingame.settings.animations.1");
		ITEM_ANIM_2 = Config.cfg.getString("ingame.settings.animations.2");
		ITEM_ANIM_3 = Config.cfg.getString("ingame.settings.animations.3");
		NOT_AVAILABLE = Config.cfg.getString("ingame.settings.not_available");
		MESSAGE_ON_JOIN = Config.cfg.getBoolean("ingame.message_on_join");
		SOUND_ON_SETTING_CHANGE = Config.cfg.getBoolean("ingame.sound_on_setting_change");
		SOUND_ON_JOIN = Config.cfg.getBoolean("ingame.sound_on_join");
		SOUND_ON_RESPAWN = Config.cfg.getBoolean("ingame.sound_on_respawn");
		SOUND_ON_FINISH = Config.cfg.getBoolean("ingame.sound_on_finish");
		ALLOW_ITEM_MOVE_IN_INVENTORY = Config.cfg.getBoolean("ingame.settings.allow_item_move_in_inventory");
		// The stored name must match an XSound constant exactly, or valueOf throws and initData
		// stops at this point, leaving later fields unset.
		CUSTOM_SOUND_ON_SETTING_CHANGE = XSound.valueOf(Config.cfg.getString("ingame.custom_sound_on_setting_change")).parseSound();
		CUSTOM_SOUND_ON_JOIN = XSound.valueOf(Config.cfg.getString("ingame.custom_sound_on_join")).parseSound();
		CUSTOM_SOUND_ON_RESPAWN = XSound.valueOf(Config.cfg.getString("ingame.custom_sound_on_respawn")).parseSound();
		CUSTOM_SOUND_ON_FINISH = XSound.valueOf(Config.cfg.getString("ingame.custom_sound_on_finish")).parseSound();
		// An absent key yields an empty list rather than null.
		COMMANDS_ON_RESPAWN_FROM_PLAYER = Config.cfg.getStringList("executing_commands.commands_on_respawn_from_player");
		COMMANDS_ON_RESPAWN_FROM_CONSOLE = Config.cfg.getStringList("executing_commands.commands_on_respawn_from_console");
	}
	
	
	
	
	
	
}
