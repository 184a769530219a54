/*
 * Tracks the blocks each in-game player places during a run and later clears them with the
 * animation the player chose. onPlace records each location of the player's configured block in
 * the shared static map and starts the Timer on the first one. resetBlocks takes a player's list
 * out of the map and removes the blocks one per scheduler run, turning them into air, dropped
 * items or falling blocks. onEntityChangeBlock clears falling blocks that land in arena worlds,
 * and removeItemsOnGround sweeps up dropped items.
 */
package me.julian.fb.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.julian.fb.apis.Timer;
import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class BlockHandler implements Listener{
	
	/**
	 * Locations are kept per player in placement order; a key exists only between the first
	 * tracked placement and the next reset, and onPlace uses this to detect the start of a run.
	 */
	public static HashMap<Player, ArrayList<Location>> blocks = new HashMap<Player, ArrayList<Location>>();
	
	
	public static void resetBlocks(final Player p) {
		
		if(blocks.containsKey(p)==false) {return;}
		
		// The iterator still walks the old list after the entry is removed, so blocks placed from
		// now on go into a fresh list and start a new run in onPlace instead of being reset twice.
		final Iterator<Location> locs = blocks.get(p).iterator();
		
		blocks.remove(p);
		
		// 1 only clears the blocks, 2 also drops one item of the block material per block, and 3
		// spawns a falling block in its place; any other value matches no branch, so the task
		// walks the list without changing anything.
		final int cur = Database.dbase.getInt(p.getUniqueId()+".current_animation");
		// The config entry has the form display:MATERIAL, e.g. "&7Sandstone:SANDSTONE", so index 1
		// is the material name passed to XMaterial.
		final Material mat = XMaterial.valueOf(Config.cfg.getString("ingame.settings.blocks."+Database.dbase.getInt(p.getUniqueId()+".current_block")).split(":")[1]).parseMaterial();
		
		
		 // Each run handles one location with a period of BLOCK_RESET_DELAY ticks, so 128 blocks
		 // at delay 1 take about 128 ticks; the task cancels itself once the iterator is empty.
		 new BukkitRunnable() {
			
			@Override
			public void run() {
				if(!locs.hasNext()) {
					cancel();
				}
				else {
					Location loc = locs.next();
					 if(cur==1){
						 loc.getBlock().setType(Material.AIR);
					 }
					 if(cur==2){
						 loc.getBlock().setType(Material.AIR);
						 loc.getWorld().dropItemNaturally(loc, new ItemStack(mat));
					 }
					 
					 if(cur==3){
						 loc.getBlock().setType(Material.AIR);
                         loc.getWorld().spawnFallingBlock(loc, mat, (byte) 0);
					 }
				}
			}
		}.runTaskTimer(Main.getPlugin(Main.class), 0L, Data.BLOCK_RESET_DELAY);    
		
		// Dropped item entities are swept from the player's whole world 50 ticks after the reset
		// starts, including items that did not come from this reset.
		if(cur==3 || cur==2) {
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
				
				@Override
				public void run() {
					removeItemsOnGround(p.getWorld().getName());
				}
			}, 50);	
		}
		
	}
	
	
	public static void resetAllBlocks() {
		// resetBlocks removes entries from the map, so iterate over a copy
		for(final Player p : new ArrayList<Player>(blocks.keySet())) {
			resetBlocks(p);		
		}
	}
	
	
	public static void removeItemsOnGround(String world) {
		Iterator<Entity> entities = Bukkit.getWorld(world).getEntities().iterator();
		 while (entities.hasNext()) 
         {
             Entity entity = entities.next();
             if(entity instanceof Item) {
            	 entity.remove();
             }
         }
	}
	
	
	
	@EventHandler
	public void onEntityChangeBlock (final EntityChangeBlockEvent e) {
		
		// Only falling blocks in arena worlds are handled; a grounded one is removed and the block
		// it lands as is set back to air 5 ticks later, after the event's change has taken effect,
		// while one still in the air is removed 10 ticks later.
		if(!(e.getEntity() instanceof FallingBlock)) {return;}
		
		if(!Arenen.getWorlds().contains(e.getBlock().getLocation().getWorld().getName())) {return;}
		
		if(e.getEntity().isOnGround()) {
			e.getEntity().remove();
			
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
				
				@Override
				public void run() {
					e.getBlock().setType(Material.AIR);
				}
			}, 5);
			
			return;
		}
		else {
			
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
				
				@Override
				public void run() {
					if(e.getEntity()!=null) {
						e.getEntity().remove();
						System.out.println("removed");
					}
				}
			}, 10);
		}
		
		
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {		
		if(!Arenen.ingamePlayers.containsKey(e.getPlayer())) {return;}
		
		Player p = e.getPlayer();
		
		
		// Only blocks of the material the player selected are tracked, using the same
		// display:MATERIAL lookup as resetBlocks.
		if(e.getBlock().getType() != XMaterial.valueOf(Config.cfg.getString("ingame.settings.blocks."+Database.dbase.getInt(p.getUniqueId()+".current_block")).split(":")[1]).parseMaterial()) {return;}
		
		
		// An absent key marks the first block of a run, so the timer starts and the player is
		// flagged as bridging only once per run.
		if(blocks.containsKey(p)==false) {
			new Timer().start(p);
			Arenen.bridging.add(p);
		}
		
		ArrayList<Location> placed = blocks.containsKey(p) ? blocks.get(p) : new ArrayList<Location>();
		placed.add(e.getBlock().getLocation());
		blocks.put(p, placed);
		// The scoreboard receives the count as text, e.g. the third placement sends "3".
		ScoreHandler.updateBlocks(p, placed.size()+"");
		
	}
	
	
	
	
	
	

}
