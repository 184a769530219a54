/*
 * Holds the plugin's YAML configuration: a German and an English file with identical keys, of
 * which the one matching Language.get() becomes the active cfg. Both language files load when the
 * class is first used. initCfg then adds defaults to both, saves them and loads cfg from disk.
 * Other classes read cfg, for example Data.initData and BlockHandler, so initCfg must run before
 * them; cfg and cfgFile stay null until then.
 */
package me.julian.fb.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;
import me.julian.fb.main.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/**
	 * Both language files load in static initializers, so they are read once when the class is
	 * first used; initCfg later fills in any missing keys and writes them back.
	 */
	public static File decfgFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath()+"//de_config.yml");
	public static YamlConfiguration decfg = YamlConfiguration.loadConfiguration(decfgFile);

	public static File encfgFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath()+"//en_config.yml");
	public static YamlConfiguration encfg = YamlConfiguration.loadConfiguration(encfgFile);
	
	
	/**
	 * Set by initCfg to the file of the current language, e.g. en_config.yml when Language.get()
	 * returns "en"; cfg is a separate instance from encfg, read back from the saved file.
	 */
	public static File cfgFile;
	public static YamlConfiguration cfg;
	
	
	public static void initCfg() {
		
		// Default value for the console leave commands, holding the player placeholder from Var.
		ArrayList<String> leave_from_console = new ArrayList<>();
		leave_from_console.add("/mvtp "+ Var.VAR_PLAYER + " world");
		

		//DE
		decfg.addDefault("general.notification_on_update", true);
		// block_amount becomes Data.BLOCK_AMOUNT, and block_reset_delay becomes the tick period
		// between single block removals in BlockHandler.resetBlocks, so 1 clears one block per
		// tick.
		decfg.addDefault("ingame.block_amount", 128);
		decfg.addDefault("ingame.block_reset_delay", 1);
		decfg.addDefault("ingame.max_distance_to_spawn", 100);
		decfg.addDefault("ingame.default_distance_to_left_and_right", 5);
		decfg.addDefault("ingame.default_respawn_height_difference_to_spawn_height", 4);
		decfg.addDefault("ingame.finish_block", XMaterial.LIGHT_WEIGHTED_PRESSURE_PLATE.name());
		decfg.addDefault("ingame.settings.allow_item_move_in_inventory", false);
		decfg.addDefault("ingame.settings.open_while_bridging", true);
		decfg.addDefault("ingame.settings.not_available", "&cNicht verfügbar");
		// Entries under blocks use the form display:MATERIAL and are looked up by the number
		// stored as current_block in the database. BlockHandler takes the second colon-separated
		// part, so a display name must not contain a colon and the material part must name an
		// XMaterial constant.
		decfg.addDefault("ingame.settings.blocks.1", "&7Sandstein:"+XMaterial.SANDSTONE.name());
		decfg.addDefault("ingame.settings.blocks.2", "&9Prismarin:"+XMaterial.PRISMARINE.name());
		decfg.addDefault("ingame.settings.blocks.3", "&3Seelaterne:"+XMaterial.SEA_LANTERN.name());
		decfg.addDefault("ingame.settings.blocks.4", "&fWeißes &7Glas:"+XMaterial.WHITE_STAINED_GLASS.name());
		decfg.addDefault("ingame.settings.blocks.5", "&dMagenta &7Glas:"+XMaterial.MAGENTA_STAINED_GLASS.name());
		decfg.addDefault("ingame.settings.blocks.6", "&a&lSmaragdblock:"+XMaterial.EMERALD_BLOCK.name());
		decfg.addDefault("ingame.settings.blocks.7", "&b&lDiamantblock:"+XMaterial.DIAMOND_BLOCK.name());
		// Item entries use the same display:MATERIAL form as the block entries.
		decfg.addDefault("ingame.items.back_to_lobby", "&7Zurück zur &6Lobby:"+XMaterial.SLIME_BALL.name());
		decfg.addDefault("ingame.items.settings", "&eEinstellungen:"+XMaterial.COMPARATOR.name());
		decfg.addDefault("ingame.message_on_join", true);
		decfg.addDefault("ingame.sound_on_setting_change", true);
		decfg.addDefault("ingame.custom_sound_on_setting_change", XSound.ENTITY_PLAYER_LEVELUP.name());
		decfg.addDefault("ingame.sound_on_join", true);
		decfg.addDefault("ingame.custom_sound_on_join", XSound.ENTITY_PLAYER_LEVELUP.name());
		decfg.addDefault("ingame.sound_on_respawn", true);
		decfg.addDefault("ingame.custom_sound_on_respawn", XSound.BLOCK_ANVIL_LAND.name());
		decfg.addDefault("ingame.sound_on_finish", true);
		decfg.addDefault("ingame.custom_sound_on_finish", XSound.ENTITY_PLAYER_LEVELUP.name());
		// The numbers 1 to 3 match the current_animation values BlockHandler.resetBlocks checks: 1
		// only clears blocks, 2 also drops items, and 3 spawns falling blocks.
		decfg.addDefault("ingame.settings.animations.1", "&7Keine Animation:"+XMaterial.SNOWBALL.name());
		decfg.addDefault("ingame.settings.animations.2", "&cZerstörende &7Blöcke:"+XMaterial.SLIME_BALL.name());
		decfg.addDefault("ingame.settings.animations.3", "&c&lFallende &7Blöcke:"+XMaterial.MAGMA_CREAM.name());
		// Command lists default to empty, except the console leave list.
		decfg.addDefault("executing_commands.commands_on_join_from_player", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_join_from_console", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_leave_from_player", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_leave_from_console", leave_from_console);
		decfg.addDefault("executing_commands.commands_on_respawn_from_player", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_respawn_from_console", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_finish_from_player", new ArrayList<String>());
		decfg.addDefault("executing_commands.commands_on_finish_from_console", new ArrayList<String>());
		decfg.addDefault("scoreboard.title", "      &6&lFast&e&lBuilder      ");
		decfg.addDefault("scoreboard.lines.arena", "&a&lArena:");
		decfg.addDefault("scoreboard.lines.highscore", "&c&lBestzeit:");
		decfg.addDefault("scoreboard.lines.blocks", "&b&lBlöcke:");
		decfg.addDefault("scoreboard.lines.time", "&6&lZeit:");
		decfg.addDefault("scoreboard.update_intervall", 1);
		decfg.addDefault("sign.lines.0", "&8- &4Fast&cBuilder &8-");
		// Sign lines embed Var placeholders by string concatenation, so the stored default
		// contains the text those values produce.
		decfg.addDefault("sign.lines.1", "&8[&b"+Var.VAR_CURRENT_PLAYER+"&7/&3"+Var.VAR_MAX_PLAYER+"&8]");
		decfg.addDefault("sign.lines.2", Var.VAR_ARENA.toString());
		decfg.addDefault("sign.lines.3", "&aJoin");
		
		
		// copyDefaults(true) makes save write every default key missing from the file while
		// keeping values already set, so user edits survive each start and new keys get added.
		decfg.options().copyDefaults(true);
		
		
		
		//EN
		encfg.addDefault("general.notification_on_update", true);
		// Same keys and numbers as the German block; only the visible text differs, so either file
		// can serve as cfg for its readers.
		encfg.addDefault("ingame.block_amount", 128);
		encfg.addDefault("ingame.block_reset_delay", 1);
		encfg.addDefault("ingame.max_distance_to_spawn", 100);
		encfg.addDefault("ingame.default_distance_to_left_and_right", 5);
		encfg.addDefault("ingame.default_respawn_height_difference_to_spawn_height", 4);
		encfg.addDefault("ingame.finish_block", XMaterial.LIGHT_WEIGHTED_PRESSURE_PLATE.name());
		encfg.addDefault("ingame.settings.allow_item_move_in_inventory", false);
		encfg.addDefault("ingame.settings.open_while_bridging", true);
		encfg.addDefault("ingame.settings.not_available", "&cNot available");
		encfg.addDefault("ingame.settings.blocks.1", "&7Sandstone:"+XMaterial.SANDSTONE.name());
		encfg.addDefault("ingame.settings.blocks.2", "&9Prismarine:"+XMaterial.PRISMARINE.name());
		encfg.addDefault("ingame.settings.blocks.3", "&3Sea Lantern:"+XMaterial.SEA_LANTERN.name());
		encfg.addDefault("ingame.settings.blocks.4", "&fWhite &7Glass:"+XMaterial.WHITE_STAINED_GLASS.name());
		encfg.addDefault("ingame.settings.blocks.5", "&dMagenta &7Glass:"+XMaterial.MAGENTA_STAINED_GLASS.name());
		encfg.addDefault("ingame.settings.blocks.6", "&a&lEmerald &7Block:"+XMaterial.EMERALD_BLOCK.name());
		encfg.addDefault("ingame.settings.blocks.7", "&b&lDiamond &7Block:"+XMaterial.DIAMOND_BLOCK.name());
		encfg.addDefault("ingame.items.back_to_lobby", "&7Back to &6lobby:"+XMaterial.SLIME_BALL.name());
		encfg.addDefault("ingame.items.settings", "&eSettings:"+XMaterial.COMPARATOR.name());
		encfg.addDefault("ingame.message_on_join", true);
		encfg.addDefault("ingame.sound_on_setting_change", true);
		encfg.addDefault("ingame.custom_sound_on_setting_change", XSound.ENTITY_PLAYER_LEVELUP.name());
		encfg.addDefault("ingame.sound_on_join", true);
		encfg.addDefault("ingame.custom_sound_on_join", XSound.ENTITY_PLAYER_LEVELUP.name());
		encfg.addDefault("ingame.sound_on_respawn", true);
		encfg.addDefault("ingame.custom_sound_on_respawn", XSound.BLOCK_ANVIL_LAND.name());
		encfg.addDefault("ingame.sound_on_finish", true);
		encfg.addDefault("ingame.custom_sound_on_finish", XSound.ENTITY_PLAYER_LEVELUP.name());
		encfg.addDefault("ingame.settings.animations.1", "&7No animation:"+XMaterial.SNOWBALL.name());
		encfg.addDefault("ingame.settings.animations.2", "&cDropping &7blocks:"+XMaterial.SLIME_BALL.name());
		encfg.addDefault("ingame.settings.animations.3", "&c&lFalling &7blocks:"+XMaterial.MAGMA_CREAM.name());
		encfg.addDefault("executing_commands.commands_on_join_from_player", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_join_from_console", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_leave_from_player", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_leave_from_console", leave_from_console);
		encfg.addDefault("executing_commands.commands_on_respawn_from_player", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_respawn_from_console", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_finish_from_player", new ArrayList<String>());
		encfg.addDefault("executing_commands.commands_on_finish_from_console", new ArrayList<String>());
		encfg.addDefault("scoreboard.title", "      &6&lFast&e&lBuilder      ");
		encfg.addDefault("scoreboard.lines.arena", "&a&lArena:");
		encfg.addDefault("scoreboard.lines.highscore", "&c&lHighscore:");
		encfg.addDefault("scoreboard.lines.blocks", "&b&lBlocks:");
		encfg.addDefault("scoreboard.lines.time", "&6&lTime:");
		encfg.addDefault("scoreboard.update_intervall", 1);
		encfg.addDefault("sign.lines.0", "&8- &4Fast&cBuilder &8-");
		encfg.addDefault("sign.lines.1", "&8[&b"+Var.VAR_CURRENT_PLAYER+"&7/&3"+Var.VAR_MAX_PLAYER+"&8]");
		encfg.addDefault("sign.lines.2", Var.VAR_ARENA.toString());
		encfg.addDefault("sign.lines.3", "&aJoin");
		
		encfg.options().copyDefaults(true);
		
		
		
		// Saving first ensures the language file exists with all defaults before cfg reads it back
		// from disk.
		saveCfgs();
		// The file name is the language code plus _config.yml.
		cfgFile = new File( Main.getPlugin(Main.class).getDataFolder().getPath()+"//"+Language.get()+"_config.yml");
		cfg = YamlConfiguration.loadConfiguration(cfgFile);
	}
	
	
	
	
	
	public static void saveCfgs() {
		
		// Writes both language files; an IOException is only printed, so startup continues after a
		// failed save.
		try {
			decfg.save(decfgFile);
			encfg.save(encfgFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	
	
}
