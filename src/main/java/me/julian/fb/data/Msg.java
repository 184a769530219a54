/*
 * Builds the German and English message files with default texts and picks the one named by
 * Language.get as the active message source. initMsgs writes defaults for both languages, saves
 * them, and then loads the chosen file into msg. get looks up a message by its Var key, puts the
 * stored prefix in place of the [prefix] placeholder and turns & color codes into section-sign
 * codes. Other placeholders such as [arena] stay in the returned text for callers to replace.
 * Language.initLanguage has to run before initMsgs, and initMsgs before any get.
 */
package me.julian.fb.data;

import java.io.File;
import java.io.IOException;

import me.julian.fb.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Msg {
	/**
	 * Stays null until initMsgs has run, so get throws a NullPointerException if called earlier.
	 */
	public static File msgFile;
	public static YamlConfiguration msg;
	
	public static File demsgFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath() + "//de_messages.yml");
	public static YamlConfiguration demsg = YamlConfiguration.loadConfiguration(demsgFile);
	
	public static File enmsgFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath() + "//en_messages.yml");
	public static YamlConfiguration enmsg = YamlConfiguration.loadConfiguration(enmsgFile);	
	
	/**
	 * Each message is keyed by the Var's toString value; appending "" to a Var forces that string
	 * form, the same as calling toString.
	 */
	public static void initMsgs() {
		// The prefix is stored without [prefix] in it, which is what stops the recursive call in
		// get; a prefix containing [prefix] would recurse without end.
		demsg.addDefault(Var.PREFIX.toString(), "&8[&6Fast&eBuilder&8] &7");
        demsg.addDefault(Var.SYNTAX_ERROR + "", Var.VAR_PREFIX + "&cFehler: &7" + Var.VAR_COMMAND);
        demsg.addDefault(Var.NO_PERMISSION + "", Var.VAR_PREFIX + "&cDazu hast du keine Rechte.");
        demsg.addDefault(Var.ARENA_JOIN + "", Var.VAR_PREFIX + "Willkommen &6" + Var.VAR_PLAYER + " &7in FastBuilder &7(&e" + Var.VAR_ARENA + "&7).");
        demsg.addDefault(Var.ERROR_ARENA_ALREADY_EXIST + "", Var.VAR_PREFIX + "&cDiese Arena existiert bereits.");
        demsg.addDefault(Var.ARENA_CREATED + "", Var.VAR_PREFIX + "Du hast die Arena &6" + Var.VAR_ARENA + " &7erstellt.");
        demsg.addDefault(Var.SPAWN_SET + "", Var.VAR_PREFIX + "Der Spawn &6" + Var.VAR_SPAWN + " &7der Arena &e" + Var.VAR_ARENA + " &7wurde gesetzt.");
        demsg.addDefault(Var.RESPAWN_HEIGHT_SET + "", Var.VAR_PREFIX + "Respawn-Höhe wurde auf &6" + Var.VAR_RESPAWN_HEIGHT + " &7gesetzt.");
        demsg.addDefault(Var.BORDER_SET + "", Var.VAR_PREFIX + "Begrenzung wurde auf &6" + Var.VAR_BORDER + " &7Blöcke gesetzt.");
        demsg.addDefault(Var.DIRECTION_SET + "", Var.VAR_PREFIX + "Blickrichtung wurde auf &6" + Var.VAR_DIRECTION + " &7gesetzt.");
        demsg.addDefault(Var.UPDATE_AVAILABLE + "", Var.VAR_PREFIX + "Neues Update verfügbar: https://updates.example/resources/history");
        demsg.addDefault(Var.ARENA_DELETED + "", Var.VAR_PREFIX + "Du hast die Arena &6" + Var.VAR_ARENA + " &7gelöscht.");
        demsg.addDefault(Var.ERROR_ARENA_NOT_FOUND + "", Var.VAR_PREFIX + "&cDie Arena &6" + Var.VAR_ARENA + " &cwurde nicht gefunden.");
        demsg.addDefault(Var.ERROR_PLAYER_NOT_FOUND + "", Var.VAR_PREFIX + "&cDieser Spieler wurde nicht gefunden.");
        demsg.addDefault(Var.ERROR_NOT_INGAME + "", Var.VAR_PREFIX + "&cDazu musst du in einer Arena sein.");
        demsg.addDefault(Var.ERROR_INVALID_NUMBER + "", Var.VAR_PREFIX + "&cUngültige Zahl.");
        demsg.addDefault(Var.ERROR_ARENA_FULL + "", Var.VAR_PREFIX + "&cDiese Arena ist voll.");
        demsg.addDefault(Var.ERROR_ALREADY_INGAME + "", Var.VAR_PREFIX + "&cDu befindest dich bereits in einer Arena.");
        demsg.addDefault(Var.ERROR_NAME_TOO_LONG + "", Var.VAR_PREFIX + "&cDieser Arenaname ist zu lange.");
        demsg.addDefault(Var.ERROR_INVALID_DIRECTION + "", Var.VAR_PREFIX + "&cUngültige Blickrichtung. Bitte schaue in eine &6gerade &cRichtung (N, E, S, W).");
        demsg.addDefault(Var.ERROR_LOADING_SCOREBOARD + "", Var.VAR_PREFIX + "&cFehler beim Laden des Scoreboards. Kontaktiere bitte einen Administrator.");
        // copyDefaults keeps any text already edited in the file and only adds keys that are
        // missing, so new messages reach old files on the next start.
        demsg.options().copyDefaults(true);

        enmsg.addDefault(Var.PREFIX.toString(), "&8[&6Fast&eBuilder&8] &7");
        enmsg.addDefault(Var.SYNTAX_ERROR + "", Var.VAR_PREFIX + "&cError: &7" + Var.VAR_COMMAND);
        enmsg.addDefault(Var.NO_PERMISSION + "", Var.VAR_PREFIX + "&cYou dont have enough permission to perform this command.");
        enmsg.addDefault(Var.ARENA_JOIN + "", Var.VAR_PREFIX + "Welcome &6" + Var.VAR_PLAYER + " &7to FastBuilder &7(&e" + Var.VAR_ARENA + "&7).");
        enmsg.addDefault(Var.ERROR_ARENA_ALREADY_EXIST + "", Var.VAR_PREFIX + "&cThis arena has already been created.");
        enmsg.addDefault(Var.ARENA_CREATED + "", Var.VAR_PREFIX + "You created the arena &6" + Var.VAR_ARENA + "&7.");
        enmsg.addDefault(Var.SPAWN_SET + "", Var.VAR_PREFIX + "The spawn &6" + Var.VAR_SPAWN + " &7for the arena &e" + Var.VAR_ARENA + " &7has been set.");
        enmsg.addDefault(Var.RESPAWN_HEIGHT_SET + "", Var.VAR_PREFIX + "Respawn-height was set to &6" + Var.VAR_RESPAWN_HEIGHT + "&7.");
        enmsg.addDefault(Var.BORDER_SET + "", Var.VAR_PREFIX + "Border was set to &6" + Var.VAR_BORDER + " &7blocks.");
        enmsg.addDefault(Var.DIRECTION_SET + "", Var.VAR_PREFIX + "Direction was set to &6" + Var.VAR_DIRECTION + "&7.");
        enmsg.addDefault(Var.ARENA_DELETED + "", Var.VAR_PREFIX + "You deleted the arena &6" + Var.VAR_ARENA + "&7.");
        enmsg.addDefault(Var.UPDATE_AVAILABLE + "", Var.VAR_PREFIX + "New update available: https://updates.example/resources/history");
        enmsg.addDefault(Var.ERROR_ARENA_NOT_FOUND + "", Var.VAR_PREFIX + "&cArena &6" + Var.VAR_ARENA + " &cnot found.");
        enmsg.addDefault(Var.ERROR_PLAYER_NOT_FOUND + "", Var.VAR_PREFIX + "&cPlayer not found.");
        enmsg.addDefault(Var.ERROR_NOT_INGAME + "", Var.VAR_PREFIX + "&cTo do this, you have to be in an arena.");
        enmsg.addDefault(Var.ERROR_INVALID_NUMBER + "", Var.VAR_PREFIX + "&cInvalid number.");
        enmsg.addDefault(Var.ERROR_ARENA_FULL + "", Var.VAR_PREFIX + "&cThis arena is full.");
        enmsg.addDefault(Var.ERROR_ALREADY_INGAME + "", Var.VAR_PREFIX + "&cYou are already ingame.");
        enmsg.addDefault(Var.ERROR_NAME_TOO_LONG + "", Var.VAR_PREFIX + "&cToo long arenaname.");
        enmsg.addDefault(Var.ERROR_INVALID_DIRECTION + "", Var.VAR_PREFIX + "&cInvalid direction. Please look in a &6straight &cdirection (N, E, S, W).");
        enmsg.addDefault(Var.ERROR_LOADING_SCOREBOARD + "", Var.VAR_PREFIX + "&cError loading scoreboard. Please contact an administrator.");
        enmsg.options().copyDefaults(true);
        // Both files are saved before msgFile is read, so the chosen language file already holds
        // every default when it is loaded.
        saveMsgs();

        // With language "en" this reads en_messages.yml. The file is loaded fresh from disk into
        // its own config object, so later changes to enmsg or demsg in memory are not seen through
        // msg.
        msgFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath() + "//" + Language.get() + "_messages.yml");
        msg = YamlConfiguration.loadConfiguration(msgFile);
	}
	
	public static void saveMsgs() {
		try {
			demsg.save(demsgFile);
			enmsg.save(enmsgFile);
		} catch (IOException er) {
			er.printStackTrace();
		}
	}
	
	/**
	 * Every call reads from msg, the chosen language only. The prefix is fetched through a second
	 * call to get, so it also goes through color translation.
	 */
	public static String get(Var message) {
		String s = msg.getString(message.toString());
		
		// A key missing from the file gives a fixed two-language error text instead of null, so
		// callers can always send the result.
		if(s == null) {
			return "§cFehler beim Laden der Nachricht... Error loading message ...";
		}
		
		// Example: "[prefix]&cInvalid number." becomes the translated prefix followed by
		// "&cInvalid number.". The outer translation below then colors the rest.
		if(s.contains(Var.VAR_PREFIX.toString())) {
			s = s.replace(Var.VAR_PREFIX.toString(), get(Var.PREFIX));
		}
		
		// Only an & followed by a valid color or format character is converted; any other & stays
		// as it is.
		s = ChatColor.translateAlternateColorCodes('&', s);
		return s;
		
	}
}
