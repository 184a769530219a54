/*
 * Maps each plugin feature to a permission node string, and toString hands out that node.
 */
package me.julian.fb.data;

public enum Perm {

    HELP("fb.cmd.help"),
    CREATE_ARENA("fb.cmd.create"),
    SET_SPAWNS("fb.cmd.setspawns"),
    SET_RESPAWN_HEIGHT("fb.cmd.setrespawnheight"),
    SET_BORDER("fb.cmd.setborder"),
    SET_DIRECTION("fb.cmd.setdirection"),
    SET_SIGN("fb.setsign"),
    DELETE_ARENA("fb.cmd.delete"),
    LIST_ARENAS("fb.cmd.list"),
    JOIN_ARENA("fb.cmd.join"),
    LEAVE_ARENA("fb.cmd.leave"),
    SPECIFIC_LEAVE("fb.cmd.specificleave"),
    STATS("fb.cmd.stats"),
    INFO("fb.cmd.info"),
    CHECK_ARENA("fb.cmd.check"),
    /**
     * BLOCK and ANIMATION end in a dot, unlike the other nodes, so their string is a prefix that
     * still needs a further name appended, such as fb.block. plus a name.
     */
    BLOCK("fb.block."),
    ANIMATION("fb.animation."),
    UPDATE_NOTIFICATION("fb.updatenotification");

    private String permission;

    private Perm(String p) {
        this.permission = p;
    }

    /**
     * String concatenation and permission checks on a Perm get the node rather than the constant
     * name.
     */
    public String toString() {
        return this.permission;
    }

}
