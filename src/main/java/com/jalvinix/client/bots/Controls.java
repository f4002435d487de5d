package com.jalvinix.client.bots;

import net.minecraft.class_1657;
import net.minecraft.class_3532;

/**
 * The bot's control state for one turn: movement keys, held buttons and
 * queued clicks, handed to the host in a single apply.
 */
final class Controls {

    private final Host host;

    boolean forward, back, left, right, jump, sneak, sprint, use, attack;
    int attackClicks;
    int useClicks;
    boolean swapHands;
    boolean openInventory;

    /**
     * Set by apply and cleared by release, so release sends a cleared state only after something
     * has been applied.
     */
    private boolean owned;

    Controls(Host host) {
        this.host = host;
    }

    void clear() {
        forward = back = left = right = jump = sneak = sprint = use = attack = false;
        attackClicks = useClicks = 0;
        openInventory = swapHands = false;
    }

    /** combined keys toward a unit direction, in the player's own frame */
    void walk(double wx, double wz) {
        forward = back = left = right = false;
        double len = Math.sqrt(wx * wx + wz * wz);
        var player = host.player();
        // Below 1e-4 length, or with no player, all four keys stay released from the line above.
        if (len < 1e-4 || player == null) return;
        wx /= len;
        wz /= len;
        float yaw = player.method_36454() * (float) (Math.PI / 180.0);
        double fx = -class_3532.method_15374(yaw);
        double fz = class_3532.method_15362(yaw);
        double along = wx * fx + wz * fz;
        double across = wx * fz - wz * fx;
        // A key turns on past 0.38 of the unit direction. At 45° off the facing, along and across
        // are both about 0.71, giving forward plus a strafe key. At 80° off, along is about 0.17,
        // giving the strafe key alone.
        forward = along > 0.38;
        back = along < -0.38;
        left = across > 0.38;
        right = across < -0.38;
    }

    /** queue one attack press */
    void clickAttack() { attackClicks++; }

    /** queue one use press */
    void clickUse() { useClicks++; }

    void swapHands() { swapHands = true; }

    void openInventory() { openInventory = true; }

    void apply() {
        host.apply(this);
        // Clicks and one-shot requests are used up by a single apply. Held keys carry over to the
        // next turn.
        useClicks = 0;
        attackClicks = 0;
        openInventory = false;
        swapHands = false;
        owned = true;
    }

    /** if these controls were ever applied, clear them and apply the cleared state once */
    void release() {
        if (owned) {
            clear();
            apply();
            // The apply above sets owned again, so it is reset here.
            owned = false;
        }
    }
}
