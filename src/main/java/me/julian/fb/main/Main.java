/*
 * Starts the plug-in by loading its data files, binding each fb command to its executor and
 * registering every event listener with this plug-in, then refreshing the join signs. The data
 * classes are initialised before any executor or listener exists, so nothing that reads their
 * static state can run before it is loaded. The command executors and listeners are created once
 * here and live as long as the plug-in.
 */
package me.julian.fb.main;

import me.julian.fb.commands.COMMAND_check;
import me.julian.fb.commands.COMMAND_create;
import me.julian.fb.commands.COMMAND_delete;
import me.julian.fb.commands.COMMAND_help;
import me.julian.fb.commands.COMMAND_info;
import me.julian.fb.commands.COMMAND_join;
import me.julian.fb.commands.COMMAND_leave;
import me.julian.fb.commands.COMMAND_list;
import me.julian.fb.commands.COMMAND_setBorder;
import me.julian.fb.commands.COMMAND_setDirection;
import me.julian.fb.commands.COMMAND_setRespawnHeight;
import me.julian.fb.commands.COMMAND_setSpawn;
import me.julian.fb.commands.COMMAND_stats;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.BlockHandler;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;
import me.julian.fb.data.Language;
import me.julian.fb.data.License;
import me.julian.fb.data.Msg;
import me.julian.fb.data.SignHandler;
import me.julian.fb.listener.LISTENER_EventCanceller;
import me.julian.fb.listener.LISTENER_InteractLeave;
import me.julian.fb.listener.LISTENER_InteractSettings;
import me.julian.fb.listener.LISTENER_InvClick;
import me.julian.fb.listener.LISTENER_ListCheckClick;
import me.julian.fb.listener.LISTENER_border;
import me.julian.fb.listener.LISTENER_finish;
import me.julian.fb.listener.LISTENER_join;
import me.julian.fb.listener.LISTENER_quit;
import me.julian.fb.listener.LISTENER_respawn;
import me.julian.fb.listener.LISTENER_signChange;
import me.julian.fb.listener.LISTENER_worldChange;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Handed to ULicense by COMMAND_info and LISTENER_join. The licence server's address and the
     * plug-in's authorization are not known here.
     */
    public static String validation_server = "https://license.example/validate";
    public static String authorization = "";

    @Override
    public void onEnable() {
        // The data classes read each other's files, so the order matters.
        Language.initLanguage();
        Config.initCfg();
        Data.initData();
        Msg.initMsgs();
        Database.initDatabase();
        License.initLicenses();
        // The first use of Arenen runs its static fields, which load arenen.yml; saving straight
        // away writes that configuration back to the data folder, so the file exists on disk from
        // the first start on.
        Arenen.saveArenen();

        // Bukkit's getCommand returns null for a name the plug-in's descriptor does not declare,
        // so every name bound here must be declared there, or setExecutor fails with a
        // NullPointerException and the plug-in does not enable.
        getCommand("fbhelp").setExecutor(new COMMAND_help());
        getCommand("fbinfo").setExecutor(new COMMAND_info());
        getCommand("fbcreate").setExecutor(new COMMAND_create());
        getCommand("fbdelete").setExecutor(new COMMAND_delete());
        getCommand("fbsetspawn").setExecutor(new COMMAND_setSpawn());
        getCommand("fbsetrespawnheight").setExecutor(new COMMAND_setRespawnHeight());
        getCommand("fbsetborder").setExecutor(new COMMAND_setBorder());
        getCommand("fbsetdirection").setExecutor(new COMMAND_setDirection());
        getCommand("fbcheck").setExecutor(new COMMAND_check());
        getCommand("fbjoin").setExecutor(new COMMAND_join());
        getCommand("fbleave").setExecutor(new COMMAND_leave());
        getCommand("fblist").setExecutor(new COMMAND_list());
        getCommand("fbstats").setExecutor(new COMMAND_stats());

        PluginManager pm = Bukkit.getPluginManager();
        // BlockHandler and SignHandler serve as listeners here and also hold static helpers that
        // Arenen calls; registerEvents binds each event handler method of every instance in the
        // array to this plug-in.
        for(Listener l : new Listener[] {new LISTENER_quit(), new LISTENER_InteractLeave(), new LISTENER_respawn(),
                new LISTENER_EventCanceller(), new LISTENER_join(), new LISTENER_InteractSettings(),
                new LISTENER_worldChange(), new LISTENER_border(), new LISTENER_finish(), new LISTENER_ListCheckClick(),
                new LISTENER_signChange(), new LISTENER_InvClick(), new BlockHandler(), new SignHandler()}) {
            pm.registerEvents(l, this);
        }

        // No player is in an arena at start, so every join sign is refreshed to show an empty
        // arena, as "[0/1]" for a one-spawn arena.
        SignHandler.updateSigns();
    }

}
