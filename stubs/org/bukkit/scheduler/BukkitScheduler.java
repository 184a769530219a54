// Stand-in for Bukkit's scheduler: tasks run on the server's ticks, one-shot or repeating.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long currentTick;
    private int nextId = 1;

    private class Task implements BukkitTask {
        final int id = nextId++;
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.due = currentTick + Math.max(delay, 1);
            this.period = period;
        }

        public int getTaskId() { return id; }

        public void cancel() { tasks.remove(id); }
    }

    private Task add(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, delay, period);
        tasks.put(task.id, task);
        return task;
    }

    /**
     * The plugin argument is ignored, whereas Bukkit refuses to schedule tasks for a disabled
     * plugin.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(task, delay, -1); }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(task, delay, Math.max(period, 1)); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, Math.max(period, 1)).id;
    }

    public void cancelTask(int taskId) { tasks.remove(taskId); }

    /** One server tick: every task that is due runs, in the order it was scheduled. */
    public void tick() {
        currentTick++;
        for(Task task : new ArrayList<Task>(tasks.values())) {
            if(task.due > currentTick || !tasks.containsKey(task.id)) continue;
            if(task.period > 0) task.due += task.period;
            else tasks.remove(task.id);
            try {
                task.runnable.run();
            } catch(RuntimeException e) {
                Bukkit.log("[Server] Task " + task.id + " threw: " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
