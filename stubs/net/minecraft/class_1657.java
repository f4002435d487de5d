/*
 * A player whose charge, reach and game modes are plain fields a test sets.
 */
package net.minecraft;

/** Stand-in for the game's player (intermediary class_1657), not the game's code: plain state. */
public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    private final class_1796 cooldowns = new class_1796();
    public final class_1723 field_7512 = new class_1723();
    /** Attack charge, 0 to 1. */
    public float attackCharge = 1.0F;
    /** Ticks a full attack charge takes. */
    public float attackChargeTicks = 12.5F;
    public boolean spectator;
    public boolean creative;
    public double entityReach = 3.0;
    public double blockReach = 4.5;

    public class_1657(String name) {
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    public class_1799 method_6118(class_1304 slot) {
        return slot.index < 0 ? method_6047() : inventory.method_5438(slot.index);
    }

    /**
     * Returns the field and ignores delta; the game derives it from ticks since the last attack.
     */
    public float method_7261(float delta) {
        return attackCharge;
    }

    public float method_7279() {
        return attackChargeTicks;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_68878() {
        return creative;
    }

    public double method_55755() {
        return entityReach;
    }

    public double method_55754() {
        return blockReach;
    }
}
