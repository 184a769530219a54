// Stand-in for Bukkit's Sign state: lines are edited on the snapshot and written by update().
package org.bukkit.block;

public class Sign extends BlockState {

    private final String[] lines;

    Sign(Block block) {
        super(block);
        lines = block.lines.clone();
    }

    public void setLine(int i, String line) { lines[i] = line; }

    public boolean update() {
        System.arraycopy(lines, 0, block.lines, 0, 4);
        return true;
    }
}
