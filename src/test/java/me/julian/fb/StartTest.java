/*
 * Checks what enabling the plug-in leaves behind and the commands that need no arena. The start
 * must write each data file with its defaults, keep the licence key written before it, and give
 * each listed command an executor. /fbhelp must follow the language named in language.yml, and
 * /fbinfo must show the refused licence once and then stay silent for 100 ticks. Rejoining as op
 * must bring no update notice, since the licence check always refuses.
 */
package me.julian.fb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Language;
import me.julian.fb.data.Msg;
import me.julian.fb.main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The start, the language, /fbhelp, /fbinfo and the update notice. */
class StartTest extends PluginTest {

    @Test
    void startWritesTheFilesWithDefaultsKeepsValuesAndRegistersTheCommands() throws Exception {
        for(String f : new String[] {"language.yml", "de_config.yml", "en_config.yml", "de_messages.yml", "en_messages.yml", "license.yml", "database.yml", "arenen.yml"}) {
            assertTrue(new File(DATA, f).isFile(), f);
        }
        assertTrue(file("language.yml").contains("language: en"));
        assertTrue(file("de_config.yml").contains("block_amount: 128"));
        assertTrue(file("en_messages.yml").contains("This arena is full."));
        YamlConfiguration license = YamlConfiguration.loadConfiguration(new File(DATA, "license.yml"));
        // The key written before the start survives, while the info entry the start adds fills in
        // beside it.
        assertEquals("KEPT-KEY", license.getString("license_key"));
        assertNotNull(license.getString("info"));
        for(String c : new String[] {"fbhelp", "fbinfo", "fbcreate", "fbdelete", "fbsetspawn", "fbsetrespawnheight", "fbsetborder", "fbsetdirection", "fbcheck", "fbjoin", "fbleave", "fblist", "fbstats"}) {
            assertNotNull(Main.getPlugin(Main.class).getCommand(c).getExecutor(), c);
        }
    }

    @Test
    void helpListsTheCommandsInTheChosenLanguage() throws Exception {
        run("Hanna join", "Hanna perm fb.cmd.help");
        String en = run("Hanna /fbhelp");
        assertTrue(en.contains("/fbSetSpawn [arena] [1,2,3,... | next] - Set the spawns."), en);
        // The line count pins the whole help box, so a help line added or dropped fails here.
        assertEquals(15, en.split("\n").length);
        // The plug-in is shared by every test in the JVM, so the finally restores English even
        // when a German check fails; the last check proves it did.
        try {
            choose("de");
            String de = run("Hanna /fbhelp", "Hanna /fbjoin");
            assertTrue(de.contains("/fbCreate [arena] - Erstellt eine neue Arena."), de);
            assertTrue(de.contains("Dazu hast du keine Rechte."), de);
        } finally {
            choose("en");
        }
        assertTrue(run("Hanna /fbjoin").contains("You dont have enough permission"));
    }

    /** What the start does when language.yml names the language. */
    private static void choose(String language) throws Exception {
        // Rewrites the file as well, so the choice on disk matches what is loaded; Language goes
        // first, then the config, data and messages, which come in de_ and en_ files.
        java.nio.file.Files.write(Language.lanFile.toPath(), ("language: " + language + "\n").getBytes("UTF-8"));
        Language.lang = YamlConfiguration.loadConfiguration(Language.lanFile);
        Language.initLanguage();
        Config.initCfg();
        Data.initData();
        Msg.initMsgs();
    }

    @Test
    void infoShowsTheRefusedKeyOnceWithinHundredTicks() {
        run("Ida join", "Ida perm fb.cmd.info");
        String box = run("Ida /fbinfo");
        assertTrue(box.contains("✘ Valid license-key"), box);
        assertTrue(box.contains("✔ Latest version"), box);
        assertTrue(box.contains("Version: 1.0"), box);
        assertTrue(box.endsWith("-----------------------------------"), "no usage line after the box: " + box);
        // A second /fbinfo straight after prints nothing at all until 100 ticks have passed.
        assertEquals("", run("Ida /fbinfo"));
        run("wait 100");
        assertTrue(run("Ida /fbinfo").contains("Valid license-key"));
    }

    @Test
    void joiningTheServerWithUpdatePermissionGivesNoNoticeFromTheRefusingLicenceServer() {
        // The licence stub answers LICENSE_SERVER_UNREACHABLE and never OUTDATED_VERSION, so the
        // op's rejoin must show no notice and the join handler must not throw.
        String joined = run("Ulla join", "Ulla op", "Ulla quit", "Ulla join");
        assertFalse(joined.contains("New update available"), joined);
        assertFalse(joined.contains("Could not pass event"), joined);
    }
}
